/*
 * Hosts a navigation drawer whose rows pick sections, each shown as a fragment in content_frame,
 * while the public click methods put deeper screens over or in place of them. Those methods record
 * the depth in subPage. onBackPressed reads selectedPosition and subPage to remove the top
 * fragment, or to rebuild a section, and then restores its title from values saved in shared
 * preferences. fav and regi decide which favorite action appears. regi comes from counting rows of
 * favorite.db whose value equals the saved_kakugen_id preference, and the two action items insert
 * or delete that row. Interstitials are preloaded by loadAd and shown by showInterstitial on some
 * back presses.
 */
package jp.co.garrovia.kakugen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    /**
     * Drawer section now shown, 0 to 5. Position 6 leaves it unchanged, and position 7 sets it
     * only briefly before giving back the old value.
     */
    int selectedPosition = 0;
    /**
     * Values set by the click methods: categoryclick 1, categoryclick2 2, peopleclick 1,
     * peopleclick2 2, peopleclick3 3, favclick and searchclick 1. selectItem resets it to 0 for
     * sections 1 to 5.
     */
    int subPage = 0;//サブページの階層
    /**
     * True only while a screen that shows a single saying is up; while false, onPrepareOptionsMenu
     * hides both favorite items.
     */
    Boolean fav = false;
    /**
     * Whether the saying under saved_kakugen_id already has a row in the favorite table; it picks
     * the add item (false) or the remove item (true).
     */
    Boolean regi = false;
    /**
     * Number of interstitials shown so far; while it is 0, the next ad skips the five-minute
     * check.
     */
    public int cmcount = 0;
    /**
     * Time of the last interstitial shown; showInterstitial measures elapsed minutes from here.
     */
    public Date cmdate = new java.util.Date();
    /**
     * Interstitial ready to show, or null while none is loaded or after the last one was dismissed
     * or failed to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Connection to favorite.db; each favorite method opens it and closes it again before
     * returning.
     */
    private SQLiteDatabase db2;
    private GoogleApiClient client;
    private DataBaseHelper mDbHelper;
    /**
     * Opened by setDatabase and closed together with db2 at the end of each favorite method.
     */
    private SQLiteDatabase db;
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Activity label, shown in the action bar while the drawer is open.
     */
    private CharSequence mDrawerTitle;
    /**
     * Latest title given to setTitle, put back in the action bar when the drawer closes.
     */
    private CharSequence mTitle;
    /**
     * Drawer labels; a row's index becomes the position passed to selectItem, so the array's order
     * must match selectItem's branches.
     */
    private String[] mSectionTitles;
    private static final String TAG = "MyActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);




        // Pins the app to the day theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (insetsController != null) {
            // Disable light navigation bars.
            insetsController.setAppearanceLightNavigationBars(false);
        }


        //広告
        AdView adview = this.findViewById(R.id.adView);
        // The banner is requested once here; nothing reloads it later.
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        //広告ロード
        if (interstitialAd == null) {
            // Preloads an interstitial so one can already be ready on the first back press that
            // allows it.
            loadAd();
        }

        //ドロワーメニュー
        mTitle = mDrawerTitle = getTitle();
        mSectionTitles = getResources().getStringArray(R.array.planets_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        // A transparent scrim keeps the content undimmed behind the open drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.drawer_list_item, mSectionTitles));

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // The home button becomes the drawer button, because onOptionsItemSelected forwards its
        // taps to mDrawerToggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle swaps the title while the drawer is open and invalidates the menu on each
        // change, so onPrepareOptionsMenu runs again.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {


            @Override
            public void onDrawerClosed(View drawerView) {
                getSupportActionBar().setTitle(mTitle);
                supportInvalidateOptionsMenu();
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                supportInvalidateOptionsMenu();
            }
        };


        // Without this listener the toggle's callbacks never run and its icon does not follow the
        // drawer.
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Today is only built on first launch. After recreation the fragment manager restores the
        // content, but selectedPosition and subPage start again at 0 as plain fields.
        if (savedInstanceState == null) {
            selectItem(0);
        }


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    @Override
    public void onBackPressed() {

        //広告ロード

        if (interstitialAd == null) {

            // Requests a new interstitial if the last load failed or the previous ad was used up,
            // so one may be ready for showInterstitial below.
            loadAd();
        }


        Log.v("myarg", "selectedPosition:" + selectedPosition + "," + "subPage:" + subPage);
        // While the drawer is open, back only closes it and leaves every screen and counter as it
        // is.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else

        {
            // Back at the Today root keeps its saying. Elsewhere back leaves a single saying or
            // shows none, and only screens that show one set fav again, so both items are hidden.
            if (selectedPosition != 0) {
                fav = false;
            }
            // At Today back does nothing. super.onBackPressed is never called here, so back never
            // closes the activity; only the exit dialog does.
            if (selectedPosition == 0) {

            } else if (selectedPosition == 1) {

                // subPage 1 means categoryclick added a Listview over Category. findFragmentById
                // returns the most recently added fragment in content_frame, so removing it shows
                // Category again.
                if (subPage == 1) {
                    Log.v("myarg", "check1");
                    subPage = 0;
                    Fragment fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragment = fragmentManager.findFragmentById(R.id.content_frame);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();

                    setTitle("カテゴリー");
                } else if (subPage == 2) {

                    // subPage 2 is a Kakugenview added over the category list. Removing it shows
                    // the list again, and its title is read back from saved_category, which
                    // categoryclick stored.
                    Log.v("myarg", "check2");
                    subPage = 1;
                    showInterstitial();
                    Fragment fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragment = fragmentManager.findFragmentById(R.id.content_frame);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    String string_category = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("saved_category", null);
                    setTitle(string_category);
                } else {
                    Log.v("myarg", "check0");
                }

            } else if (selectedPosition == 2) {
                // peopleclick used replace, so People no longer sits under People_page2; removing
                // that page would leave nothing, and the section is rebuilt instead.
                if (subPage == 1) {
                    subPage = 0;
                    selectItem(2);
                    Log.d("myarg", "subPage1");
                } else if (subPage >= 2) {
                    Log.d("myarg", "subPage2");

                    // The decrement comes first so the title below fits the revealed screen. For
                    // example, 3 goes to 2 and shows the author's list titled with saved_author; 2
                    // goes to 1 and shows the initial page titled with saved_aiu.
                    subPage--;
                    //サブページ削除
                    Fragment fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragment = fragmentManager.findFragmentById(R.id.content_frame);
                    FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                    transaction2.remove(fragment);
                    transaction2.commit();

                    if (subPage == 1) {
                        String string_aiu = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("saved_aiu", null);
                        setTitle("人物から検索「" + string_aiu + "」");
                    } else if (subPage == 2) {
                        showInterstitial();
                        String string_author = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("saved_author", null);
                        setTitle(string_author);
                    }
                } else {
                    Log.d("myarg", "!!subPage" + subPage);
                }
            } else if (selectedPosition == 3) {
                // subPage 1 is a saying added over the Favorite list. At the root, back does
                // nothing.
                if (subPage == 1) {
                    showInterstitial();
                    subPage = 0;
                    Fragment fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragment = fragmentManager.findFragmentById(R.id.content_frame);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    setTitle("お気に入り");
                }
            } else if (selectedPosition == 4) {
                // subPage 1 is a saying added over Search. At the Search root, back opens the
                // drawer instead.
                if (subPage == 1) {
                    showInterstitial();
                    subPage = 0;
                    Fragment fragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragment = fragmentManager.findFragmentById(R.id.content_frame);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    setTitle("フリーワード検索");
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);

                }
            } else if (selectedPosition == 5) {
                // Section 5 has no sub-screens, so back only opens the drawer.
                mDrawerLayout.openDrawer(mDrawerList);

            }

            // Exit gives back the section it was chosen from, so selectedPosition is below 6 here
            // and the menu is rebuilt.
            if (selectedPosition < 6) {
                invalidateOptionsMenu();
            }


        }
    }

    /**
     * Requests an interstitial. On success it stores the ad and attaches a callback that clears
     * the field, while it still holds that ad, once the ad is dismissed or fails to show, so one
     * ad is never shown twice and a newer ad is kept. On failure the field stays null, so the
     * next call retries.
     */
    public void loadAd() {


        InterstitialAd.load(MainActivity.this, AD_UNIT_ID,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // Kept in the field so showInterstitial and the null checks in
                        // onBackPressed and onCreate can see it.
                        MainActivity.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        if (MainActivity.this.interstitialAd == interstitialAd) {
                                            MainActivity.this.interstitialAd = null;
                                        }
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        if (MainActivity.this.interstitialAd == interstitialAd) {
                                            MainActivity.this.interstitialAd = null;
                                        }
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Inside this callback the name resolves to the activity's field, so the
                        // next loadAd call starts a fresh request.
                        interstitialAd = null;
                    }
                });


    }

    /**
     * Shows an ad with a one in three chance. Math.random() * 3 falls in [0, 3) and the int cast
     * truncates it to 0, 1 or 2, and only 0 shows. The first ad shows whenever the coin allows.
     * Later ads also need at least five whole minutes since cmdate; for example a diff of 299999
     * ms gives m = 4, so no ad is shown.
     */
    private void showInterstitial() {
        int coin = (int) (Math.random() * 3);

        Date date1 = new java.util.Date();

        // 前回の広告表示からの経過時間
        long diff = (date1.getTime() - cmdate.getTime());

        long ms = TimeUnit.MILLISECONDS.toSeconds(diff);
        long m = TimeUnit.MILLISECONDS.toMinutes(diff);


        // ms and m hold the same diff in whole seconds and whole minutes; only m gates later ads.
        Log.e("myarg", "difftime:" + diff + "ms");
        Log.e("myarg", "difftime:" + ms + "s");
        Log.e("myarg", "difftime:" + m + "分");


        // Both a ready ad and a coin of 0 are needed; otherwise nothing changes, including cmcount
        // and cmdate.
        if (interstitialAd != null && coin == 0) {
            if (cmcount == 0) {
                interstitialAd.show(MainActivity.this);

                cmcount++;
                // Restarts the five-minute window from this show, and loadAd requests the next ad
                // right away.
                cmdate = new java.util.Date();
                loadAd();
            } else if (cmcount > 0) {
                if (m >= 5) {
                    interstitialAd.show(MainActivity.this);
                    cmcount++;
                    cmdate = new java.util.Date();
                    loadAd();
                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }


    private MenuItem menuAddFavorite;
    private MenuItem menuRemoveFavorite;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // action_settings is the add-to-favorites item and star the remove item, matching the
        // insert and delete calls in onOptionsItemSelected.
        menuAddFavorite = menu.findItem(R.id.action_settings);
        menuRemoveFavorite = menu.findItem(R.id.star);
        // fav false hides both items. fav true shows add when regi is false and remove when regi
        // is true, so at most one item is ever visible.
        if (fav) {
            if (regi == false) {
                menuAddFavorite.setVisible(true);
                menuRemoveFavorite.setVisible(false);
            } else {
                menuAddFavorite.setVisible(false);
                menuRemoveFavorite.setVisible(true);
            }
        } else {
            menuAddFavorite.setVisible(false);
            menuRemoveFavorite.setVisible(false);
        }
        // Returning true lets the menu be displayed with the visibility set above.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Log.v("myarg", "click");
            // regi is read back from the table instead of being set to true, so a failed insert,
            // which is only logged, still leaves the add item visible.
            insert_db();
            regi = check_fav();
            invalidateOptionsMenu();
            return true;
        } else if (id == R.id.star) {
            Log.v("myarg", "clickstar");
            delete_db();
            regi = check_fav();
            invalidateOptionsMenu();
            return true;

        }
        // The toggle handles taps on the home button by opening or closing the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the tapped row's index straight to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.v("koko", "`sentaku");
            selectItem(position);

        }
    }

    /**
     * Switches the content to a drawer section. For position 6 selectedPosition keeps its old
     * value, so the chain below rebuilds that section's first screen. Position 7 only opens the
     * exit dialog and then gives back the old value, so a cancelled exit leaves back working.
     */
    private void selectItem(int position) {
        // Kept so position 7 can give back the section that was showing before the exit dialog.
        int shownPosition = selectedPosition;

        if (position != 6) {
            selectedPosition = position;
        } else {
            // Position 6 closes the drawer and opens a web page in an external viewer through
            // ACTION_VIEW.
            mDrawerLayout.closeDrawer(mDrawerList);

            Uri uri = Uri.parse("https://publisher.example/pp/app.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }


        if (selectedPosition == 0) {
            Today fragment = new Today();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            // Today shows a saying, so the favorite items are enabled and regi is checked against
            // saved_kakugen_id.
            fav = true;
            regi = check_fav();

        } else if (selectedPosition == 1) {
            fav = false;
            subPage = 0;
            Category fragment = new Category();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        } else if (selectedPosition == 2) {
            fav = false;
            subPage = 0;

            People fragment = new People();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        } else if (selectedPosition == 3) {
            fav = false;
            subPage = 0;

            Favorite fragment = new Favorite();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        } else if (selectedPosition == 4) {
            subPage = 0;

            fav = false;
            Search fragment = new Search();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        } else if (selectedPosition == 5) {
            subPage = 0;

            fav = false;
            detail fragment = new detail();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

        } else if (selectedPosition == 7) {
            mDrawerLayout.closeDrawer(mDrawerList);
            selectedPosition = shownPosition;
            confirmExit();

        }

        // Positions 6 and 7 keep the current title and drawer check. Positions 0 to 5 index
        // mSectionTitles, so the array must hold at least six entries.
        if (position < 6) {
            mDrawerList.setItemChecked(position, true);
            setTitle(mSectionTitles[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
        }

        Log.d("frag", "af");
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After restoration the toggle icon is matched to the drawer's actual state.
        mDrawerToggle.syncState();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on so the toggle stays correct.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Adds a Listview over Category instead of replacing it, so onBackPressed can remove it and
     * reveal Category again.
     */
    public void categoryclick(String category) {
        subPage = 1;

        setTitle(category);

        Listview fragment = new Listview();


        // commit writes synchronously, so saved_category is already stored when back is pressed
        // from a saying in this list.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("saved_category", category).commit();

        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("from", "category");
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();

    }

    public void categoryclick2(int kakugen_id) {
        // Depth 2 in the category chain; onBackPressed removes this Kakugenview and shows the list
        // again.
        subPage = 2;
        fav = true;
        // check_fav reads saved_kakugen_id as stored at this moment; makerefresh can recompute
        // regi afterwards.
        regi = check_fav();
        setTitle("名言格言2500");
        invalidateOptionsMenu();
        Kakugenview fragment = new Kakugenview();
        Bundle args = new Bundle();
        args.putInt("kakugen_id", kakugen_id);
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();


    }

    /**
     * Unlike the other click methods this uses replace, which is why back at subPage 1 rebuilds
     * People through selectItem(2).
     */
    public void peopleclick(String aiu) {
        subPage = 1;
        fav = false;

        setTitle("人物から検索「" + aiu + "」");

        People_page2 fragment = new People_page2();


        // Stored so that returning from the author list can restore this title.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("saved_aiu", aiu).commit();

        Log.v("myarg1", aiu);

        Bundle args = new Bundle();

        args.putString("aiu", aiu);

        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

    /**
     * The list is added over People_page2. author is saved so back from a saying restores it as
     * the title.
     */
    public void peopleclick2(int people_id, String from, String author) {
        subPage = 2;
        fav = false;
        setTitle(author);
        Listview fragment = new Listview();


        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("saved_author", author).commit();


        Bundle args = new Bundle();
        args.putInt("people_id", people_id);
        args.putString("from", from);

        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();
    }

    public void peopleclick3(int kakugen_id) {
        // Depth 3 is the deepest screen in the people chain; each back removes one added fragment
        // until subPage is 1.
        subPage = 3;

        fav = true;
        regi = check_fav();
        setTitle("名言格言2500");
        invalidateOptionsMenu();
        Kakugenview fragment = new Kakugenview();
        Bundle args = new Bundle();
        args.putInt("kakugen_id", kakugen_id);

        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();
    }

    /**
     * A saying opened from Favorite sits at depth 1; back removes it and shows Favorite again.
     */
    public void favclick(int kakugen_id) {
        subPage = 1;
        fav = true;
        regi = check_fav();
        setTitle("名言格言2500");
        invalidateOptionsMenu();
        Kakugenview fragment = new Kakugenview();
        Bundle args = new Bundle();
        args.putInt("kakugen_id", kakugen_id);
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();
    }

    /**
     * A saying opened from Search sits at depth 1; back removes it and shows Search again.
     */
    public void searchclick(int kakugen_id) {
        subPage = 1;
        fav = true;
        regi = check_fav();
        setTitle("名言格言2500");
        invalidateOptionsMenu();
        Kakugenview fragment = new Kakugenview();
        Bundle args = new Bundle();
        args.putInt("kakugen_id", kakugen_id);
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        transaction.commit();
    }

    /**
     * Recomputes regi for the current saved_kakugen_id and rebuilds the menu with the favorite
     * items enabled.
     */
    public void makerefresh(int n) {

        fav = true;
        regi = check_fav();
        invalidateOptionsMenu();


    }


    private void insert_db() {
        // Without a stored id, key is 0 and the row is written for value 0.
        int key = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("saved_kakugen_id", 0);
        setDatabase();
        db2 = new MyDBHelper(this).getWritableDatabase();
        String str1;
        // key is an int, so it enters the SQL as a bare number.
        str1 = "select count(_id) from favorite where value=" + key + ";";//文字列に接続
        Cursor cursor = db2.rawQuery(str1, null);
        cursor.moveToFirst();
        int count = 0;
        // The count query returns one row, so count ends as its value.
        for (int i = 0; i < cursor.getCount(); i++) {
            count = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();


        // Inserts only when no row holds this value, so repeated taps never add a duplicate.
        if (count < 1) {
            String str = "insert into favorite  (value) values(" + key + ");";
            try {
                db2.execSQL(str);
            } catch (SQLException e) {
                Log.e("ERROR", e.toString());

            }

        }
        // Both connections are closed here; the next favorite call opens them again.
        db2.close();
        db.close();
    }

    private void delete_db() {
        int key = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("saved_kakugen_id", 0);
        setDatabase();
        db2 = new MyDBHelper(this).getWritableDatabase();

        // Removes every row with this value; when none exists, the statement changes nothing.
        String str = "delete from favorite where value=" + key + ";";
        try {
            db2.execSQL(str);

        } catch (SQLException e) {
            Log.e("ERROR", e.toString());

        }
        db2.close();
        db.close();
    }

    private Boolean check_fav() {

        int key = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("saved_kakugen_id", 0);
        Log.v("myarg", "key" + key);
        setDatabase();
        db2 = new MyDBHelper(this).getWritableDatabase();
        String str2;
        str2 = "select count(_id) from favorite where value=" + key + ";";//文字列に接続
        Cursor cursor1 = db2.rawQuery(str2, null);
        cursor1.moveToFirst();
        int count = 0;
        for (int i = 0; i < cursor1.getCount(); i++) {
            count = cursor1.getInt(0);
            cursor1.moveToNext();
        }
        cursor1.close();
        db2.close();
        db.close();

        // Any count of one or more counts as registered.
        if (count < 1) {
            return false;
        } else {
            return true;
        }


    }

    /**
     * createEmptyDataBase failing with IOException raises an Error that ends the app. Each call
     * replaces mDbHelper and db with new objects.
     */
    private void setDatabase() {


        /* データベースがない場合 */
        mDbHelper = new DataBaseHelper(this);
        try {
            mDbHelper.createEmptyDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db = mDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }


    /**
     * Switches to the Favorites section, position 3.
     */
    public void onOkClicked() {
        //Okが押されたときの処理

        selectItem(3);
    }

    /**
     * The positive button finishes the activity. Cancel only dismisses the dialog, and selectItem
     * has already given back selectedPosition.
     */
    public void endappli() {

        //end
        new AlertDialog.Builder(this)
                .setTitle("名言格言2500")
                .setMessage("アプリを終了します。")
                .setPositiveButton("終了する", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                })
                .setNegativeButton("キャンセル", null)
                .show();
    }

    /**
     * Called from selectItem when position 7 is chosen.
     */
    public void confirmExit() {
        endappli();

    }


}
