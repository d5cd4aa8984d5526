// Stand-in for Google Mobile Ads (not served by Maven Central): a native ad's media, here always without video.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
