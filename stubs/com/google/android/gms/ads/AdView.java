// Stand-in for the ad service's banner view (play-services-ads is not served here): a plain
// placeholder that shows a word once it is asked to load an ad, and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
