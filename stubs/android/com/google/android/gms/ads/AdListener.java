/*
 * Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the callbacks that the
 * app overrides, each empty by default. There is no ad network behind it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
