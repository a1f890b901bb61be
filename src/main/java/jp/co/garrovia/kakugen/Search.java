/*
 * Searches the kakugen table for rows whose word contains the typed text and lists each match with
 * its author's name. The search button and the keyboard's search action both run doSearch.
 * doSearch queries the database opened in onCreateView and swaps in a new adapter holding the
 * results. Tapping a result stores its id in the default shared preferences and passes it to
 * MainActivity.searchclick. The database stays open until onDestroyView closes it.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Search extends Fragment {
    private EditText edittext;
    private Button gosearch;
    private ListView listView;
    //DB用変数
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_view_s, container, false);

        setDatabase();
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the input and the list
        // stay visible instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        listView = v.findViewById(R.id.listview);
        listView.setScrollingCacheEnabled(false);

        gosearch = v.findViewById(R.id.gosearch);
        edittext = v.findViewById(R.id.edittext);

        gosearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doSearch(v);
            }
        });

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, yet true is returned for every action,
                // so the text field consumes all editor actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v);
                }
                return true;
            }
        });

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Clist_2str1int item = (Clist_2str1int) parent.getItemAtPosition(position);
                try {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    Editor editor = pref.edit();
                    // commit writes synchronously, so the id is saved before searchclick runs.
                    editor.putInt("saved_kakugen_id", item.getID()).commit();
                    Log.v("myarg","lvから"+item.getID());
                    ((MainActivity) getActivity()).searchclick(item.getID());
                } catch (ClassCastException e) {
                    throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
                }
            }
        });

        return v;
    }

    private void doSearch(View v){

        List<Clist_2str1int> list = new ArrayList<Clist_2str1int>();

        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of whichever view started the search, the
        // button or the text field.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        Editable tmpText = edittext.getText();
        // Empty input skips the query and leaves the list empty, so searching with a cleared field
        // empties the results shown.
        if (!(tmpText.toString()).equals(""))
        {
            String sql = "SELECT kakugen.id as id,kakugen.word as word,kakugen.auth_id,author.name,author.about FROM kakugen inner join author" +
                    " on kakugen.auth_id = author.id" +
                    " where kakugen.word like ? order by word";

            // The text is bound as a parameter and wrapped in %, so 愛 becomes %愛% and matches
            // words that contain it anywhere. Quotes in the input cannot alter the SQL, but % and
            // _ typed by the user still act as LIKE wildcards.
            Cursor cur = db.rawQuery(sql,new String[]{"%" + tmpText.toString() + "%"});
            cur.moveToFirst();

            for (int i = 0; i < cur.getCount(); i++) {
                // Reads columns 0, 1 and 3, which are the id, the word and the author's name in
                // the SELECT's order.
                Clist_2str1int cells = new Clist_2str1int(cur.getInt(0),cur.getString(1),cur.getString(3));
                list.add(cells);
                cur.moveToNext();
            }
            cur.close();
        }
        else
        {
            list.clear();
        }

        // A new adapter replaces the previous one on each search, so earlier results are dropped
        // rather than merged.
        ListAdapter adapter = new ListAdapter(getActivity(), list);
        listView.setAdapter(adapter);

    }   //doSearchここまで


    class ListAdapter extends ArrayAdapter<Clist_2str1int> {
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<Clist_2str1int> objects) {
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            final Clist_2str1int item = getItem(position);
            View view = convertView;

            if(view == null)
                view = mInflater.inflate(R.layout.row_one_kakugen, null);

            if (item != null) {
                text1 = view.findViewById(R.id.genrename);
                text1.setText(item.getTextData1());

                text2 = view.findViewById(R.id.name);
                text2.setText(item.getTextData2());
            }

            return view;
        }

        /**
         * Shared by all rows and reassigned on each getView call, so they refer only to the row
         * most recently bound.
         */
        private TextView text1;
        private TextView text2;
    }


//DB利用準備
    private void setDatabase(){
        //データベースの準備
        mDbHelper = new DataBaseHelper(getActivity());
        // createEmptyDataBase runs before openDataBase. An IOException from either becomes an
        // Error, while an SQLException is rethrown unchanged.
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }catch(SQLException sqle){
            throw sqle;
        }
    }

    /**
     * Closes the connection opened in onCreateView before the base class destroys the view.
     */
    public void onDestroyView(){
        db.close();
        super.onDestroyView();
    }

}
