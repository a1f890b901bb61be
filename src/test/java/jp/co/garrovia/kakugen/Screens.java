/*
 * Static helpers shared by the Robolectric tests. Each one acts on MainActivity and then drains
 * the main looper, so posted work and fragment transactions are done before the next read. Views
 * are looked up in the fragment now in content_frame, so after any pick, tap or back the helpers
 * see the newest screen. Rows are built fresh from the adapter, not taken from the list on screen.
 */
package jp.co.garrovia.kakugen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

/** Drives MainActivity as a person would: drawer entries, rows, the options menu and back. */
final class Screens {
    private Screens() {
    }

    static MainActivity start() {
        // setup takes the activity from create through visible; idle then runs what those steps
        // posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs frames for a second, so that the drawer's slide ends. */
    static void settle(MainActivity main) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms add up to one second; the decor view is drawn on each frame so
        // its animations move on.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * With a null view, the entry is passed as both position and id.
     */
    static void pick(MainActivity main, int entry) {
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, entry, entry);
        idle();
    }

    static void back(MainActivity main) {
        main.onBackPressed();
        idle();
    }

    /** The fragment on top of content_frame. */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static ListView list(MainActivity main) {
        return top(main).getView().findViewById(R.id.listview);
    }

    static View row(ListView list, int position) {
        // The adapter is asked for a new view with no recycled one, so rows off screen can be read
        // too; the result is not the view attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    static void tapRow(MainActivity main, int position) {
        ListView list = list(main);
        // The fresh row is passed as the clicked view, with position also used as the id.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) top(main).getView().findViewById(id)).getText().toString();
    }

    static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /** The options menu as MainActivity builds and prepares it. */
    static Menu menu(MainActivity main) {
        // A new RoboMenu is built on each call, so its items show the activity's current state and
        // keep no earlier changes.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        return menu;
    }
}
