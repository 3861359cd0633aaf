// Stand-in for the ads SDK's common ad type, which listeners receive as the source of an event.
// Not the real SDK.
package com.facebook.ads;

public interface Ad {
}
