/*
 * Robolectric tests of the browse screens, driven through the Screens helpers. A category grid
 * leads to a list of sayings and then to one saying. People lead from a kana index to authors,
 * then to each author's sayings. Each back press must restore both the previous fragment and its
 * action bar title. The saying page's HTML is read from the WebView's last loadDataWithBaseURL
 * call, so the tests inspect the markup, not what it renders. Counts and texts come from the
 * bundled database.
 */
package jp.co.garrovia.kakugen;

import static jp.co.garrovia.kakugen.Screens.back;
import static jp.co.garrovia.kakugen.Screens.idle;
import static jp.co.garrovia.kakugen.Screens.list;
import static jp.co.garrovia.kakugen.Screens.pick;
import static jp.co.garrovia.kakugen.Screens.row;
import static jp.co.garrovia.kakugen.Screens.start;
import static jp.co.garrovia.kakugen.Screens.tapRow;
import static jp.co.garrovia.kakugen.Screens.text;
import static jp.co.garrovia.kakugen.Screens.title;
import static jp.co.garrovia.kakugen.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Returns the data string of the most recent loadDataWithBaseURL call on the top fragment's
     * webView1.
     */
    private static String page(MainActivity main) {
        WebView web = top(main).getView().findViewById(R.id.webView1);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void categoryListsItsSayingsAndBackUnwindsWithTitles() {
        MainActivity main = start();
        pick(main, 1);
        ListView grid = list(main);
        // Drawer entry 1 gives a grid of 25 rows, and the i cell of the last row must be
        // invisible.
        assertEquals(25, grid.getCount());
        View last = row(grid, 24);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.i).getVisibility());

        // A category is chosen by clicking the cell view itself, not the row; idle lets the
        // fragment transaction commit.
        row(grid, 0).findViewById(R.id.i).performClick();
        idle();
        assertEquals("努力", title(main));
        assertEquals(Listview.class, top(main).getClass());
        ListView sayings = list(main);
        // Each row's genrename text is the saying itself, which the saying page must then show in
        // its kakugen view.
        assertEquals(5, sayings.getCount());
        String word = ((TextView) row(sayings, 0).findViewById(R.id.genrename)).getText().toString();

        tapRow(main, 0);
        assertEquals(Kakugenview.class, top(main).getClass());
        assertEquals(word, text(main, R.id.kakugen));

        // Each back press pops one screen and must restore that screen's title as well as its
        // content.
        back(main);
        assertEquals("努力", title(main));
        assertEquals(Listview.class, top(main).getClass());
        back(main);
        assertEquals("カテゴリー", title(main));
        assertEquals(Category.class, top(main).getClass());
    }

    @Test
    public void peopleLeadFromKanaToAuthorsToTheirSayingsAndBack() throws java.io.IOException {
        MainActivity main = start();
        pick(main, 2);
        ListView kana = list(main);
        assertEquals(10, kana.getCount());
        // The test expects row 7 of the kana grid to show its u cell and hide its e cell.
        View ya = row(kana, 7);
        assertEquals(View.VISIBLE, ya.findViewById(R.id.u).getVisibility());
        assertEquals(View.INVISIBLE, ya.findViewById(R.id.e).getVisibility());

        // The a cell of row 0 opens the authors under that kana, and the title quotes the kana.
        row(kana, 0).findViewById(R.id.a).performClick();
        idle();
        assertEquals("人物から検索「あ」", title(main));
        ListView authors = list(main);
        assertEquals(2, authors.getCount());
        for (int i = 0; i < 2; i++) {
            // Each author row must carry a loaded icon drawable.
            assertNotNull(((ImageView) row(authors, i).findViewById(R.id.icon)).getDrawable());
        }

        tapRow(main, 0);
        assertEquals("アインシュタイン", title(main));
        assertEquals(3, list(main).getCount());
        tapRow(main, 0);
        assertEquals("アインシュタイン", text(main, R.id.author));
        // The picture and the stylesheet are both given as relative paths, so they resolve against
        // the base URL the page is loaded with.
        assertTrue(page(main).contains("img/kakugen_1.jpg"));
        assertTrue(page(main).contains("相対性理論"));
        assertTrue(page(main).contains("href=\"./style.css\""));
        // A Scanner delimited by \A reads the whole stream as one token; the stylesheet must
        // define the .main and .menuLineDoubleLightW2 rules the page uses.
        String css = new java.util.Scanner(main.getAssets().open("style.css")).useDelimiter("\\A").next();
        assertTrue(css.contains(".main") && css.contains(".menuLineDoubleLightW2"));

        back(main);
        assertEquals("アインシュタイン", title(main));
        back(main);
        assertEquals("人物から検索「あ」", title(main));
        back(main);
        assertEquals("人物から検索", title(main));
        assertEquals(People.class, top(main).getClass());
    }

    @Test
    public void aSayingWithoutAPictureOrAuthorDropsThoseParts() {
        MainActivity main = start();
        // categoryclick2 opens a saying by id without going through the lists; saying 9 has an
        // author but no picture, so no img tag may appear.
        main.categoryclick2(9);
        idle();
        assertEquals("ゲーテ", text(main, R.id.author));
        assertFalse(page(main).contains("<img"));
        assertTrue(page(main).contains("ファウスト"));

        // Saying 31 must render without the menuLineDoubleLightW2 markup.
        main.categoryclick2(31);
        idle();
        assertEquals("時は金なり。", text(main, R.id.kakugen));
        assertFalse(page(main).contains("menuLineDoubleLightW2"));
    }
}
