/*
 * Holds app-wide constants in a companion object: a testMode flag, AdMob unit IDs for
 * interstitial, rewarded, splash and native ads, and Unity game and ad unit IDs.
 */
package com.zalbevo.newnovel

class AppConfig {
    companion object {
        val testMode = false
        val InterstitialAd_ID: String = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID" //插屏ID
        val rewardedAdID: String = "YOUR_ADMOB_REWARDED_AD_UNIT_ID" //激励ID
        val SplashAdID: String = "YOUR_ADMOB_SPLASH_AD_UNIT_ID"  //开屏ID
        val NativeID: String = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"  //原生广告ID

        // Unity参数
        val unityGameID ="YOUR_UNITY_GAME_ID"
        val adUnitId ="Interstitial_Android"
        val unityBeanerID ="Banner_Android"
    }
}
