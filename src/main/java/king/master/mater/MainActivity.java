/*
 * Shows the home screen: a grid of category tiles, a flowing side drawer with a menu fragment, and
 * banner, native and interstitial ads. Tapping a tile stores its position, then either shows a
 * loaded interstitial or opens Recycle2Activity at once; when the interstitial closes, its
 * listener opens the same screen, so the position has to live in a field. Each creation writes a
 * "score" of 0 to shared preferences, which Recycle2Activity reads to decide whether to offer its
 * rewarded video. Back first closes the drawer and then needs two presses within two seconds to
 * exit.
 */
package king.master.mater;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

public class MainActivity extends AppCompatActivity {

    GridView gridView;
    int selectedPosition;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdRequest interstitialRequest;
    /**
     * Zero means no earlier press, so the first back press falls outside the two-second window and
     * only shows the toast.
     */
    private long lastBackPressTime = 0;

    private FlowingDrawer drawer;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private AdView adView;

    /**
     * Titles and images are paired by index and both hold 27 entries; the tapped grid position
     * indexes titles again when the detail screen is opened.
     */
    String[] titles = {"Attitude", "Sad", "Funny", "Love", "Mother", "Father", "Friendship", "Truth", "Life", "Motivation", "experience", "Happiness", "Hope", "success", "Time", "Shiva", "Independence", "Janmashtami", "Ganesha", "Navratri", "Diwali", "NewYear", "AllInOne", "Christmas", "Kite", "Republic", "Valentine"};
    int[] images = {R.drawable.attitude, R.drawable.sad, R.drawable.funny, R.drawable.love, R.drawable.mother, R.drawable.father, R.drawable.frds, R.drawable.truth, R.drawable.life, R.drawable.insoiration, R.drawable.experience, R.drawable.happiness, R.drawable.hope, R.drawable.success, R.drawable.time, R.drawable.shiva, R.drawable.independence, R.drawable.janmashtami, R.drawable.ganesha, R.drawable.navratri, R.drawable.diwali, R.drawable.newyear, R.drawable.allinone, R.drawable.cristmas, R.drawable.kite,R.drawable.independence,R.drawable.valentine};
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout adContainer;
    private LinearLayout nativeAdView;
    private final String tag = MainActivity.class.getSimpleName();

