/*
 * Robolectric tests of the home activity: its grid of 27 categories with their labels and images,
 * a banner and a native banner, a five-permission request, the drawer, the back-press exit and the
 * navigation menu. startMain and openCategory are shared with the other test classes, which start
 * every screen from here so that each intent carries exactly what the home screen sends. JUnit
 * builds a new instance for each test method, so the field below gives every test a fresh
 * activity.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import king.master.hindiganesha.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = startMain();

    /** Starts the launcher activity; the permission request it sends is taken off the queue. */
    static MainActivity startMain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The request would otherwise be the first intent getNextStartedActivity returns, and
        // tests reading the next started activity would get it instead of the screen a tap opens.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Taps a grid cell and returns the activity that opens once the interstitial closes. */
    static Intent openCategory(MainActivity activity, int index) {
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        // A fresh cell view with a null convertView stands in for the tapped child, and the grid's
        // item click listener receives the index with an id of 0.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, 0);
        // The interstitial's load and close callbacks are posted to the main looper, and the list
        // starts only from them.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsGridBannersAndAsksPermissions() {
        assertTrue(activity.getSupportActionBar() != null);
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        // Index 26, the last cell, is Valentine, which the other test classes open as category id
        // 27.
        assertEquals(27, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(26, null, grid);
        assertEquals("Valentine", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        ImageView image = (ImageView) cell.findViewById(R.id.grid_image);
        // getCreatedFromResId confirms the image was set from this drawable resource.
        assertEquals(R.drawable.valentine, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.adView) != null);
        RelativeLayout nativeBanner = (RelativeLayout) activity.findViewById(R.id.native_banner_ad_container);
        assertTrue(nativeBanner.findViewById(R.id.native_ad_call_to_action) != null);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // One DENIED entry is enough for the activity to report the denial, even though five
        // permissions were asked for.
        activity.onRequestPermissionsResult(112, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACategoryShowsTheInterstitialThenOpensTheList() {
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 0);
        // The loaded interstitial is showing: the list opens only when it closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling runs the posted close callback, and the list screen is started from it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recycle2Activity.class.getName(), list.getComponent().getClassName());
        // The id extra equals the grid index, and the name is the cell's label.
        assertEquals(3, list.getIntExtra("id", -1));
        assertEquals("Love", list.getStringExtra("name"));
    }

    @Test
    public void navigationIconTogglesTheMenuAndBackClosesItThenExitsOnTheSecondPress() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        FlowingDrawer drawer = (FlowingDrawer) activity.findViewById(R.id.drawerlayout);
        // The navigation icon is the toolbar's ImageButton child, so clicking each such child
        // clicks it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawer.isMenuVisible());
        // With the menu open, back closes it instead of leaving.
        activity.onBackPressed();
        assertFalse(drawer.isMenuVisible());
        assertFalse(activity.isFinishing());

        // The first back with the menu closed only warns.
        activity.onBackPressed();
        assertEquals("Press back again to Exit ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press right after the warning finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenFavoritesStoreAndShare() {
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.vNavigation);
        MenuBuilder menu = (MenuBuilder) navigation.getMenu();
        ShadowActivity shadow = shadowOf(activity);

        // Item 0 starts nothing.
        menu.performItemAction(menu.getItem(0), 0);
        assertNull(shadow.getNextStartedActivity());
        menu.performItemAction(menu.getItem(1), 0);
        assertEquals(favorite.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.performItemAction(menu.getItem(2), 0);
        assertEquals("market://details?id=king.master.hindiganesha", shadow.getNextStartedActivity().getDataString());
        // Item 3 starts a chooser, and the share intent travels inside it as EXTRA_INTENT.
        menu.performItemAction(menu.getItem(3), 0);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nHindi Status\n\nhttps://play.google.com/store/apps/details?id=king.master.hindiganesha\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performItemAction(menu.getItem(4), 0);
        // Item 4 opens the developer page, and the id in its link is empty.
        assertEquals("https://play.google.com/store/apps/developer?id=", shadow.getNextStartedActivity().getDataString());

        // With no store app for market: links, Rate Me opens the store's web page in a browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=king.master.hindiganesha"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Open";
        // The browser resolves only this https intent, so Rate Me must fall back to it to start
        // anything.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        menu.performItemAction(menu.getItem(2), 0);
        assertEquals(page.getDataString(), shadow.getNextStartedActivity().getDataString());
    }
}
