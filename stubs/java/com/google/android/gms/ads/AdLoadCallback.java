/*
 * Stand-in for Google Mobile Ads (not served by the registries here): ads are not rebuilt. Views
 * show nothing and requests never fill.
 */
package com.google.android.gms.ads;

/** Told whether a full-screen ad request filled. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
