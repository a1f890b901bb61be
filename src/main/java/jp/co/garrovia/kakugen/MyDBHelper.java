/*
 * Opens favorite.db with a favorite table of autoincrementing _id and integer value, which
 * MainActivity uses to record saying ids. An upgrade drops the table and recreates it, discarding
 * every saved favorite.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "favorite.db"; //データーベース名
    private static final int VERSION = 1; //データーベースのバージョン
    private static final String TABLE_NAME="favorite";


    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        //コンストラクタ
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //テーブルの作成

        db.execSQL("CREATE table IF NOT EXISTS favorite("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "value integer"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //テーブルの修正


        db.execSQL("DROP TABLE IF EXISTS favorite");

        onCreate(db);
    }
}
