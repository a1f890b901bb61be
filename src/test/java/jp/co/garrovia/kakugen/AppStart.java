/*
 * Runs the launch as a smoke check rather than a set of asserts. It resolves the package's launch
 * intent, starts that activity, and prints the splash countdown once a second. It then opens
 * whatever activity the splash started and prints the action bar title, each drawer entry, and the
 * saying and author on screen. open turns an intent into a running activity and drains the main
 * looper, so posted work has run before any view is read.
 */
package jp.co.garrovia.kakugen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric, and prints what it shows. Run by the
 * README's start command; the test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launch intent's component names the splash activity; open relies on getComponent
        // being set.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jp.co.garrovia.kakugen");
        Activity splash = open(launch);
        TextView timer = splash.findViewById(R.id.timer);
        // Five one-second steps give the splash its full countdown; if it had started nothing by
        // then, getNextStartedActivity would return null and open would throw a
        // NullPointerException.
        for (int second = 0; second < 5; second++) {
            System.out.println(timer.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The cast is needed for getSupportActionBar.
        AppCompatActivity main = (AppCompatActivity) open(shadowOf(splash).getNextStartedActivity());
        System.out.println("== " + main.getSupportActionBar().getTitle());
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  [" + i + "] " + drawer.getItemAtPosition(i));
        }
        System.out.println(((TextView) main.findViewById(R.id.kakugen)).getText());
        System.out.println("    " + ((TextView) main.findViewById(R.id.author)).getText());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, so any launched activity type
        // can be built.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible; the
        // idle that follows runs the tasks they posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
