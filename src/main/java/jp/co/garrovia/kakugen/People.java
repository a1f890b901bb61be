/*
 * Shows a fixed table of kana as ten list rows of five cells, each row one Clist_5str, and passes
 * a tapped cell's kana to MainActivity.peopleclick. onCreateView builds the rows from a literal
 * array and hands them to the inner ListAdapter. The adapter fills one row_5col view per row and
 * hides placeholder cells. Rows cannot be selected as list items, so every click comes from a
 * per-cell listener set in getView. The cast to MainActivity in those listeners means the fragment
 * must be hosted by that activity.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class People extends Fragment {
    private ListView listView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_view, container, false);

        // Rows hold 5, 10 or 15 entries, but the loop below reads only indices 0 to 4 of each, so
        // only the first five kana of a row reach the list. "□" marks an empty cell that getView
        // hides.
        String[][] kana = {{"あ","い","う","え","お"},{"か","き","く","け","こ","が","き","ぐ","げ","ご"},
                {"さ","し","す","せ","そ","ざ","じ","ず","ぜ","ぞ"},{"た","ち","つ","て","と","だ","ぢ","づ","で","ど"},
                {"な","に","ぬ","ね","の"},{"は","ひ","ふ","へ","ほ","ば","び","ぶ","べ","ぼ","ぱ","ぴ","ぷ","ぺ","ぽ"},
                {"ま","み","む","め","も"},{"や","ゆ","よ","□","□"},{"ら","り","る","れ","ろ"},{"わ","□","□","□","□"}};

        List<Clist_5str> list = new ArrayList<Clist_5str>();
        // The bound 10 matches the ten rows of kana; changing the number of rows needs this bound
        // changed too, or the loop skips rows or runs past the array.
        for (int i = 0; i < 10; i++) {
            Clist_5str cells = new Clist_5str();
            cells.setName1(kana[i][0]);
            cells.setName2(kana[i][1]);
            cells.setName3(kana[i][2]);
            cells.setName4(kana[i][3]);
            cells.setName5(kana[i][4]);
            list.add(cells);
        }

        listView = v.findViewById(R.id.listview);

        listView.setScrollingCacheEnabled(false);
        ListAdapter adapter = new ListAdapter(getActivity(), list);

        listView.setAdapter(adapter);

        return v;
    }

    class ListAdapter extends ArrayAdapter<Clist_5str> {
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<Clist_5str> objects) {
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Together with isEnabled returning false for every position, this makes rows plain
         * containers: the list neither highlights nor reports item clicks, and touches reach only
         * the cell listeners set in getView.
         */
        public boolean areAllItemsEnabled() {
            return false;
        }
        public boolean isEnabled(int position) {
            return false;

        }
        public View getView(int position, View convertView, ViewGroup parent) {

            final Clist_5str item = getItem(position);
            View view = convertView;

            // A recycled row view is reused with whatever state it had, so every cell property set
            // below must be set on both branches of each check.
            if (view == null)
                view = mInflater.inflate(R.layout.row_5col, null);

            if (item != null) {
                text1 = view.findViewById(R.id.a);
                text1.setText(item.getName1());

                text2 = view.findViewById(R.id.i);
                text2.setText(item.getName2());
                // INVISIBLE rather than GONE keeps the cell's space, so the columns stay aligned;
                // for example the row {"や","ゆ","よ","□","□"} shows three kana followed by two blank
                // slots. The first column is never "□" in the table, so text1 has no such check.
                if (item.getName2().equals("□")){
                    text2.setVisibility(View.INVISIBLE);
                }
                else
                {
                    // Needed because a recycled view may still be INVISIBLE from an earlier row
                    // that had a placeholder in this column.
                    text2.setVisibility(View.VISIBLE);
                }

                text3 = view.findViewById(R.id.u);
                text3.setText(item.getName3());
                if (item.getName3().equals("□")){
                    text3.setVisibility(View.INVISIBLE);
                }
                else
                {
                    text3.setVisibility(View.VISIBLE);
                }

                text4 = view.findViewById(R.id.e);
                text4.setText(item.getName4());
                Log.v("text",item.getName4()+"");
                if (item.getName4().equals("□")){
                    text4.setVisibility(View.INVISIBLE);
                }else
                {
                    text4.setVisibility(View.VISIBLE);
                }

                text5 = view.findViewById(R.id.o);
                text5.setText(item.getName5());
                if (item.getName5().equals("□")){
                    text5.setVisibility(View.INVISIBLE);
                }else
                {
                    text5.setVisibility(View.VISIBLE);
                }

            }

            // Each listener captures this call's final item, so a click reports the kana of the
            // row the view currently shows; binding a recycled view replaces the listener left by
            // its previous row.
            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).peopleclick(item.getName1());
                }
            });

            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).peopleclick(item.getName2());
                }
            });

            text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).peopleclick(item.getName3());
                }
            });

            text4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).peopleclick(item.getName4());
                }
            });

            text5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)getActivity()).peopleclick(item.getName5());
                }
            });
            return view;
        }
        /**
         * Shared by all rows of this adapter and reassigned on every getView call, so they hold
         * only the views of the row most recently bound.
         */
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private TextView text5;

    }
}
