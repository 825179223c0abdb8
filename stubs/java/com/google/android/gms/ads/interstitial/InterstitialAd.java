/*
 * Stand-in for Google Mobile Ads (not served by the registries here): ads are not rebuilt. Views
 * show nothing and requests never fill.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad; every load ends, on the main thread, in a no-fill error. */
public abstract class InterstitialAd {
    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
