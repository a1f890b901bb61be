/*
 * Shows the user's favorite quotes. Quote ids come from a favorite table opened through
 * MyDBHelper, and each id is looked up in the asset-backed kakugen database, joined with author,
 * to build rows of quote text and author name. setDatabase must run before the loop because it
 * prepares that database and assigns db. Tapping a row saves the quote id under "saved_kakugen_id"
 * in the default SharedPreferences and passes it to MainActivity.favclick. Both database handles
 * are closed in onDestroyView.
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

public class Favorite extends Fragment {

	  private ListView listView;
	    private SQLiteDatabase db;
	    private SQLiteDatabase db2;
	    private DataBaseHelper mDbHelper;
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.list_view, container, false);
		
	      
		 setDatabase();
		 db2 = new MyDBHelper(this.getActivity()).getWritableDatabase();

	      List<Clist_2str1int> favlist = new ArrayList<Clist_2str1int>();
	      // "group by value" returns each favorited id only once even if it was stored repeatedly;
	      // rows come in descending _id order.
	      Cursor favcsr = db2.rawQuery("select value from favorite group by value order by _id desc", null);
	      String query;
	      favcsr.moveToFirst();
	      // With an empty favorite table the count is 0, so the list stays empty.
	      for(int i=0;i<favcsr.getCount();i++){
	    	 

	    	  // The id comes from getInt, so only digits are added to the SQL text. Result columns
	    	  // are 0 id, 1 word, 2 auth_id, 3 author name, 4 about.
	    	  query = "SELECT kakugen.id as id,kakugen.word as word,kakugen.auth_id,author.name,author.about FROM kakugen inner join author on kakugen.auth_id = author.id where kakugen.id="+favcsr.getInt(0);
				Cursor csr = db.rawQuery(query,null);
				    csr.moveToFirst();
					// An id with no matching quote, or a quote with no matching author under the
					// inner join, yields no rows and adds nothing.
					for(int j=0;j<csr.getCount();j++){
						// Row content is the quote id, the quote text and the author name; the
						// about column is read but not shown.
						favlist.add(new Clist_2str1int(csr.getInt(0),csr.getString(1), csr.getString(3)));
						csr.moveToNext();
					}
					csr.close();
					favcsr.moveToNext();
	      }
	      favcsr.close();

	    listView = v.findViewById(R.id.listview);
	    //　ListAdapterを作成。
	    listView.setScrollingCacheEnabled(false);
	    ListAdapter adapter = new ListAdapter(getActivity(), favlist);
	    listView.setAdapter(adapter);
	    
	      //リスト内項目選択時の動作
	      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
		            // クリックされたアイテムを取得します
		     Clist_2str1int item = (Clist_2str1int) parent.getItemAtPosition(position);
		 	try {
				// commit writes the id synchronously, so it is stored before favclick runs.
				PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("saved_kakugen_id", item.getID()).commit();
				Log.v("myarg","lvから"+item.getID());
				
				//インターフェースメソッドを呼び出す
				((MainActivity)getActivity()).favclick(item.getID());
			}catch(ClassCastException e){
				throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");

			}			
			}});
	      
		return v;
		
	  }

	    private void setDatabase() {

	        // Each onCreateView builds a new helper, and createEmptyDataBase copies the asset only
	        // when the file is missing or has another version.
	        mDbHelper = new DataBaseHelper(getActivity());
	        try {

	            mDbHelper.createEmptyDataBase();
	            db = mDbHelper.openDataBase();

	        } catch (IOException ioe) {

	            // Copy failures surface as an Error, ending the view setup.
	            throw new Error("Unable to create database");

	        } catch (SQLException sqle) {

	            throw sqle;

	        }

	    }

	    //終了時にデータベース閉じる
	    @Override
		public void onDestroyView() {
	    	// Both handles opened in onCreateView are released here, so each view creation pairs
	    	// with one close.
	    	db.close();
	    	db2.close();
			super.onDestroyView();
		}

	  	// 一行分のデータ設定クラス
	  	class ListAdapter extends ArrayAdapter<Clist_2str1int> {

	  		private LayoutInflater mInflater;
	  		/**
	  		 * Reassigned on each bind, so they refer to the cells of the row being bound.
	  		 */
	  		private TextView text1,text2;
	    	public ListAdapter(Context context, List<Clist_2str1int> objects) {
		      super(context, 0, objects);
		      mInflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
	    	}
	 
	    	@Override
	    	public View getView(int position, View convertView, ViewGroup parent) {
	    		final Clist_2str1int item = getItem(position);
	    		if (convertView == null) {
	    			// In this row layout, genrename shows the quote text and name shows the
	    			// author. Rows stay enabled here, unlike in Category, so the list's item click
	    			// listener receives taps.
	    			convertView = mInflater.inflate(R.layout.row_one_kakugen, null);
	    		}
		      // レイアウトID指定。
	  
	    		if(item != null){
	    			text1 = convertView.findViewById(R.id.genrename);
	    			text1.setText(item.getTextData1());
	 
	    			text2 = convertView.findViewById(R.id.name);
	    			text2.setText(item.getTextData2());
	  
	    		}
		      return convertView;
		    }
	  	}

}
