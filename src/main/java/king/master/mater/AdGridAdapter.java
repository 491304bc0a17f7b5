/*
 * Wraps a content adapter so that a Facebook native ad row follows every adInterval content rows
 * in a RecyclerView. getItemCount, isAdPosition and toDataPosition share one mapping between list
 * positions and content positions. Ad rows go to createAdViewHolder and loadNativeAd, and every
 * other row passes to the superclass with its content position. Defaults come from
 * AdAdapterBuilder.create, and build runs the grid column check and span setup once. Each bind of
 * an ad row starts a new ad request, and that request's listener fills the bound holder's views
 * when the ad arrives.
 */
package king.master.mater;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

public class AdGridAdapter extends com.d.a.a_2 {
    /**
     * View type returned for ad rows and checked in onCreateViewHolder; it has to differ from
     * every view type the superclass reports for content, or content rows would get ad holders.
     */
    private static final int ITEM_TYPE_CONTENT_AD = 900;
    /**
     * Content rows between ads unless changed; with 5, ad rows sit at positions 5, 11, 17 and so
     * on.
     */
    private static final int DEFAULT_AD_INTERVAL = 5;
    private final AdAdapterConfig config;
    /**
     * Log tag, taken from MainActivity's simple name.
     */
    private final String tag = MainActivity.class.getSimpleName();
    /**
     * Private, so instances come only from AdAdapterBuilder.build; the interval check runs before
     * the span lookup is installed, so a bad interval throws before the layout manager is changed.
     */
    private AdGridAdapter(AdAdapterConfig config) {
        super(config.adapter);
        this.config = config;
        validateInterval();
        setupSpanSize();
    }

