/*
 * Robolectric tests of MainActivity as a whole. They check the eight drawer entries with the
 * fragment and title each one sets, the home button opening and closing the drawer, today's saying
 * and its favourite menu item, the about page, the privacy-policy link, and the exit confirmation.
 * Screens drives each step and drains the main looper after it. settle draws frames so the
 * drawer's slide ends before its state is read.
 */
package jp.co.garrovia.kakugen;

import static jp.co.garrovia.kakugen.Screens.back;
import static jp.co.garrovia.kakugen.Screens.menu;
import static jp.co.garrovia.kakugen.Screens.pick;
import static jp.co.garrovia.kakugen.Screens.start;
import static jp.co.garrovia.kakugen.Screens.text;
import static jp.co.garrovia.kakugen.Screens.title;
import static jp.co.garrovia.kakugen.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerEntriesSwapTheContentAndTitleAndHomeTogglesTheDrawer() {
        MainActivity main = start();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Eight entries: the six screens below, then the privacy policy at 6 and exit at 7.
        assertEquals(8, drawer.getCount());
        assertEquals("今日の名言", title(main));

        Class<?>[] screens = {Today.class, Category.class, People.class, Favorite.class, Search.class, detail.class};
        // Walking the entries backward ends on Today, so the home-button checks start from today's
        // saying and its title.
        for (int entry = screens.length - 1; entry >= 0; entry--) {
            pick(main, entry);
            assertEquals(screens[entry], top(main).getClass());
            assertEquals(drawer.getItemAtPosition(entry), title(main));
        }

        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        // An open drawer must switch the title to another one and restore the screen's title when
        // it closes.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Screens.settle(main);
        assertTrue(layout.isDrawerOpen(drawer));
        assertEquals("名言格言2500", title(main));
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Screens.settle(main);
        assertFalse(layout.isDrawerOpen(drawer));
        assertEquals("今日の名言", title(main));
    }

    @Test
    public void todaysSayingIsPickedByTheLocalDateAndKeyedForTheFavouriteMenu() {
        MainActivity main = start();
        // Today stores the id it shows under saved_kakugen_id; the default of 0 would mean nothing
        // was stored.
        int shown = PreferenceManager.getDefaultSharedPreferences(main).getInt("saved_kakugen_id", 0);

        SQLiteDatabase db = new DataBaseHelper(main).openDataBase();
        Cursor all = db.rawQuery("SELECT kakugen.id, word, name FROM kakugen JOIN author ON auth_id = author.id ORDER BY kakugen.id", null);
        // This recomputes Today's pick: the row at the day number modulo the saying count, with
        // rows ordered by id. For example, with 2500 sayings on day 19800, 19800 % 2500 = 2300, so
        // offset 2300. LocalDate.now uses the default zone, which matches the local offset Today
        // adds.
        all.moveToPosition((int) (LocalDate.now().toEpochDay() % all.getCount()));
        assertEquals(all.getInt(0), shown);
        assertEquals(all.getString(1), text(main, R.id.kakugen));
        assertEquals(all.getString(2), text(main, R.id.author));
        all.close();
        db.close();

        // A saying that is not yet a favourite offers action_settings; after it is added,
        // reopening Today must offer star instead.
        Menu menu = menu(main);
        assertTrue(menu.findItem(R.id.action_settings).isVisible());
        assertFalse(menu.findItem(R.id.star).isVisible());
        main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        pick(main, 0);
        menu = menu(main);
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
        assertTrue(menu.findItem(R.id.star).isVisible());

        // Back only closes an open drawer, and does nothing at the Today root: the saying stays,
        // and so does its favourite item.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // settle lets the drawer finish opening, so the first back finds it open.
        Screens.settle(main);
        back(main);
        assertTrue(menu(main).findItem(R.id.star).isVisible());
        back(main);
        assertTrue(menu(main).findItem(R.id.star).isVisible());
    }

    @Test
    public void aboutShowsTheDescription() {
        MainActivity main = start();
        // Entry 5 is the about page, whose layout holds the description as its first child.
        pick(main, 5);
        View page = top(main).getView();
        assertEquals(main.getString(R.string.desc), ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
    }

    @Test
    public void privacyPolicyOpensThePageInTheBrowser() {
        MainActivity main = start();
        // Entry 6 fires an ACTION_VIEW intent for the policy page and must leave the current
        // screen and title as they were.
        pick(main, 6);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://publisher.example/pp/app.html", intent.getDataString());
        assertEquals("今日の名言", title(main));
    }

    @Test
    public void exitAsksFirstAndOnlyLeavesOnConfirm() {
        MainActivity main = start();
        pick(main, 1);
        // Opening a category's sayings first gives the back stack an entry to check after a
        // cancelled exit.
        main.categoryclick("努力");
        Screens.idle();
        pick(main, 7);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("アプリを終了します。", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Cancelled, the exit leaves the screen it came from, and back still steps up from it.
        back(main);
        assertEquals("カテゴリー", title(main));

        pick(main, 7);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("終了する", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Only the positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }
}
