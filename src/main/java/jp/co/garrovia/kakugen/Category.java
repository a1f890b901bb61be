/*
 * Reads a JSON array of category entries from the app's assets, pairs consecutive entries into
 * two-column rows and shows them in a ListView. onCreateView reads the asset text and parses the
 * "category" field of the first 49 objects. It holds each even-indexed name as the left cell and
 * adds a Clist_2str when the odd-indexed partner arrives; the 49th entry becomes a final row with
 * an empty right cell. The inner ListAdapter binds both cells of each row and sends a tap on
 * either cell to MainActivity.categoryclick with that cell's name, while whole-row selection is
 * switched off.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Fragment {

	  /**
	   * Assigned in onCreateView once the layout is inflated, then given the adapter built from
	   * the parsed rows.
	   */
	  private ListView listView;
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grid, container, false);

	    // JSONファイルの読み込み  category.json
	    StringBuffer sb = new StringBuffer();
	    // Declared outside the try so the finally block can close it after reading.
	    BufferedReader reader = null;
	    try {
	      reader = new BufferedReader(new InputStreamReader(
	          getActivity().getAssets().open("category.json")));

	      // JSONテキストを一行ずつ読み込み
	      String line;
	      // Each line is appended without its line break, so the whole asset becomes one string
	      // for JSONArray.
	      while ((line = reader.readLine()) != null) {
	    	  sb.append(line);
	      }
	    } catch (IOException e) {
	      // On a read failure sb keeps whatever was read, and the parse below may then fail and
	      // leave the list empty or partial.
	      e.printStackTrace();
	    } finally {
	      try {
	        reader.close();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	    // 解析 json
	    String jsonstr = sb.toString();
	    List<Clist_2str> cate_list = new ArrayList<Clist_2str>();

	    try {
	      // If the array has fewer than 49 objects, getJSONObject throws JSONException, which is
	      // caught below, and the rows added so far are still shown.
	      JSONArray jArr0 = new JSONArray(jsonstr);
	      String stashleft = null;
	      // Trace: i=0 holds name A, i=1 adds (A,B), and so on until i=47 completes the 24th row;
	      // i=48 is even, so its name is held and the block below adds it as row 25, at position
	      // 24.
	      for (int i = 0; i < 49; i++) {
	        JSONObject jObj = jArr0.getJSONObject(i);
	        // 0,2,4,6行目のデータ=左列のデータは残しておいて今行にデータ無し
	        if(i%2==0){
	    		stashleft = jObj.getString("category");
	    	}else{
	        	String stashright = jObj.getString("category");
	        	cate_list.add(new Clist_2str(stashleft, stashright));
	        	// Cleared so a held left name is never reused for the next pair.
	        	stashleft = null;
	        }
	        //48%2=0の時がある
	        if(i==48){
	        	// Same object that was just held at the even branch, so the last row is (name,
	        	// "").
	        	String stashright = jObj.getString("category");
	      	  cate_list.add(new Clist_2str(stashright, ""));
	        }
	      }
	    } catch (JSONException e) {
	      e.printStackTrace();
	    }
	    listView = v.findViewById(R.id.listview);
	    //　ListAdapterを作成。
	    listView.setScrollingCacheEnabled(false);
	    // Rows are fixed at this point; the adapter only displays them and reacts to cell taps.
	    ListAdapter adapter = new ListAdapter(getActivity(), cate_list);
	    listView.setAdapter(adapter);
		return v;
	  }
	  // 一行分のデータ設定クラス
	  class ListAdapter extends ArrayAdapter<Clist_2str> {

	    private LayoutInflater mInflater;
	    /**
	     * Reassigned on every getView call, so they always refer to the cells of the row currently
	     * being bound; only text1 and text2 are used.
	     */
	    private TextView text1,text2,text3,text4,text5;
	    public ListAdapter(Context context, List<Clist_2str> objects) {
	      super(context, 0, objects);
	      mInflater = (LayoutInflater)context.getSystemService(
	          Context.LAYOUT_INFLATER_SERVICE);
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      final Clist_2str item = getItem(position);
	      if (convertView == null) {
	        // A view is inflated only when none is recycled; reused views get their texts,
	        // visibility and listeners reset below.
	        convertView = mInflater.inflate(R.layout.row_2col, null);
	      }
	      // レイアウトID指定。
	  
	      if(item != null){
	        text1 = convertView.findViewById(R.id.a);
	        text1.setText(item.getTextData1());
	 
	        text2 = convertView.findViewById(R.id.i);
	        text2.setText(item.getTextData2());
	  
	      } 
	      // Position 24 is the final row, whose right cell is the empty string, so that cell is
	      // hidden. The else branch restores visibility because a recycled view may have been
	      // hidden earlier.
	      if(position == 24){
	      	text2.setVisibility(View.INVISIBLE);
	      }else{
	      	text2.setVisibility(View.VISIBLE);
	      }
	      // A new listener is attached on each bind, so a recycled view reports the category of
	      // the row it now shows, taken from the captured item.
	      text1.setOnClickListener(new View.OnClickListener() {
	    	    	@Override
	    	    	public void onClick(View view) {
	    	    		// The host activity must be a MainActivity, or the cast throws on tap.
	    	    		String category = item.getTextData1();
	    	    		//インターフェースメソッドを呼び出す
	    	    		((MainActivity)getActivity()).categoryclick(category);
	    	    	}
	    	    });
	      text2.setOnClickListener(new View.OnClickListener() {
	    	    	@Override
	    	    	public void onClick(View view) {
	    	    		String category = item.getTextData2();
	    	    		//インターフェースメソッドを呼び出す
	    	    		((MainActivity)getActivity()).categoryclick(category);
	    	    		        	
	    	    	}
	    	    });

	      return convertView;
	    }
	 
	  //---タッチイベント無効化 ---------------
	  @Override
	    public boolean areAllItemsEnabled() {
	      // Together with isEnabled, this stops rows from being selected as a whole, so taps
	      // arrive only through the two cell listeners.
	      return false;
	    }

	    @Override
	    public boolean isEnabled(int position) {
	      return false;
	    }
	  }

}
