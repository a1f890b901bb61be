/*
 * Tests the splash screen under Robolectric. It runs inside MyApplication, and its timer counts
 * down from 5 one second at a time. Nothing starts until five seconds have passed; then
 * MainActivity starts and the splash finishes.
 */
package jp.co.garrovia.kakugen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void countsDownThenOpensMainActivityAndLeavesNoSplashBehind() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof MyApplication);
        TextView timer = splash.findViewById(R.id.timer);
        assertEquals("アプリ起動中: 5秒", timer.getText().toString());

        // After two of the five seconds, 5 − 2 = 3 shows and no activity has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("アプリ起動中: 3秒", timer.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Three more seconds complete the five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
