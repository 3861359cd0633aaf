// Stand-in for the ads SDK's rewarded-video listener with server-side reward callbacks.
// Not the real SDK; the stand-in RewardedVideoAd never calls the two server callbacks.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