    /**
     * Builds the native banner from the loaded ad's metadata. Views from any earlier registration
     * are detached first; the unit is inflated with the container as parent for its layout
     * parameters but added by hand, and only the title and the call-to-action button are
     * registered as clickable, with the icon view passed separately.
     */
    private void populateNativeAd(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();

        adContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // Inflate the native ad layout
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = (RelativeLayout) nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Views that respond to clicks on the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdIcon, clickableViews);

    }


    /**
     * Returns true unless some permission is not granted. Below Android 6.0, or with a null
     * context or array, no check runs and the answer is true; otherwise the loop returns false at
     * the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up the container first, so after the activity is recreated the fragment the manager
     * restored is reused instead of a second menu being added on top.
     */
    private void setupMenu() {
        FragmentManager fm = getSupportFragmentManager();
        MenuFragment mMenuFragment = (MenuFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mMenuFragment == null) {
            mMenuFragment = new MenuFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
        }
    }

    /**
     * With an interstitial ready, it is shown and navigation waits for
     * InterstitialListener.onAdClosed; otherwise the detail screen opens now. Both paths send the
     * same extras: "id" is the zero-based grid position and "name" the tile's title, so tapping
     * Love sends id 3 and name Love.
     */
    private void openDetail() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent i = new Intent(MainActivity.this, Recycle2Activity.class);
            Bundle b = new Bundle();
            b.putInt("id", selectedPosition);
            b.putString("name", titles[selectedPosition]);
            i.putExtras(b);
            startActivity(i);
        }

    }


    /**
     * On Android 6.0 and later, asks for the listed permissions when any is missing and returns
     * false while the request is pending; the code 112 ties the answer to
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG","@@@ IN IF Build.VERSION.SDK_INT >= 23");

            final String[] PERMISSIONS = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            if (!hasPermissions(this, PERMISSIONS)) {
                Log.d("TAG","@@@ IN IF hasPermissions");
                ActivityCompat.requestPermissions(this, PERMISSIONS, 112);
                return false;
            } else {
                Log.d("TAG","@@@ IN ELSE hasPermissions");
                return true;
            }
        }else
            return true;

    }


    /**
     * The navigation icon toggles the drawer, so drawer must be assigned before the first click;
     * onCreate assigns it before calling this.
     */
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.toggleMenu();
            }
        });
    }


    /**
     * Binds the paired arrays to the grid. The tapped position goes into a field rather than a
     * local because the interstitial listener reads it later, after the ad closes.
     */
    public void setupGrid(){
        ImageTextAdapter adapter = new ImageTextAdapter(this,titles,images);
        gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                selectedPosition = position;
                openDetail();
            }
        });
    }

    /**
     * Creates the native banner and starts loading it; the layout is only filled once onAdLoaded
     * sees that the callback belongs to the ad held in nativeBannerAd.
     */
    public void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.mainactivity_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeAd(nativeBannerAd);
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(tag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                Log.e(tag, "Native ad finished downloading all assets.");
            }

        });

        // Start loading the ad
        nativeBannerAd.loadAd();
    }

    public void loadInterstitial() {

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new InterstitialListener(this));
    }

    /**
     * Keeps an interstitial ready: it loads again after a failed load and after each close, and a
     * close also opens the detail screen for the last tapped tile, taking over the navigation
     * openDetail skipped.
     */
    class InterstitialListener extends com.google.android.gms.ads.AdListener {

        final MainActivity activity;

        public InterstitialListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            activity.interstitialAd.loadAd(activity.interstitialRequest);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Intent i = new Intent(MainActivity.this, Recycle2Activity.class);
            Bundle b = new Bundle();
            b.putInt("id", selectedPosition);
            b.putString("name", titles[selectedPosition]);
            i.putExtras(b);
            startActivity(i);
            // Loading the next ad after starting the activity means a later tap can find one ready
            // again.
            activity.interstitialAd.loadAd(activity.interstitialRequest);
        }

    }
    @Override
    public void onBackPressed() {
        // An open drawer takes the press without counting toward exit.
        if(drawer.isMenuVisible()) {
            drawer.closeMenu();
        } else{
            long currentTime = System.currentTimeMillis();
            // Exit needs a second press within 2000 ms of the one that showed the toast: with the
            // first press at 10000 and the next at 11500 the gap is 1500 and the activity closes;
            // at 12500 the gap is 2500, so the toast shows again and the window restarts.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                Toast.makeText(this, "Press back again to Exit ", Toast.LENGTH_SHORT).show();
            } else{
                super.onBackPressed();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkPermissions();
        loadInterstitial();

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //fbads
        com.facebook.ads.AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        loadNativeBanner();

        // Resets "score" to the string "0" on each creation; Recycle2Activity parses it with
        // Integer.valueOf and offers its rewarded video only while it reads 0. commit writes
        // synchronously, so the value is stored before any later screen reads it.
        prefs = getSharedPreferences("demo", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString("score", String.valueOf(0));
        prefsEditor.commit();

        drawer = (FlowingDrawer)findViewById(R.id.drawerlayout);
        drawer.setTouchMode(1);
        setupToolbar();
        setupGrid();
        setupMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the first permission in the request, decides which message
        // appears; an empty result array, as after a cancelled request, counts as denied.
        if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "@@@ PERMISSIONS grant");
            } else {
                Log.d("TAG", "@@@ PERMISSIONS Denied");
                Toast.makeText(this, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onStart() {
        // Fullscreen is reapplied on every start, before the superclass call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Both ad objects were created in onCreate and are released here before the activity is
        // torn down.
        adView.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
