// Stand-in for the Pangle ad SDK (not served here): a loaded feed ad (the stand-in never loads one: feed loads report no fill).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
