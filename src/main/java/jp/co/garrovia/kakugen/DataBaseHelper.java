/*
 * Provides a SQLite database that ships prebuilt in the assets instead of being built with SQL.
 * createEmptyDataBase checks the file at the app's database path: if it opens and its version
 * equals DATABASE_VERSION, nothing happens. Otherwise a mismatched file is deleted,
 * SQLiteOpenHelper creates an empty file, the asset kakugen.db is copied over it and the version
 * is stamped. openDataBase returns the helper's readable database, so createEmptyDataBase must run
 * first. onCreate and onUpgrade stay empty because the content comes from the copied file.
 */
package jp.co.garrovia.kakugen;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {
    //  データベース名
	private static String DB_NAME = "kakugen";
	private static String DB_NAME_ASSET = "kakugen.db";
    private SQLiteDatabase mDatabase;
    private final Context mContext;
    private final File mDatabasePath;

    //スキーマバージョン
    private static final int DATABASE_VERSION = 1;

	// Constructor
	public DataBaseHelper(Context context){
		// The on-device file is named "kakugen", while the asset being copied is "kakugen.db".
		super(context,DB_NAME,null,DATABASE_VERSION);
		this.mContext = context;
		this.mDatabasePath = context.getDatabasePath(DB_NAME);

	}

	public void createEmptyDataBase()throws IOException {
		boolean dbExist = checkDataBaseExists();
		if (dbExist == true) {
			
			Log.v("koko","すでにデータベースは作成されている");
			
			// すでにデータベースは作成されているため、何もしない
		} else {

			// Opening through the helper creates the databases directory and an empty file, so the
			// copy has a target path; closing it releases the file before it is overwritten.
			this.getReadableDatabase().close();
			Log.v("koko","空のデータベースがアプリのデフォルトシステムパスに作られる");
			
			try {
				//  assetsのデータベースを持ってくる
				copyDataBaseFromAsset();
				String outFileName = mDatabasePath.getAbsolutePath();
				SQLiteDatabase db_Read = null;
				try {
					db_Read = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READWRITE);
				} catch (SQLiteException e) {}
				if (db_Read != null) {
		            // バージョンを設定
		            db_Read.setVersion( DATABASE_VERSION );
		            db_Read.close();
		        }
			} catch (IOException e) {

				// A failed copy is turned into an Error, which callers catching IOException do not
				// catch.
				throw new Error("Error copying database");

			}
		}

	}

	// データーベースの場所を取得
	private String getDatabaseDir() {
		return Environment.getDataDirectory() + "/data/" + mContext.getPackageName() + "/databases/";
		// data/data/mypackagename/databases/
	}

	private boolean checkDataBaseExists() {

	    String checkFilePath = mDatabasePath.getAbsolutePath();
	        Log.v("koko", checkFilePath);

	    SQLiteDatabase checkDb = null;
	    try {
	        // openDatabase throws SQLiteException when the file is missing or unreadable; the
	        // exception is swallowed, so checkDb stays null and the method returns false.
	        checkDb = SQLiteDatabase.openDatabase(checkFilePath, null, SQLiteDatabase.OPEN_READONLY);

	    } catch (SQLiteException e) {}

	    
	    if (checkDb != null) {
	        final int oldVersion = checkDb.getVersion();    // 古いバージョンを保持
	        // バージョンチェック
	        if (oldVersion == DATABASE_VERSION) {
	            checkDb.close();
	            return true;
	        }
	        // A file of another version is closed and removed so the asset is copied again.
	        checkDb.close();
	        new File(checkFilePath).delete();   // バージョンが異なるファイルは削除
	    }

	    return false;
	}

	private void copyDataBaseFromAsset() throws IOException {
	    InputStream mInput = mContext.getAssets().open(DB_NAME_ASSET);

	    String outFileName = mDatabasePath.getAbsolutePath();
	        OutputStream mOutput = new FileOutputStream(outFileName);
	        byte[] mBuffer = new byte[1024];
	        int mLength;
	        // Copies in 1024-byte chunks until read returns -1 at end of stream.
	        while ((mLength = mInput.read(mBuffer)) > 0) {
	            mOutput.write(mBuffer, 0, mLength);
	        }
	        Log.v("koko", "コピー");
	        mOutput.flush();
	        mOutput.close();
	        mInput.close();

	}

	public SQLiteDatabase openDataBase() throws SQLException {

	    // Because the copied file already carries the expected version, this open triggers no
	    // create or upgrade callback.
	    return this.getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase query) {
	    // 新規作成される際には何もしない
		
	}


	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
		
	}

	@Override
	public synchronized void close() {

	    if (mDatabase != null)
	        mDatabase.close();

	    super.close();

	}	

}
