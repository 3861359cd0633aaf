/*
 * Shows the how-to-play screen with two Facebook Audience Network ads. A banner is added to the
 * banner_ads container, and an interstitial displays itself as soon as it finishes loading. The
 * back image, loaded through Glide, closes the screen the same way the system back key does.
 * onDestroy destroys both ads before the activity goes away.
 */
package com.quavidor.twopiconwword;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class How_To_Play extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private AdView adView;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how__to__play);
        // The banner takes its placement id from the fb_banner string resource. It is added to the
        // layout before loadAd so it has a place to render.
        this.adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_ads)).addView(this.adView);
        this.adView.loadAd();
        // The field must be set before loadInterstitialAd runs, because both the listener and
        // loadAd use it.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        loadInterstitialAd();

        ImageView back = findViewById(R.id.button_home);
         Glide.with(getApplicationContext()).load(R.drawable.back).into(back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               How_To_Play.this.onBackPressed();
            }
        });


    }
    private void loadInterstitialAd() {
        // The listener is attached before loadAd, so no load result is missed.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ads", "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("ads", "Interstitial ad dismissed.");
            }

            // On a failed load nothing is shown; the error is only logged.
            public void onError(Ad ad, AdError adError) {
                Log.e("ads", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d("ads", "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown straight from the load callback, so it appears over the screen
                // whenever loading completes, even partway through reading.
                interstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
                Log.d("ads", "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("ads", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Both ads are destroyed before super.onDestroy so that their resources, tied to this
        // activity, are freed with it.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
