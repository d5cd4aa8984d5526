// Stand-in for Google Mobile Ads (not served by Maven Central): the error of a failed load (the stand-in's loads never fail).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