    /**
     * With a grid, ads fill whole rows only if the interval is a multiple of the column count: 6
     * with 3 columns passes, while 5 with 3 columns throws IllegalArgumentException. Without a
     * GridLayoutManager nothing is checked.
     */
    private void validateInterval() {
        if (config.layoutManager != null) {
            int columns = config.layoutManager.getSpanCount();
            if (config.adInterval % columns != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adInterval, columns));
            }
        }
    }

    /**
     * Subtracts the ad rows before pos, counted as (pos + 1) / (adInterval + 1). With interval 5,
     * position 4 gives 4, position 6 gives 6 - 1 = 5, and position 13 gives 13 - 2 = 11. The
     * result only has meaning for positions that are not ads.
     */
    private int toDataPosition(int pos) {
        return pos - ((pos + 1) / (config.adInterval + 1));
    }

    /**
     * Replaces the grid's span lookup: the previous lookup still answers for ad positions, and
     * every content position takes a single span. Nothing happens without a GridLayoutManager.
     */
    private void setupSpanSize() {
        if (config.layoutManager == null) {
            return;
        }

        // Captured before setSpanSizeLookup so the new lookup can still delegate to the old one.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = config.layoutManager.getSpanSizeLookup();
        config.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return spanSizeLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    /**
     * Every (adInterval + 1)th position is an ad. With interval 5, positions 5 and 11 match, while
     * 0 to 4 and 6 to 10 do not.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (config.adInterval + 1) == 0;
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group of adInterval content rows. With interval 5, 12 rows give 12
        // + 2 = 14 positions, with ads at 5 and 11. 4 rows give 4 positions and no ad, because a
        // trailing partial group gets none.
        int count = super.getItemCount();
        // number of ads
        count += count / config.adInterval;




        return count;
    }

    /**
     * Holds the views of one native ad row. They are looked up by ID across the whole inflated
     * row, including the native_ad_layout nested inside its container.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adUnit;
        AdIconView iconView;
        TextView titleView;
        MediaView mediaView;
        TextView socialContextView;
        TextView bodyView;
        TextView sponsoredLabelView;
        Button callToActionButton;


        /**
         * Set to true once an ad has filled this holder.
         */
        boolean adLoaded;
        AdViewHolder(View itemView) {
            super(itemView);
            adUnit = (LinearLayout)itemView.findViewById(R.id.ad_unit);
            iconView = (AdIconView)itemView.findViewById(R.id.native_ad_icon);
            titleView = (TextView)itemView.findViewById(R.id.native_ad_title);
            mediaView = (MediaView)itemView.findViewById(R.id.native_ad_media);
            socialContextView = (TextView)itemView.findViewById(R.id.native_ad_social_context);
            bodyView = (TextView)itemView.findViewById(R.id.native_ad_body);
            sponsoredLabelView = (TextView)itemView.findViewById(R.id.native_ad_sponsored_label);

            callToActionButton = (Button)itemView.findViewById(R.id.native_ad_call_to_action);
            adLoaded = false;
        }

        /**
         * Context of the ad unit view, used when creating the NativeAd request.
         */
        public Context getContext() {
            return adUnit.getContext();
        }
    }

    /**
     * Builds an ad row in two layers: first the outline layout from layoutResId, then
     * native_ad_layout added into the outline's containerResId view. The nested layout is added
     * before the holder is constructed, so the holder's lookups also search it.
     */
    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View adContentView = inflater.inflate(config.layoutResId, parent, false);
        ViewGroup adViewContainer = (ViewGroup)adContentView.findViewById(config.containerResId);

        LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, parent, false);
        adViewContainer.addView(adLayout);
        return new AdViewHolder(adContentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows start a fresh ad request on every bind. Content rows are bound by the superclass
        // with their content position; with interval 5, list position 6 binds content item 5.
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_CONTENT_AD) {
            loadNativeAd(holder);
        } else {
            super.onBindViewHolder(holder, toDataPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad positions are decided before any call to the superclass, so the superclass is only
        // asked about content positions.
        if (isAdPosition(position)) {
            return ITEM_TYPE_CONTENT_AD;
        }

        return super.getItemViewType(toDataPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad holders are built here; every other view type goes to the superclass.
        if (viewType == ITEM_TYPE_CONTENT_AD) {
            return createAdViewHolder(parent);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Each ad slot requests its ad when it is bound, so loading the ads rebinds the rows.
     */
    public void loadAds() {
        // With ads disabled the list is left untouched.
        if (config.adsEnabled) {
            notifyDataSetChanged();
        }
    }

    public static class AdAdapterBuilder {
        /**
         * Starts from defaults: interval 5, ads enabled, and the item_facebook_native_ad_outline
         * layout with its ad_container view. The given placement ID and content adapter are stored
         * too.
         */
        public static AdAdapterBuilder create(String adPlacementId, RecyclerView.Adapter adapter) {
            AdAdapterConfig config = new AdAdapterConfig();
            config.adPlacementId = adPlacementId;
            config.adapter = adapter;
            config.adInterval = DEFAULT_AD_INTERVAL;
            config.adsEnabled = true;
            config.layoutResId = R.layout.item_facebook_native_ad_outline;
            config.containerResId = R.id.ad_container;
            return new AdAdapterBuilder(config);
        }
        private final AdAdapterConfig config;
        private AdAdapterBuilder(AdAdapterConfig config) {
            this.config = config;
        }



        /**
         * Creates the adapter, which throws IllegalArgumentException when a configured grid's
         * column count does not divide the interval.
         */
        public AdGridAdapter build() {
            return new AdGridAdapter(config);

        }
    }

    /**
     * Settings filled by the builder; the adapter keeps the builder's own instance rather than a
     * copy.
     */
    private static class AdAdapterConfig {
        RecyclerView.Adapter adapter;
        int adInterval;
        boolean adsEnabled;
        int layoutResId;
        int containerResId;
        String adPlacementId;
        GridLayoutManager layoutManager;
    }

    /**
     * Expects an AdViewHolder, so it is only reached for rows of the ad type. Each call builds a
     * new NativeAd for the holder's context and placement ID. The views stay as laid out until
     * onAdLoaded fills them, and a failed load only logs.
     */
    public void loadNativeAd(RecyclerView.ViewHolder holder)
    {
        final AdViewHolder adHolder = (AdViewHolder)holder;

        final NativeAd nativeAd = new NativeAd(adHolder.getContext(), config.adPlacementId);
        nativeAd.setAdListener(new NativeAdListener()

        {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // only handle the ad this listener belongs to
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Show the ad unit
                adHolder.adUnit.setVisibility(View.VISIBLE);

                // Set the Text.
                adHolder.titleView.setText(nativeAd.getAdvertiserName());
                adHolder.bodyView.setText(nativeAd.getAdBodyText());
                adHolder.socialContextView.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the row when the ad has
                // no call to action.
                adHolder.callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                adHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
                adHolder.sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.titleView);
                clickableViews.add(adHolder.callToActionButton);
                // The whole ad unit is registered together with its media and icon views, while
                // only the title and button are passed as clickable.
                nativeAd.registerViewForInteraction(adHolder.adUnit, adHolder.mediaView, adHolder.iconView, clickableViews  );
                adHolder.adLoaded = true;
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
                LinearLayout adUnit = adHolder.adUnit;
                ViewGroup.LayoutParams layoutParams = adUnit.getLayoutParams();
                // Lets the unit grow to fit the downloaded assets.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                adUnit.setLayoutParams(layoutParams);
            }
        });
        // The request starts after the listener is set, so its callbacks reach this holder.
        nativeAd.loadAd();
    }
}
