/*
 * Shows a countdown screen for COUNTER_TIME seconds, then asks MyApplication to show an ad if one
 * is available and opens MainActivity once that completes. The timer rewrites a text view on each
 * one-second tick. onFinish falls back to opening MainActivity directly when the application
 * object is not a MyApplication.
 */
package jp.co.garrovia.kakugen;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        createTimer(COUNTER_TIME);  //スプラッシュカウントダウン開始
    }

    private static final String LOG_TAG = "SplashActivity";    //デバッグ用ログ

    private static final long COUNTER_TIME = 5;     //スプラッシュ表示秒数

    private long secondsRemaining;  //残り秒数

    private CountDownTimer countDownTimer;

    private void createTimer(final long seconds){
        final TextView counterTextView = findViewById(R.id.timer);

        // The total is seconds converted to milliseconds, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding 1 shows whole seconds left; for example
                // 4990 ms gives 4 + 1 = 5.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
                counterTextView.setText("アプリ起動中: " + secondsRemaining + "秒");
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                counterTextView.setText("");

                Application application = getApplication();

                if (!(application instanceof MyApplication)) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                    startMainActivity();
                    return;
                }

                ((MyApplication)application).showAdIfAvailable(
                        SplashActivity.this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                startMainActivity();
                            }
                        });
            }
        };
        countDownTimer.start();
    }

    /** Start the next activity. */
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();
    }

    /** A splash that is left or recreated drops its countdown, so only one opens MainActivity. */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
