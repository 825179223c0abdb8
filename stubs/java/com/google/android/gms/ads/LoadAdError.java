/*
 * Stand-in for Google Mobile Ads (not served by the registries here): ads are not rebuilt. Views
 * show nothing and requests never fill.
 */
package com.google.android.gms.ads;

/** Why a request was not filled. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
