// Stand-in for the OneWay ad SDK (not served here): the kinds of SDK error it reports.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    // 广告还没准备好就展示
    SHOW_ERROR
}
