// Stand-in for the ads SDK's rewarded-video listener. Not the real SDK.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
