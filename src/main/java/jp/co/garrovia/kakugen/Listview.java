/*
 * Lists sayings for one author or one category, chosen by the "from" argument, and hands a tapped
 * saying on to the hosting MainActivity. A join of kakugen and author, sorted by word, fills a
 * list of Clist_2str1int rows that the inner ListAdapter shows. A tap saves the saying id in the
 * default shared preferences and then calls the activity method matching "from". The database
 * connection is opened in onCreateView and closed in onDestroyView.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Listview extends Fragment {

	private ListView listView;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.list_view,
				container, false);

		Bundle mFragmentData = getArguments();
		int people_id = mFragmentData.getInt("people_id");
		final String category = mFragmentData.getString("category");
		// The value of from picks both the query and, later, the click callback; "people" and
		// "category" are the handled values.
		final String from = mFragmentData.getString("from");

		setDatabase();
		
	    List<Clist_2str1int> items = new ArrayList<Clist_2str1int>();
	    Cursor cr;
	    String sql;
	    String[] args = null;
	    
	    if(from.equals("people")){
	    	// The author id is placed in the SQL text directly, while the category below goes
	    	// through args.
	    	sql = "SELECT kakugen.id as id,kakugen.word as word,kakugen.auth_id,author.name,author.about FROM kakugen inner join author on kakugen.auth_id = author.id where kakugen.auth_id=" + people_id + " order by word";
	    }
	    else if(from.equals("category")){
	    	// the category is bound as a parameter rather than concatenated
	    	sql = "SELECT kakugen.id as id,kakugen.word as word,kakugen.auth_id,author.name,author.about FROM kakugen inner join author on kakugen.auth_id = author.id where kakugen.category=?  order by word";
	    	args = new String[] { String.valueOf(category) };
	    }
	    else sql = "";
	    cr = db.rawQuery(sql,args);
	    cr.moveToFirst();
	    for(int j =0;j<cr.getCount();j++){
		    // Each row takes the id (column 0), the word (column 1) and the author name (column
		    // 3).
		    items.add(new Clist_2str1int(cr.getInt(0),cr.getString(1),cr.getString(3)));
		    cr.moveToNext();
	    }
	    cr.close() ;

		// 格言のリスト
		listView = rootView.findViewById(R.id.listview);
		listView.setScrollingCacheEnabled(false);

		ListAdapter adapter = new ListAdapter(this.getActivity(), items);
		listView.setAdapter(adapter);

		// リストの行がクリックされた時のリスナー
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Clist_2str1int item = (Clist_2str1int) parent.getItemAtPosition(position);

				try {
				// 選択した格言のIDを保存し、アクティビティに通知する
					 int saved_id = item.getID();
					 // commit() writes synchronously, so the id is stored before the activity is
					 // notified.
					 PreferenceManager.getDefaultSharedPreferences(Listview.this.getActivity()).edit()
						.putInt("saved_kakugen_id", saved_id).commit();
				    Log.v("myarg","lvから" + item.getID());


					// If the host is not a MainActivity, the cast fails and a ClassCastException
					// with a custom message is thrown instead.
					MainActivity activity = (MainActivity) Listview.this
							.getActivity();
					if (from.equals("people")) {
						activity.peopleclick3(item.getID());
					} else if (from.equals("category")) {
						activity.categoryclick2(item.getID());
					}

				} catch (ClassCastException e) {
					throw new ClassCastException(
							"activity が OnOkBtnClickListener を実装していません.");
				}
			}

		});

		return rootView;
	}

	/**
	 * Passes 0 as the layout resource because getView inflates its own row layout; text1 and text2
	 * are reassigned on every getView call.
	 */
	class ListAdapter extends ArrayAdapter<Clist_2str1int> {

		private LayoutInflater mInflater;
		private TextView text1;
		private TextView text2;


		public ListAdapter(Context context, List<Clist_2str1int> items) {
			super(context, 0, items);

			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Clist_2str1int item = this.getItem(position);

			// A recycled row already has the row_one_kakugen layout, so only a missing view is
			// inflated.
			if (null == convertView) {
				convertView = this.mInflater.inflate(R.layout.row_one_kakugen,
						null);
			}

			// When getItem gives null, the row is returned with whatever text it already held.
			if (item != null) {


				text1 = convertView.findViewById(R.id.genrename);
				text1.setText(item.getTextData1());
				text2 = convertView.findViewById(R.id.name);
				text2.setText(item.getTextData2());
			}

			return convertView;
		}

	}
	
	/**
	 * Same setup order as in the single-saying view: create the database file, then open it, with
	 * an IOException turned into an Error.
	 */
	private void setDatabase() {
		mDbHelper = new DataBaseHelper(this.getActivity());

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
	 
    @Override
    public void onDestroyView() {

    	// Closes the connection opened in onCreateView; the list does not read the cursor again
    	// after creation.
    	db.close();

    	super.onDestroyView();
    }
	
}
