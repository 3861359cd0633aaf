// Stand-in for the crash-reporting framework's kit type, a part handed to Fabric.with.
// Not the real SDK.
package io.fabric.sdk.android;

public interface Kit {
}
