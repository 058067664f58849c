/*
 * Loads an ad into the activity's view with id adView; the activity's layout must contain that
 * view, or the lookup returns null.
 */
package com.dradavex.cameratrap.service;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dradavex.cameratrap.R;

public class AdMobService {

    public static void loadAdView(Activity context) {
        AdView adView = context.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

}
