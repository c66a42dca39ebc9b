/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: an empty request made
 * by its Builder. There is no ad network behind it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
