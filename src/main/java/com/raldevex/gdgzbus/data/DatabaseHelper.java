/*
 * Creates the local SQLite tables for the find log, line-to-station ordering and cached transfer
 * routes, opening the database at PublicValue's path plus name constants at schema version 1.
 */
package com.raldevex.gdgzbus.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raldevex.gdgzbus.comm.PublicValue;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final int DB_VERSION = 1;
	//查询记录表
	private static String useLogTableCreate = 
			"CREATE TABLE findlog ("
			+ "  _id integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "findtype    integer DEFAULT 0, "
			+ "findvalue1  text,  "
			+ "findvalue2  text,  "
			+ "findcount   integer DEFAULT 0)";
	//路线   顺序  站点
	private static String mLineDetailTable =
			"CREATE TABLE lineDetail ( "
			+ "_id     integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "lineId  integer,"
			+ "stid    integer,"
			+ "o       integer,"
			+ "w  integer DEFAULT 0)";
	//换乘线路表
	private static String mChangeLineTable = 
			"CREATE TABLE changeline ("
			+" _id   integer PRIMARY KEY,"
			+" sid   integer,"
			+" sna   text,"
			+" slid  integer,"
			+" slna  text,"
			+" fsid  integer,"
			+" fsna  text, "
			+" msco  integer,"
			+" elid  integer,"
			+" elna  text,"
			+" esco  integer,"
			+" eSId  integer,"
			+" esna  text)";
	private String tag = "DbHelp";
	public DatabaseHelper(Context context) {
		super(context, PublicValue.MY_DATABASE_PATH + PublicValue.DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table is created only when sqlite_master lists no object of that name, so onCreate
		// can rerun from onUpgrade over existing tables; a failing CREATE is logged and the next
		// table is still tried.
		Cursor cur = db.query("sqlite_master", new String[] { "name" },
				"name='findlog'", null, null, null, null);
		if (cur.getCount() <= 0) {
			try {
				db.execSQL(useLogTableCreate);
			} catch (Exception e) {
				Log.v(tag, "table1 EXISTS");
			}
		}
		cur.close();
		
		cur = db.query("sqlite_master", new String[] { "name" },
				"name='lineDetail'", null, null, null, null);
		if (cur.getCount() <= 0) {
			try {
				db.execSQL(mLineDetailTable);
			} catch (Exception e) {
				Log.v(tag, "table1 EXISTS");
			}
		}
		cur.close();
		
		cur = db.query("sqlite_master", new String[] { "name" },
				"name='changeline'", null, null, null, null);
		if (cur.getCount() <= 0) {
			try {
				db.execSQL(mChangeLineTable);
			} catch (Exception e) {
				Log.v(tag, "table1 EXISTS");
			}
		}
		cur.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only findlog is dropped, so an upgrade clears the search history while the existence
		// checks leave lineDetail and changeline with their rows in place.
		db.execSQL("DROP TABLE IF EXISTS findlog");
		onCreate(db);
	}
}
