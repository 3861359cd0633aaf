// Stand-in for the ads SDK's rewarded video: loadAd loads at once and reports onAdLoaded; show
// reports the video completed then closed, after which the ad is used up. The listener may be
// null. Not the real SDK.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
    }

    public void destroy() {
        loaded = false;
    }
}
