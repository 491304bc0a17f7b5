/*
 * Lists the names saved through PeopleDbHelper and opens Page3Activity for the tapped one, while
 * showing an AdMob banner and a Facebook native banner. onCreate sets up the list and the touch
 * listener, which also runs the first loadFromDb. onPause empties the list the current adapter
 * holds, and onResume reloads from the database, so each return to the screen shows fresh rows.
 * populateNativeAd fills the native banner once its request loads, and onDestroy destroys both
 * ads.
 */
package king.master.mater;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

public class favorite extends AppCompatActivity {
    PeopleDbHelper peopleDbHelper;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Rebuilt on every loadFromDb that finds rows. It uses category 0, so its rows get no click
     * listener and taps arrive through the touch listener instead.
     */
    StatusAdapter adapter;
    /**
     * The adapter holds this same list, so clearing it in onPause empties the adapter too.
     */
    List<ItemInfo> items;
    /**
     * Adapter position of the tapped row, passed to Page3Activity.
     */
    int selectedPosition;
    TextView emptyView;
    private AdView adView;
    private RelativeLayout adContainer;
    private LinearLayout nativeAdView;
    private final String tag = MainActivity.class.getSimpleName();
    private NativeBannerAd nativeAd;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Fills the native banner once its ad has loaded. The previous registration is dropped first,
     * then a native_banner_ad_unit is inflated into the container. The title and call-to-action
     * button are the views registered for clicks.
     */
    private void populateNativeAd(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();
        adContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container_fav);
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(nativeAdView);

        RelativeLayout adChoicesContainer = (RelativeLayout) nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices view ahead of any children already in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);


    }

    /**
     * The touch listener turns a tap on a row into its adapter position, and long presses are
     * ignored. The first database read happens here, after the listener is added.
     */
    private void setupListener() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                openDetail();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        loadFromDb();
    }

    private void openDetail() {
        // Shows the interstitial when one is loaded; otherwise opens the detail page directly with
        // the selected position and the source name favorite.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(this, Page3Activity.class);
            intent.putExtra("activity", "favorite");
            intent.putExtra("position", selectedPosition);
            startActivity(intent);

        }

    }


    /**
     * Builds a new list from the people table, reading column 0 as the ID and column 1 as the
     * name, and closes the cursor before using the rows. Every load that finds rows creates a new
     * adapter rather than updating the old one.
     */
    public void loadFromDb() {
        Cursor cursor = peopleDbHelper.getAllPeople();
        // create array list to store cursor data
        items = new ArrayList<>();
        while (cursor.moveToNext()) {
            ItemInfo item = new ItemInfo(cursor.getInt(0), cursor.getString(1));
            items.add(item);
        }
        cursor.close();
        if (items.isEmpty()) {
            // display textView
            emptyView.setVisibility(View.VISIBLE);
            // Drops the adapter whose rows onPause cleared.
            recyclerView.setAdapter(null);

        } else {
            emptyView.setVisibility(View.GONE);
            // set up the adapter with the data
            adapter = new StatusAdapter(this, items, 0);
            recyclerView.setAdapter(adapter);
            // notify the adapter
            adapter.notifyDataSetChanged();

        }

    }

    public void loadNativeAd() {
        // Each call makes a new banner request and replaces the nativeAd field.
        nativeAd = new NativeBannerAd(this, getString(R.string.favorite_native_banner));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Only the request currently held in nativeAd is shown; callbacks for any other ad
                // are ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeAd(nativeAd);

                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad assets downloaded
                Log.e(tag, "Native ad finished downloading all assets.");
            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        peopleDbHelper = new PeopleDbHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview1);
        emptyView = (TextView) findViewById(R.id.txt_fav);
        // create linear layout manager
        layoutManager = new LinearLayoutManager(this);
        // set layout manager
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // setupListener also does the first loadFromDb, so rows load here with the layout manager
        // already in place.
        setupListener();
        loadNativeAd();

    }

    @Override
    public void onPause() {
        // items is set by now, because onCreate's setupListener ran loadFromDb. Clearing it
        // empties the adapter's list, which onResume replaces with a fresh read.
        items.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFromDb();

    }

    @Override
    protected void onStart() {
        // Fullscreen is set on the window before the activity becomes visible.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // nativeAd was created in onCreate, so it is set here.
        nativeAd.destroy();
        super.onDestroy();
    }


}
