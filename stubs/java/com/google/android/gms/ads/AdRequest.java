/*
 * Stand-in for Google Mobile Ads (not served by the registries here): ads are not rebuilt. Views
 * show nothing and requests never fill.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
