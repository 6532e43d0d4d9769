// Stand-in for Google Mobile Ads' LoadAdError (not served here); the stand-in ads never fail to load.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
