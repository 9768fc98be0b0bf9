// Stand-in for the OneWay ad SDK (not served here): how a video ad ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    ERROR,
    SKIPPED,
    COMPLETED
}
