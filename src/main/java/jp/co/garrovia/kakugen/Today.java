package jp.co.garrovia.kakugen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Today's saying: the local day number picks one saying, so it stays the same all day and moves
 * to the next one tomorrow. It is shown as Kakugenview shows a saying.
 */
public class Today extends Kakugenview {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DataBaseHelper helper = new DataBaseHelper(getActivity());
		try {
			helper.createEmptyDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		SQLiteDatabase db = helper.openDataBase();
		long now = System.currentTimeMillis();
		long day = TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
		Cursor cr = db.rawQuery("SELECT id FROM kakugen ORDER BY id LIMIT 1 OFFSET ? % (SELECT count(*) FROM kakugen)",
				new String[] { String.valueOf(day) });
		cr.moveToFirst();
		int id = cr.getInt(0);
		cr.close();
		db.close();

		// Stored like a tapped saying, so the favourite menu acts on it.
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("saved_kakugen_id", id).commit();
		((MainActivity) getActivity()).makerefresh(id);

		Bundle args = new Bundle();
		args.putInt("kakugen_id", id);
		setArguments(args);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
