// Stand-in for the Facebook Audience Network SDK's NativeAdBase (not served): no network. A load
// answers later on the main looper with an empty ad (empty texts, no call to action), then reports
// its media downloaded; the views registered for interaction report their clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {

    private NativeAdListener listener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The load always succeeds here, with no onError or onLoggingImpression, unlike the real ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAdBase.this);
                listener.onMediaDownloaded(NativeAdBase.this);
            }
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View adView, AdIconView adIconView, List<View> views) {
        unregisterView();
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public void destroy() {
        unregisterView();
    }
}
