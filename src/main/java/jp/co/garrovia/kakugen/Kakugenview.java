/*
 * Shows one saying with its author: it reads the saying id from the fragment arguments, looks up
 * the saying text and author id in the kakugen table, then the author's name and about text in the
 * author table. The text fields get the saying and name, and a WebView gets an HTML page with the
 * author's asset image (when one exists) and about text. setDatabase opens a connection in
 * onCreateView, and onDestroyView closes it, so the two calls come in pairs.
 */
package jp.co.garrovia.kakugen;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;

public class Kakugenview extends Fragment {

	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.kakugen,
				container, false);
		Bundle mFragmentData = getArguments();
		// The arguments must be set before the view is created; if the key is absent, getInt gives
		// 0.
		int num = mFragmentData.getInt("kakugen_id");
		
		setDatabase();
		Cursor cr;
		String sql;
		
		sql = "SELECT id,word,auth_id FROM kakugen where id=" + num +";" ;
		cr = db.rawQuery(sql, null);
		cr.moveToFirst();
		int author_id = 0;
		String kakugen="";
		String name="";
		// Each pass overwrites the values, so the last row wins; with no row the defaults stay and
		// the author query below looks up id 0.
		for(int j =0;j<cr.getCount();j++){
			author_id = cr.getInt(2);
			kakugen = cr.getString(1);
			cr.moveToNext();
		}	
		cr.close() ;
		

		sql = "SELECT name,about FROM author where id=" + author_id +";" ;
		cr = db.rawQuery(sql, null);
		cr.moveToFirst();
		String about ="";
		// With no author row, name stays empty, which is not "none", so the author branch below
		// still builds the page with an empty about.
		for(int j =0;j<cr.getCount();j++){
			name = cr.getString(0);
			about = cr.getString(1);
			cr.moveToNext();
		}
		cr.close() ;
		
		TextView tv1 = rootView.findViewById(R.id.kakugen);
		tv1.setText(kakugen);

		TextView tv2 = rootView.findViewById(R.id.author);
		tv2.setText(name);
		
		WebView wv = rootView.findViewById(R.id.webView1);
		Boolean hasImage=true;
		AssetManager am = getResources().getAssets();
		// For example, author 12 gives img/kakugen_12.jpg under the assets folder.
		String imgdir = "img/kakugen_"+ author_id +".jpg" ;
		
		// Opening the asset only probes whether it exists; hasImage decides below whether an img tag
		// is written.
		try {
			//ファイルを読み込みモードでオープンする
			am.open(imgdir).close();
			
		} catch (IOException e) {
			hasImage= false;
			//ファイルがみつからないときにここに来る	
			Log.v("myarg","naihazu" + imgdir);

		}	
		

		
		String mimeType = "text/html";
		String encoding = "UTF-8";
		
		String strhtml = "";
		
		// A name of "none" means no author, so only the bare page shell is written.
		if(name.equals("none") == false){
			strhtml = "<html><head><link type=\"text/css\" rel=\"stylesheet\" href=\"./style.css\" /><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body bgcolor=#ebe1a9><div class=\"main\"><div>" ;
			String strhtmlimg ="<p class=\"menuLineDoubleLightW2\">" ;
			if(hasImage==true){
			     strhtmlimg = "<p class=\"menuLineDoubleLightW2\">" + "<img src=\"file:///android_asset/" + imgdir +"\" width=80\u3000aligen=left style=\"float:left;padding-right:10px;padding-bottom:10px;\">";
			}

			strhtml += strhtmlimg;
			if(about.equals("none") == false){
				strhtml += about;
			}
			strhtml += "</p>" ;
		}	
		else{
			strhtml = "<html><head><link type=\"text/css\" rel=\"stylesheet\" href=\"./style.css\" /><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body bgcolor=#ebe1a9><div class=\"main\"><div>" ;
		}		
			
		strhtml += "</div></div></body></html>";

        wv.getSettings().setJavaScriptEnabled(false);
        // The asset base URL lets the relative ./style.css in the head resolve from the assets
        // folder.
        wv.loadDataWithBaseURL("file:///android_asset/",strhtml, mimeType, encoding, null); 

		return rootView;
	}
	
	/**
	 * createEmptyDataBase must run before openDataBase; an IOException becomes an Error and a
	 * SQLException is rethrown, so either failure ends view creation.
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
    	Log.v("myarg","ndestroy") ;
    	// Closes the connection opened by this view's setDatabase call.
    	db.close();

    	super.onDestroyView();
    }
	
}
