/*
 * Provides one shared SQLite station database that ships as the raw resource yw_stations and is
 * copied into the app's databases directory. getHelper creates the single instance on first use;
 * the constructor works out DATABASE_PATH from the files directory and calls openDatabase, which
 * copies the resource if the file is missing and then opens it read-write. createOrUpdateDatabase
 * also rebuilds the file when its stored SQLite version is below 1. onCreate and onUpgrade are
 * empty, so the tables come only from the copied file. close clears the instance so that the next
 * getHelper call builds a new one.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.beltezo.android.zjcx.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StationDatabaseHelper extends OrmLiteSqliteOpenHelper{

	private static StationDatabaseHelper instance;
	/*数据库路径*/
	private static  String DATABASE_PATH = "";
	private static final String DB_NAME = "yw_stations";
	private static final int DATABASE_VERSION = 1;

	private SQLiteDatabase database;
	private Context mContext ;
	/**
	 * Raw resource that holds the prebuilt database bytes createDatabase copies.
	 */
	private final int DB = R.raw.yw_stations;
	
	/**
	 * Constructor should be private to prevent direct instantiation.
	 * make call to static method "getHelper()" instead.
	 * @param context
	 */
	private StationDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		mContext = context;
		DATABASE_PATH = mContext.getFilesDir().getPath().replace("files", "databases/") ;
		openDatabase();
	}
	
	
	public synchronized SQLiteDatabase openDatabase(){
		// 判断数据库是否存在
		if(!this.isDatabaseExsit()){
			// 数据库不存在，则创建
			this.createOrUpdateDatabase();
		}
		// 数据库已经存在，创建连接
		String dbPath = DATABASE_PATH  + DB_NAME;
		// The file is opened by path rather than through the open helper's own
		// getWritableDatabase; the handle is stored in database and also returned.
		database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		return database;
	}
	
	public synchronized SQLiteDatabase openDatabaseReadale(){
		// If the file does not exist nothing is opened, and the handle stored earlier, which may
		// be null, is returned.
		if(isDatabaseExsit()){
			String dbPath = DATABASE_PATH  + DB_NAME;
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		return database;
	}
	
	public static synchronized StationDatabaseHelper getHelper(Context context)
	{
		// A second null check runs inside a method that is already synchronized; only the context
		// passed on the first call is kept.
		if (instance == null) {
			synchronized (StationDatabaseHelper.class) {
				if (instance == null) 
					instance = new StationDatabaseHelper(context);
			}
		}

		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		super.close();
		// Clearing instance lets getHelper create a new helper after close.
		instance = null;
		OpenHelperManager.releaseHelper();
	}
	
	//判断数据库是否存在
	private boolean isDatabaseExsit(){
		String dbPath = DATABASE_PATH  + DB_NAME;
		File f = new File(dbPath);
		return f.exists();
	}
	
	/**
	 * openDatabase calls this only when the file is missing, and then it just copies; the version
	 * check runs only when the method is called while the file exists.
	 */
	public void createOrUpdateDatabase(){
		// A RuntimeException here, such as a failure to open the SQLite file, is caught and
		// dropped, and openDatabase goes on to open the file afterwards.
		try{
			File f = new File(DATABASE_PATH);
			if(!f.exists())
				f.mkdir();
			
			if(this.isDatabaseExsit()){
				String db_path = DATABASE_PATH + DB_NAME;
				database = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.OPEN_READWRITE);
				int version = database.getVersion();
				// 版本过低时用资源文件重建数据库
				if(version<1){
					dropDB();
					this.createDatabase();
					
					this.updateDBVersion();
				}
			}else
				this.createDatabase();
		}catch(RuntimeException e){
		}
	}

	private void updateDBVersion() {
		// The handle opened for the version check is released before the copied file is reopened
		// and version 1 is written to it.
		this.database.releaseReference();
		String db_path = DATABASE_PATH + DB_NAME;
		database = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.OPEN_READWRITE);
		database.setVersion(1);
	}
	
	private void dropDB(){
		File f = new File(DATABASE_PATH  + DB_NAME);
		f.delete();
	}

	/**
	 * 创建数据库文件
	 */
	private void createDatabase() {
		File dbdir = new File(DATABASE_PATH);
		if(!dbdir.exists())
			dbdir.mkdir();
		InputStream is = null;
		FileOutputStream fos = null;
		String databaseFilename = DATABASE_PATH + DB_NAME; 
		try {
			is = mContext.getResources().openRawResource(DB);
			fos = new FileOutputStream(databaseFilename);  
			// The copy runs in 8 KB chunks; read returns -1 at the end of the stream, so the > 0
			// test ends the loop.
			byte[] buffer = new byte[8192];  
			int count = 0;  

			while ((count = is.read(buffer)) > 0) {  
				fos.write(buffer, 0, count);  
			}  

			fos.close();  
			is.close();  
		} catch (FileNotFoundException e) {
			Log.e("Beltezo","FileNotFoundException:"+e.getMessage(),e);
		} catch (IOException e) {
			Log.e("Beltezo","IOException" +e.getMessage(),e);
		}finally{
			// The streams are closed again in finally so they are released when an exception stops
			// the copy; closing a stream that is already closed has no effect.
			if (fos != null){
				try {
					fos.close();
				} catch (IOException ex) {
					Log.e("Beltezo",this.getClass().getName() + ".FileOutputStream - can not close:" + ex.toString());
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException iex) {
					Log.e("Beltezo",this.getClass().getName() + ".InputStream - can not close:" + iex.toString());
				}
			}
		}
	}

}
