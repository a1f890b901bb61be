/*
 * Lists the authors whose head column equals the kana passed in the "aiu" argument, each row
 * showing the author's name and an image asset. A tapped author's id and name go to
 * MainActivity.peopleclick2 with the tag "people". onCreateView opens the database through
 * setDatabase, reads the query into Genrelist items and binds them with the inner ListAdapter.
 * onDestroyView closes that database, so the open and the close stay paired across the view's
 * lifetime.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class People_page2 extends Fragment {
    private ListView listView;

    private DataBaseHelper mDbHelper;
    private SQLiteDatabase db;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_view, container, false);

        String moji = getArguments().getString("aiu");

        setDatabase();

        List<Genrelist> list = new ArrayList<>();

        String sql = "SELECT id,name FROM author where head=? order by id";
        // The head value is bound as a parameter; with no matching authors the count is 0, the
        // loop never runs and the list stays empty.
        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(moji)});
        cur.moveToFirst();

        // moveToFirst before the loop and moveToNext after each read step through the rows in id
        // order; getInt(0) is id and getString(1) is name, following the SELECT's column order.
        for (int i = 0; i < cur.getCount(); i++) {
            Genrelist cells = new Genrelist(cur.getInt(0), cur.getString(1));
            list.add(cells);
            //カーソルを次の行へ移動
            cur.moveToNext();
        }
        //カーソルの利用終了
        cur.close();


        listView = v.findViewById(R.id.listview);

        listView.setScrollingCacheEnabled(false);
        ListAdapter adapter = new ListAdapter(getActivity(), list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // クリックされたアイテムを取得します
                Genrelist item = (Genrelist) parent.getItemAtPosition(position);

                // A host that is not MainActivity fails the cast, and the error is rethrown as a
                // new ClassCastException with its own message.
                try {
                    ((MainActivity) getActivity()).peopleclick2(item.getIntData1(),"people", item.getTextData2());
                } catch (ClassCastException e) {
                    throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
                }
            }
        });
        return v;
    }

    class ListAdapter extends ArrayAdapter<Genrelist> {
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<Genrelist> objects) {
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            final Genrelist item = getItem(position);
            View view = convertView;

            if (view == null)
                view = mInflater.inflate(R.layout.row_one_people, null);

            if (item != null) {

                text1 = view.findViewById(R.id.genrename);
                text1.setText(item.getTextData2());


                ImageView icon = view.findViewById(R.id.icon);
                AssetManager am = getResources().getAssets();
                // The asset name is built from the author id; for example id 12 gives
                // img/kakugen_12.jpg inside the app's assets.
                String img = "img/kakugen_" + item.getIntData1() + ".jpg";

                // try-with-resources closes each stream. When the author's image cannot be opened,
                // img/noname.jpg is shown instead; if that also fails, the exception is ignored
                // and the icon keeps whatever image it already had.
                try (InputStream in = am.open(img)) {
                    icon.setImageBitmap(BitmapFactory.decodeStream(in));

                } catch (IOException e) {
                    // 画像が無ければ代替画像を表示
                    try (InputStream in = am.open("img/noname.jpg")) {
                        icon.setImageBitmap(BitmapFactory.decodeStream(in));

                    } catch (IOException e1) {
                    }
                }
            }
            return view;
        }

        private TextView text1;
    }

    //データベース利用準備
    private void setDatabase() {
        //データベースの準備
        mDbHelper = new DataBaseHelper(getActivity());
        // createEmptyDataBase runs before openDataBase. An IOException from either becomes an
        // Error, while an SQLException is rethrown unchanged.
        try {
            mDbHelper.createEmptyDataBase();
            db = mDbHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    /**
     * Closes the connection opened by setDatabase in onCreateView before the base class tears down
     * the view.
     */
    public void onDestroyView() {
        db.close();
        super.onDestroyView();

    }
}
