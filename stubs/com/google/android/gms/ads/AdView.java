/*
 * Stand-in for Google Mobile Ads' AdView (an ad service that cannot be had here): a plain
 * placeholder box that says "AD" once a request has been loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        setText("AD");
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
