/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves. There is no ad network: the
 * banner is a plain solid box of its size; loadAd answers later on the main looper, failing when the
 * ad unit id is empty and loading otherwise; tapping the box is the user following the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener = new AdListener() { };

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(InterstitialAd.ERROR_CODE_NO_FILL);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
