// Stand-in for the Facebook Audience Network SDK's NativeAd (not served): see NativeAdBase; its
// body text is empty too.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return "";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView, List<View> views) {
        registerViewForInteraction(adView, adIconView, views);
    }
}
