/*
 * Tests of a category list opened from the home grid. They check the title, status rows with one
 * ad row after every five statuses, each ad slot sizing itself when its media arrives, a tap
 * starting the pager, and a back press that waits for the rewarded video only on the first time.
 * openList, row and tapStatus are shared with Page3ActivityTest.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import king.master.hindiganesha.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class Recycle2ActivityTest {

    /** Opens the category at this grid index from the home screen, as a tap does. */
    static Recycle2Activity openList(int index) {
        // Each call starts a fresh home activity and taps the cell at this index, so the list gets
        // the intent a real tap sends.
        Intent intent = MainActivityTest.openCategory(MainActivityTest.startMain(), index);
        Recycle2Activity list = Robolectric.buildActivity(Recycle2Activity.class, intent).setup().get();
        // Runs the ad loads posted during setup before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The row at this adapter position; the screen is tall enough to show a whole category. */
    static View row(Recycle2Activity list, int position) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Throws if the row at this position is not laid out.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the name of the status row at this adapter position. */
    static Intent tapStatus(Recycle2Activity list, int position) {
        // The click goes to the Name text view, not the whole row.
        row(list, position).findViewById(R.id.Name).performClick();
        // The pager is started only from the interstitial's posted close callback, which this idle
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsTheCategoryStatusesWithAnAdAfterEveryFive() {
        Recycle2Activity list = openList(26);
        assertEquals("Valentine", ((TextView) list.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Category 27 holds six statuses: five, an ad, then the sixth.
        assertEquals(7, recycler.getAdapter().getItemCount());
        TextView first = (TextView) row(list, 0).findViewById(R.id.Name);
        assertEquals("हैप्पी वैलेंटाइन डे।", first.getText().toString());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.ad_unit).getVisibility());
        TextView sixth = (TextView) row(list, 6).findViewById(R.id.Name);
        assertEquals("मेरे दिल की रानी।", sixth.getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachAdSlotGrowsItsOwnAdWhenItsMediaArrives() {
        Recycle2Activity list = openList(26);
        List<ItemInfo> statuses = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            statuses.add(new ItemInfo(i, "status " + i));
        }
        // Ten statuses give ad slots at positions 5 and 11.
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
        // StatusAdapter wrapped by AdGridAdapter puts an ad after every five statuses: statuses
        // fill 0 to 4, the ad is 5, statuses fill 6 to 10, and the second ad is 11.
        recycler.setAdapter(AdGridAdapter.AdAdapterBuilder.create("ads", new StatusAdapter(list, statuses, 27)).build());
        // The native ad's load and media-downloaded callbacks are posted together, so one idle
        // delivers both to every slot.
        shadowOf(Looper.getMainLooper()).idle();
        // A slot's height becomes WRAP_CONTENT only after its own media arrives.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row(list, 5).findViewById(R.id.ad_unit).getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row(list, 11).findViewById(R.id.ad_unit).getLayoutParams().height);
    }

    @Test
    public void tappingAStatusShowsTheInterstitialThenOpensThePagerThere() {
        Intent pager = tapStatus(openList(26), 6);
        assertEquals(Page3Activity.class.getName(), pager.getComponent().getClassName());
        assertEquals("main2activity", pager.getStringExtra("activity"));
        // Row 6 is the sixth status, and the position extra of 5 counts statuses only, skipping
        // the ad row at 5.
        assertEquals(5, pager.getIntExtra("position", -1));
        // The id is the grid index plus one: 26 gives 27.
        assertEquals(27, pager.getIntExtra("id", -1));
    }

    @Test
    public void firstBackShowsTheRewardedVideoOnceThenBackJustGoesBack() {
        Recycle2Activity list = openList(0);
        list.onBackPressed();
        // The first back does not finish at once; the activity finishes only after the posted work
        // runs.
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        // A score of "1" under the "demo" preferences records that the video has been shown.
        assertEquals("1", list.getSharedPreferences("demo", 0).getString("score", null));

        // The preferences persist within the test, so this second list already has the score set.
        Recycle2Activity again = Robolectric.buildActivity(Recycle2Activity.class, list.getIntent()).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The second back finishes at once and starts no other screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
