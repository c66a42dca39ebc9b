/*
 * Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. There is no ad
 * network: loadAd answers later on the main looper, failing when the ad unit id is empty and loading
 * otherwise; show opens a plain dialog, a solid box with the word "Ad". Tapping the box is the user
 * following the ad; dismissing the dialog closes the ad.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {

    // The error code that an ad request gets when there is no ad to show.
    static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setTextSize(32);
        box.setTextColor(Color.BLACK);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.rgb(255, 193, 7));
        box.setMinimumHeight(600);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdLeftApplication();
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        adListener.onAdOpened();
    }
}
