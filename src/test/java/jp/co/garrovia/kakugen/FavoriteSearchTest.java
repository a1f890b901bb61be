/*
 * Robolectric tests of the free-word search screen, the favourites list, and the interstitial
 * counter on MainActivity. search fills the edittext and submits it either by the keyboard's
 * search action or by the gosearch button, so both paths are covered. rowText reads a row's
 * genrename text. Favourites are added and removed from a saying page's options menu, which offers
 * either action_settings or star.
 */
package jp.co.garrovia.kakugen;

import static jp.co.garrovia.kakugen.Screens.back;
import static jp.co.garrovia.kakugen.Screens.idle;
import static jp.co.garrovia.kakugen.Screens.list;
import static jp.co.garrovia.kakugen.Screens.menu;
import static jp.co.garrovia.kakugen.Screens.pick;
import static jp.co.garrovia.kakugen.Screens.row;
import static jp.co.garrovia.kakugen.Screens.start;
import static jp.co.garrovia.kakugen.Screens.tapRow;
import static jp.co.garrovia.kakugen.Screens.text;
import static jp.co.garrovia.kakugen.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteSearchTest {

    /**
     * byKeyboard selects between the IME search action and the button click; both must run the
     * same query.
     */
    private static void search(MainActivity main, String word, boolean byKeyboard) {
        EditText field = Screens.top(main).getView().findViewById(R.id.edittext);
        field.setText(word);
        if (byKeyboard) {
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            Screens.top(main).getView().findViewById(R.id.gosearch).performClick();
        }
        idle();
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.genrename)).getText().toString();
    }

    @Test
    public void searchListsSayingsHoldingTheWordAndNoneForAnEmptyField() {
        MainActivity main = start();
        pick(main, 4);
        // Drawer entry 4 is the search screen, and this word matches exactly two sayings in the
        // bundled database.
        search(main, "努力", true);
        ListView found = list(main);
        assertEquals(2, found.getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(rowText(found, i).contains("努力"));
        }

        String word = rowText(found, 1);
        tapRow(main, 1);
        assertEquals(word, text(main, R.id.kakugen));
        back(main);
        assertEquals("フリーワード検索", title(main));

        // An empty field must give an empty list, not every saying.
        search(main, "", false);
        assertEquals(0, list(main).getCount());
    }

    @Test
    public void sayingsAddedFromTheirPagesListNewestFirstAndRemovedOnesGo() {
        MainActivity main = start();
        pick(main, 4);
        search(main, "学", false);
        String first = rowText(list(main), 0);
        String second = rowText(list(main), 1);
        // Each of the first two results is opened and added with action_settings; afterwards the
        // freshly built menu must offer star in its place.
        for (int i = 0; i < 2; i++) {
            tapRow(main, i);
            main.onOptionsItemSelected(menu(main).findItem(R.id.action_settings));
            assertTrue(menu(main).findItem(R.id.star).isVisible());
            back(main);
        }

        // Drawer entry 3 lists favourites newest first, so the second saying added is row 0.
        pick(main, 3);
        assertEquals(2, list(main).getCount());
        assertEquals(second, rowText(list(main), 0));
        assertEquals(first, rowText(list(main), 1));

        tapRow(main, 0);
        // star removes the saying, and the menu then offers action_settings again.
        main.onOptionsItemSelected(menu(main).findItem(R.id.star));
        assertTrue(menu(main).findItem(R.id.action_settings).isVisible());
        back(main);
        assertEquals("お気に入り", title(main));
        // Reopening the list from the drawer must leave only the saying added first.
        pick(main, 3);
        assertEquals(1, list(main).getCount());
        assertEquals(first, rowText(list(main), 0));
    }

    @Test
    public void interstitialsShowFirstAtOnceThenFiveMinutesApart() {
        MainActivity main = start();
        pick(main, 4);
        search(main, "学", false);
        // Up to 40 open-and-back rounds are allowed for the first interstitial to show, and the
        // count must then be exactly one.
        for (int tries = 0; tries < 40 && main.cmcount == 0; tries++) {
            tapRow(main, 0);
            back(main);
        }
        assertEquals(1, main.cmcount);
        // Forty more rounds within the same five minutes must show no further interstitial.
        for (int tries = 0; tries < 40; tries++) {
            tapRow(main, 0);
            back(main);
        }
        assertEquals(1, main.cmcount);

        // Moving cmdate 5 × 60 × 1000 = 300000 ms into the past stands for the five-minute wait,
        // after which exactly one more must show.
        main.cmdate = new Date(main.cmdate.getTime() - 5 * 60 * 1000);
        for (int tries = 0; tries < 40 && main.cmcount == 1; tries++) {
            tapRow(main, 0);
            back(main);
        }
        assertEquals(2, main.cmcount);
    }
}
