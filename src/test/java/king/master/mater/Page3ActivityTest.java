/*
 * Tests of the status pager opened from the Valentine list (grid index 26, category id 27). They
 * check which page shows first, that swiping updates currentText, that copy and share use the
 * current page's text, and that the favourite icon and the favourites database follow each page.
 * openAt goes through Recycle2ActivityTest, so the pager gets the intent a real tap makes.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import king.master.hindiganesha.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class Page3ActivityTest {

    /** Opens the pager from the Valentine list by tapping the status at this list position. */
    private static Page3Activity openAt(int position) {
        // For list positions 0 to 4, before the ad row, the list position and the pager page are
        // the same; position 2 opens page 2.
        Intent intent = Recycle2ActivityTest.tapStatus(Recycle2ActivityTest.openList(26), position);
        return Robolectric.buildActivity(Page3Activity.class, intent).setup().get();
    }

    private static int favIcon(Page3Activity pager) {
        // Gives ic_fav when the shown status is not a favourite and ic_unfav when it is.
        return shadowOf(((ImageView) pager.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerShowsTheCategoryFromTheTappedStatusAndSwipingSetsTheText() {
        Page3Activity page = openAt(2);
        ViewPager pager = (ViewPager) page.findViewById(R.id.vpJox);
        // Six pages for six statuses: the list's ad row is not paged.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("यह दिल सिर्फ़ तुम्हारा है।", page.currentText);
        // Setting the page updates currentText with no looper idle needed.
        pager.setCurrentItem(3);
        assertEquals("प्यार का दिन, तुम्हारे नाम।", page.currentText);
    }

    @Test
    public void copyAndShareTakeTheFirstPageBeforeAnySwipe() {
        // Nothing has swiped yet, so copy and share must use the text of the page that opened.
        Page3Activity page = openAt(0);
        page.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("हैप्पी वैलेंटाइन डे।", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy Sucess..!!", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the status with a newline before and after it.
        assertEquals("\nहैप्पी वैलेंटाइन डे।\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteTogglesTheCurrentStatusAndEachPageShowsItsOwnIcon() {
        Page3Activity page = openAt(0);
        ViewPager pager = (ViewPager) page.findViewById(R.id.vpJox);
        assertEquals(R.mipmap.ic_fav, favIcon(page));
        page.findViewById(R.id.imgFav).performClick();
        // The first click saves the status, and the toast, icon and database all change together.
        assertEquals("Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_unfav, favIcon(page));
        assertTrue(page.favoritesDb.nameExists("हैप्पी वैलेंटाइन डे।"));
        page.findViewById(R.id.imgFav).performClick();
        assertEquals("Unfavorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_fav, favIcon(page));
        assertFalse(page.favoritesDb.nameExists("हैप्पी वैलेंटाइन डे।"));

        pager.setCurrentItem(1);
        page.findViewById(R.id.imgFav).performClick();
        assertTrue(page.favoritesDb.nameExists("तुम मेरी हर धड़कन में हो।"));
        // Each page shows its own state on return: page 0 was unfavourited and page 1 favourited.
        pager.setCurrentItem(0);
        assertEquals(R.mipmap.ic_fav, favIcon(page));
        pager.setCurrentItem(1);
        assertEquals(R.mipmap.ic_unfav, favIcon(page));
    }
}
