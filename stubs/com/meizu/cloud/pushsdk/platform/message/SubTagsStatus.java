// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served here): a type the app's receiver names; no push arrives, so none is ever made.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
