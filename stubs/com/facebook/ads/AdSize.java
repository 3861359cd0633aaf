// Stand-in for the ads SDK's banner sizes: only the 50dp-high banner the app asks for.
// Not the real SDK.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
