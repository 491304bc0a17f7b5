/*
 * Pages through status texts one per screen and lets the user copy, share or favourite the text on
 * show. The launching intent picks the data: "main2activity" loads the texts of category "id" from
 * StatusDatabase, any other source reads the favourites table through PeopleDbHelper, and
 * "position" sets the starting page. The page listener keeps currentText, position and the
 * favourite icon in step with the visible page, and the copy, share and favourite buttons act on
 * that state. A banner and a native banner ad load alongside.
 */
package king.master.mater;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

public class Page3Activity extends AppCompatActivity {

    private AdView adView;
    private final boolean enabled=false;

    private ViewPager pager;

    Context context;
    PeopleDbHelper favoritesDb;
    int id;
    String source;
    /**
     * Starts as the intent's page and then follows the pager; the favourite click handler branches
     * on it.
     */
    int position;
    ImageView copyButton;
    ImageView shareButton;
    ImageView favButton;
    /**
     * Text of the visible page; copy, share and the favourite toggle for pages other than 0 act on
     * it.
     */
    String currentText;
    /**
     * Text of page 0, which the favourite code uses in place of currentText whenever position is
     * 0.
     */
    String currentKey;
    public String positionText;
    List<StatusText> items;



    private NativeBannerAd nativeBannerAd;
    private RelativeLayout adContainer;
    private LinearLayout nativeAdView;

    private final String tag = MainActivity.class.getSimpleName();

    /**
     * Same assembly as the home screen's native banner but into this layout's
     * native_banner_ad_container3: earlier views are unregistered, the unit is added to the
     * container, the AdChoices view goes first, and only the title and call-to-action respond to
     * clicks.
     */
    private void populateNativeAd(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();

        adContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container3);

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
     * Favourites mode: rows are read as column 0 = int id and column 1 = text.
     */
    private void loadFromCursor() {
        // Rows are appended to the empty list made in onCreate, each copied into a new StatusText,
        // and the cursor is closed before the pager uses the list.
        Cursor cursor = favoritesDb.getAllPeople();
        while(cursor.moveToNext()) {
            StatusText item = new StatusText(cursor.getInt(0), cursor.getString(1));
            items.add(item);
        }
        cursor.close();

        // The adapter is set before setCurrentItem, since the pager can only move to a page its
        // adapter offers and clamps past the end: a start position of 5 with 3 items lands on page
        // 2.
        pager.setAdapter(new TextPagerAdapter(context, items));
        pager.setPageTransformer(true, new com.a.a.a_2());
        pager.setCurrentItem(position);

    }

    /**
     * Category mode: the database is open only for the query, and the returned list replaces the
     * one from onCreate before the pager is bound as in favourites mode.
     */
    private void loadFromDb() {
        StatusDatabase statusDatabase = StatusDatabase.getInstance(this);
        statusDatabase.openDatabase();
        items = statusDatabase.getTextsByCategory(id);
        statusDatabase.closeDatabase();
        pager.setAdapter(new TextPagerAdapter(context, items));
        pager.setPageTransformer(true, new com.a.a.a_2());
        pager.setCurrentItem(position);
    }



    /**
     * Creates the native banner with this screen's own placement id and starts the load;
     * populateNativeAd fills the layout once the callback confirms the loaded ad is the one held.
     */
    public void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.main3activity_native_banner));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // Kept so the click handlers below can reach the clipboard, toasts and startActivity.
        context = this;
        // An empty list up front gives favourites mode something to append to.
        items = new ArrayList<>();


        loadNativeAd();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        favoritesDb = new PeopleDbHelper(this);
        pager = (ViewPager)findViewById(R.id.vpJox);
        favButton = (ImageView)findViewById(R.id.imgFav);
        // Missing "id" or "position" extras default to 0, so position 0 opens the first page.
        id = getIntent().getIntExtra("id", 0);
        source = getIntent().getStringExtra("activity");
        position = getIntent().getIntExtra("position", 0);

        copyButton = (ImageView)findViewById(R.id.imgCopy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies whatever currentText holds at the moment of the tap, under the clip label
                // "TextScanner".
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("TextScanner", currentText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copy Sucess..!!",
                        Toast.LENGTH_LONG).show();
            }
        });

        // Toggles the visible text in the favourites table: if absent it is added and, only when
        // addName reports success, the icon switches to ic_unfav; if present it is deleted and the
        // icon returns to ic_fav. The icon thus shows ic_unfav while the text is a favourite.
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 0 takes the other branch, which reads items.get(0) instead of currentText.
                if (position != 0) {
                    if (!favoritesDb.nameExists(
                            currentText)) {
                        if (favoritesDb.addName(
                                currentText)) {
                            favButton.setImageResource(R.mipmap.ic_unfav);
                            Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        favButton.setImageResource(R.mipmap.ic_fav);
                        favoritesDb.deleteName(
                                currentText);
                        Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    StatusText item = items.get(0);
              currentKey = item.getText();
                    if (!favoritesDb.nameExists(
                            currentKey)) {
                        if (favoritesDb.addName(
                                currentKey)) {
                            favButton.setImageResource(R.mipmap.ic_unfav);
                            Toast.makeText(context, "Favorite", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        favButton.setImageResource(R.mipmap.ic_fav);
                        favoritesDb.deleteName(
                                currentKey);
                        Toast.makeText(context, "Unfavorite", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        shareButton = (ImageView)findViewById(R.id.imgShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // currentText is set by onPageSelected, and for page 0 at the start by onCreate.
                String shareText = "\n"+ currentText +"\n";
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                context.startActivity(Intent.createChooser(sharingIntent, "Share using"));

            }
        });




        // Registered before the pager is filled below, so moving to a non-zero start page already
        // runs onPageSelected and sets currentText.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                positionText = String.valueOf(position);

                StatusText item = items.get(position);
                currentText = item.getText();
                // The field is updated as well as the parameter, which shadows it, because the
                // favourite handler branches on the field.
                Page3Activity.this.position = position;
                // The icon mirrors membership, ic_unfav when the text is already a favourite and
                // ic_fav otherwise; page 0 checks the same text through currentKey.
                if (position != 0) {
                    if (favoritesDb.nameExists(currentText)) {
                        favButton.setImageResource(R.mipmap.ic_unfav);
                    } else {
                        favButton.setImageResource(R.mipmap.ic_fav);
                    }
                }else {

                        StatusText item1 = items.get(0);
                        currentKey = item1.getText();
                        if (favoritesDb.nameExists(currentKey)) {
                            favButton.setImageResource(R.mipmap.ic_unfav);
                        } else {
                            favButton.setImageResource(R.mipmap.ic_fav);
                        }
                }



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any source other than "main2activity" means favourites mode. Loading runs after the
        // listeners are in place so the pager's first move updates the buttons.
        if (source.equals("main2activity"))
            loadFromDb();
        else
            loadFromCursor();
        // Page 0 reads items.get(0), so it expects at least one item; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        if(position==0) {
            StatusText item = items.get(0);
            // No page-selected event comes for the first page, so its text is set here.
            currentText = currentKey = item.getText();
            if (favoritesDb.nameExists(
                    currentKey)) {
                favButton.setImageResource(R.mipmap.ic_unfav);
            } else {
                favButton.setImageResource(R.mipmap.ic_fav);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStart() {
       // Fullscreen is reapplied each time the screen starts.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Releases both ads created in onCreate before the activity goes away.
        adView.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }



}
