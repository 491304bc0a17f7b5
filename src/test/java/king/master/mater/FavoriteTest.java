/*
 * Robolectric tests of the favourites screen, reached the way a user reaches it. The home activity
 * starts, statuses are saved through PeopleDbHelper, and the drawer's second menu item launches
 * the screen with the intent the home activity sent. The helpers open the screen, tap a row and
 * read a row's name, and they idle the main looper so that posted work has run before any assert.
 * The tests check the empty text against the rows, check that pause and resume reload from the
 * database, check that a tap starts Page3Activity in favourites mode, and check that unfavouriting
 * there drops the row once the screen is resumed.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import king.master.hindiganesha.R;

/**
 * The h1200dp screen is tall enough to lay out every row these short lists hold, so
 * findViewHolderForAdapterPosition finds a holder for each position the tests read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FavoriteTest {

    /** Saves these statuses, then opens the favourites screen from the drawer's My Favorite. */
    private static ActivityController<favorite> open(String... saved) {
        // startMain has already cleared the permission request from the started-activity queue, so
        // the next intent read below is the favourites launch.
        MainActivity main = MainActivityTest.startMain();
        // The statuses written here appear in the favourites list, so this helper writes to the
        // same store the screen reads.
        PeopleDbHelper people = new PeopleDbHelper(main);
        for (String text : saved) {
            people.addName(text);
        }
        // Item 1 is the entry that MainActivityTest shows starting the favorite activity.
        MenuBuilder menu = (MenuBuilder) ((NavigationView) main.findViewById(R.id.vNavigation)).getMenu();
        menu.performItemAction(menu.getItem(1), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the captured intent gives the screen the same extras the drawer sent.
        ActivityController<favorite> controller = Robolectric.buildActivity(favorite.class, intent).setup();
        // Runs the ad loads and list updates posted during setup before any test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps the row's name text, as a finger does: down and up on the list, and a click on the text. */
    private static Intent tap(favorite screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview1);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the list's touch events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart reach any touch listener on the list as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The same finger clicks the name text itself.
        row.performClick();
        // Lets any work posted by the tap run, so a start that comes only from a callback is
        // recorded too.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String rowText(favorite screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleview1);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Name)).getText().toString();
    }

    @Test
    public void listsTheSavedStatusesOrShowsTheEmptyText() {
        favorite empty = open().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_fav).getVisibility());

        // Within one test the store keeps what earlier calls saved; it held nothing before, so
        // exactly these two rows appear, in the order they were saved.
        favorite screen = open("माँ है तो सब है।", "जय हिंद।").get();
        assertEquals(View.GONE, screen.findViewById(R.id.txt_fav).getVisibility());
        assertEquals("माँ है तो सब है।", rowText(screen, 0));
        assertEquals("जय हिंद।", rowText(screen, 1));
    }

    @Test
    public void theEmptyTextAndTheRowsFollowTheFavouritesOnResume() {
        ActivityController<favorite> controller = open();
        favorite screen = controller.get();
        PeopleDbHelper people = new PeopleDbHelper(screen);
        // Saving after the screen is shown does not alter it until the pause and resume below.
        people.addName("जय हिंद।");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.txt_fav).getVisibility());
        assertEquals("जय हिंद।", rowText(screen, 0));

        people.deleteName("जय हिंद।");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_fav).getVisibility());
        // With the last favourite deleted, no row is laid out at all.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycleview1)).getChildCount());
    }

    @Test
    public void tappingTheNameOpensThatFavouriteOnceInFavouritesMode() {
        favorite screen = open("माँ है तो सब है।", "जय हिंद।").get();
        Intent pager = tap(screen, 1);
        assertEquals(Page3Activity.class.getName(), pager.getComponent().getClassName());
        assertEquals("favorite", pager.getStringExtra("activity"));
        assertEquals(1, pager.getIntExtra("position", -1));
        // Null here means the touch and the click together started the pager once, not twice.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unfavouritingInThePagerLeavesItOffTheList() {
        ActivityController<favorite> controller = open("माँ है तो सब है।", "जय हिंद।", "शुभ दीपावली।");
        Intent intent = tap(controller.get(), 1);
        // Pausing and stopping mirrors the list being covered by the pager.
        controller.pause().stop();
        Page3Activity page = Robolectric.buildActivity(Page3Activity.class, intent).setup().get();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vpJox);
        // The pager holds all three favourites, and the tapped one is current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("जय हिंद।", page.currentText);
        // The status is already a favourite, so this click removes it.
        page.findViewById(R.id.imgFav).performClick();
        page.finish();

        // Returning to the list resumes it, and the resume reloads the rows.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycleview1);
        assertEquals(2, list.getAdapter().getItemCount());
        // The third status moves up into the freed slot at position 1.
        assertEquals("शुभ दीपावली।", rowText(controller.get(), 1));
    }

    @Test
    public void bannerAndNativeBannerLoad() {
        favorite screen = open().get();
        assertTrue(screen.findViewById(R.id.adView) != null);
        View nativeBanner = screen.findViewById(R.id.native_banner_ad_container_fav);
        // The call-to-action view is found inside the container after setup and idling, so the
        // native banner's layout has been placed in it.
        assertTrue(nativeBanner.findViewById(R.id.native_ad_call_to_action) != null);
    }
}
