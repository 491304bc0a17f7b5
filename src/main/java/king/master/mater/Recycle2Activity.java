/*
 * Lists the items of one category under its title, with native ads placed among the rows by a
 * wrapping adapter and a banner below. The category comes from the intent's zero-based "id" plus
 * one. A rewarded video is loaded and offered on back press only while the shared "score"
 * preference reads 0; opening the video sets it to 1 and closing it finishes the screen, so once a
 * video has opened it is not offered again until MainActivity writes 0 again.
 */
package king.master.mater;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

public class Recycle2Activity extends AppCompatActivity implements RewardedVideoAdListener {
    private AdView adView;
    RecyclerView recyclerView;
    int id;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    TextView nameView;
    private List<ItemInfo> items = new ArrayList<>();
    private StatusAdapter adapter;
    private final String tag = Recycle2Activity.class.getSimpleName();

    /**
     * OvershootInterpolator runs past the end value before settling; one instance serves every
     * call to animationPopUp.
     */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();

    /**
     * Starts the view at 90% size and grows it back to full over 200 ms, overshooting slightly
     * before settling; a null view is ignored.
     */
    public static void animationPopUp(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1f).scaleX(1f).setDuration(200)
                    .setInterpolator(overshootInterpolator).start();
        }
    }

    private void loadRewardedAd() {
            rewardedAd.loadAd(getString(R.string.vidio_id),
                    new AdRequest.Builder().build());
    }

    /**
     * Set to 1 once a rewarded video opens, then stored under "score".
     */
    int score = 0;

    /**
     * Reads the category's items, wraps their adapter in AdGridAdapter so native ads can be placed
     * among the rows, and installs the wrapper; loadAds runs only after the wrapper is attached.
     */
    public void setupRecycler(){
        StatusDatabase statusDatabase = StatusDatabase.getInstance(this);
        statusDatabase.openDatabase();
        items  = statusDatabase.getItemsByCategory(id);
        statusDatabase.closeDatabase();
        adapter = new StatusAdapter(this, items,id);
        AdGridAdapter adGridAdapter = AdGridAdapter.AdAdapterBuilder.create(getResources().getString(R.string.main2activity_native_ad),adapter).build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Taps only play the pop animation on the row; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                animationPopUp(view);

            }
            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));
        recyclerView.setAdapter(adGridAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adGridAdapter.loadAds();
    }

    @Override
    public void onBackPressed() {
        // Expects "score" to hold an integer string, as written by MainActivity. At 0 a loaded
        // video replaces the normal back action and onRewardedVideoAdClosed later finishes the
        // screen; otherwise back behaves as usual.
        if(Integer.valueOf(prefs.getString("score", null)) == 0) {
            if (rewardedAd.isLoaded())
            rewardedAd.show();

            else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        nameView = (TextView)findViewById(R.id.txt_name);


        Bundle extras = getIntent().getExtras();
        id = extras.getInt("id");
        // Adds one to the grid position from MainActivity: Sad at position 1 is looked up as
        // category 2.
        id++;
        String name = extras.getString("name");
        nameView.setText(name);

        setupRecycler();

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        MobileAds.initialize(this, getString(R.string.vidio_id));
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        prefs = getSharedPreferences("demo", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The video is loaded only while score is 0, the same test onBackPressed uses before
        // showing it.
        if(Integer.valueOf(prefs.getString("score", null)) == 0) {
            loadRewardedAd();
        }
    }

    @Override
    public void onDestroy() {
        rewardedAd.destroy(this);
        adView.destroy();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // The rewarded ad is paused and resumed together with the activity.
        rewardedAd.pause(this);
        super.onPause();
    }
    @Override
    public void onResume() {
        rewardedAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Recorded when the video opens, not on reward, so closing it early still counts as seen.
        score = 1;
        prefsEditor.putString("score", String.valueOf(score));
        prefsEditor.commit();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the video ends the screen, completing the back press it interrupted.
        finish();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Any failed load is tried again with a new request.
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }
}
