/*
 * Loads one interstitial per show call through a lazily built single instance and shows it on the
 * given activity when it loads. The callback is called once whether the ad loads or fails, so the
 * caller's next step does not depend on an ad filling.
 */
package com.zalbevo.newnovel.ad

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zalbevo.newnovel.AppConfig

/** Requests an interstitial with AppConfig's id, shows it if one fills, then calls back. */
class NovalAdFactory private constructor() {

    fun show(activity: Activity, callback: () -> Unit) {
        InterstitialAd.load(activity, AppConfig.InterstitialAd_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The callback runs right after show is requested, not after the ad is closed.
                    ad.show(activity)
                    callback()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    callback()
                }
            })
    }

    companion object {
        private val factory by lazy { NovalAdFactory() }

        fun getInstance() = factory
    }
}
