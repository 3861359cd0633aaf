// Stand-in for the ads SDK's banner view: a plain grey view as wide as its container and as high
// as the asked size, that loads nothing. Not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.LTGRAY);
    }

    // There is no ad to fetch: the view keeps showing its plain background.
    public void loadAd() {
    }

    // Nothing was loaded, so there is nothing to release.
    public void destroy() {
    }
}
