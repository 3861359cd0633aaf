// Stand-in for the ads SDK's basic ad listener, with the callbacks the app implements.
// Not the real SDK.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
