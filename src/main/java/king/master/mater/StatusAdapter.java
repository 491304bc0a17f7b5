/*
 * Shows a list of ItemInfo names, one cardview row each, for one category. For any category other
 * than 0, tapping a name shows a Facebook interstitial when one has loaded, and otherwise opens
 * Page3Activity with the row position and category. When a shown interstitial is dismissed, its
 * listener opens Page3Activity for clickedPosition. All rows share the interstitialAd field, which
 * gets a fresh request each time a holder is created and after each ad is shown.
 */
package king.master.mater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import king.master.hindiganesha.R;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ItemViewHolder> {
    /**
     * Log tag, taken from Recycle2Activity's simple name.
     */
    private final String tag = Recycle2Activity.class.getSimpleName();
    /**
     * Holds the item most recently bound, whichever row that was, not the one tapped.
     */
    ItemInfo currentItem;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Position of the row whose tap showed the interstitial; the dismiss listener reads it later.
     */
    int clickedPosition;
    Context context;
    /**
     * Category whose rows are shown. 0 turns off click handling in bindItem; any other value is
     * sent to Page3Activity as the id extra.
     */
    int categoryId;
    private List<ItemInfo> items;

    public StatusAdapter(Context context, List<ItemInfo> items, int id) {
        super();
        this.items = items;
        this.context = context;
        categoryId = id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        bindItem(holder, position);


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview, parent, false);
        return new ItemViewHolder(v);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        currentItem = items.get(position);
        holder.nameView.setText(currentItem.getName());
        // The favourites list (category 0) opens its rows through its own RecyclerTouchListener.
        if (categoryId == 0) {
            return;
        }
        // The listener captures the bind-time position, so the intent carries the position the row
        // had when it was bound.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field is set by now, because each holder's constructor requested an ad
                // before its row could be bound.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // Stored before the ad is dismissed, so the dismiss listener of the ad just
                    // shown reads this position. The reload then replaces the field with a new ad
                    // and listener.
                    clickedPosition = position;
                    loadInterstitialAd();
                } else {
                    // Without a loaded ad the page opens at once, with the same extras the dismiss
                    // listener sends.
                    Intent intent = new Intent(context, Page3Activity.class);
                    intent.putExtra("activity","main2activity");
                    intent.putExtra("position", position);
                    intent.putExtra("id", categoryId);
                    context.startActivity(intent);
                }


            }
        });

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ItemViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.Name);
            // Each new holder starts an interstitial request that replaces the adapter's shared
            // one.
            loadInterstitialAd();
        }
    }

    public void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.main2activity_interstitialAd));
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad failed to load
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            // Opens the page only after the ad is closed, using clickedPosition, so the user lands
            // on the row they tapped.
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial ad dismissed callback

                Intent intent = new Intent(context, Page3Activity.class);
                intent.putExtra("activity","main2activity");
                intent.putExtra("position", clickedPosition);
                intent.putExtra("id", categoryId);
                context.startActivity(intent);
                Log.e(tag, "Interstitial ad dismissed.");
            }
        });
        interstitialAd.loadAd();
    }

}
