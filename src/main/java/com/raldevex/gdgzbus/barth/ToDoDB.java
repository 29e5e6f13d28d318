/*
 * SQLite helper for a businfo table that holds an auto-increment id and three text columns, whose
 * names come from FIELDLIST by index. The caller supplies the database name and version to the
 * constructor. Each query helper opens the database through the helper before it runs.
 */
package com.raldevex.gdgzbus.barth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ToDoDB extends SQLiteOpenHelper{    
	private static final String DATABASE_NAME = "INFO_db";    
	private static final int DATABASE_VERSION = 1;    
	private static final String TABLE_NAME = "businfo";    
	public static final String[] FIELDLIST =             
	    { "id",                 
			"title",                 
			"url",                
			"Info",             
	    };     
	    public ToDoDB(Context context, String name, SQLiteDatabase.CursorFactory factory,                    int version)    {        
	    	super(context, name, factory, version);        
	        }     
	    @Override    
	    public void onCreate(SQLiteDatabase db)    {        
	    	// Column names are taken by position: FIELDLIST[0] is the integer key and 1 to 3 are
	    	// the text columns.
	    	String sql = "CREATE TABLE "+ TABLE_NAME + " ("                     
	    			+ FIELDLIST[0] +" INTEGER primary key autoincrement,  "                     
	    			+ FIELDLIST[1] + " text,  "                     
	    			+ FIELDLIST[2] + " text,  "                     
	    			+ FIELDLIST[3] + " text"  + ")";                     
	    	db.execSQL(sql);    
	    }     
	    @Override    
	    public void onOpen(SQLiteDatabase db) {        
	    	super.onOpen(db);   		
	    }     
	    @Override   
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {        
	        // Any version increase drops the table and rebuilds it empty, so stored rows are lost.
	        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;        
	        db.execSQL(sql);        
	        onCreate(db);    }     
	    public Cursor select()    {        
	    	SQLiteDatabase db = this.getReadableDatabase();        
	        // Returns all columns of all rows, in no set order. The caller owns the cursor and
	        // must close it.
	        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);        
	        return cursor;    
	    }     
	    public long insert(String title, String url, String info, String extra)    { 
	    	SQLiteDatabase db = this.getWritableDatabase();        
	        ContentValues cv = new ContentValues();        
	        
	        // The id is left out so SQLite assigns it.
	        cv.put(FIELDLIST[1], title);        
	        cv.put(FIELDLIST[2], url);        
	        cv.put(FIELDLIST[3], info);
	        // Returns the new row id, or -1 if the insert fails.
	        long row = db.insert(TABLE_NAME, null, cv);        
	        return row;    
	    }     
	    public void delete(int oldtask)    {        
	    	SQLiteDatabase db = this.getWritableDatabase();        
	        String where = FIELDLIST[0] + " = ?";        
	        // The id is bound as a string argument. If no row has it, nothing is deleted.
	        String[] whereValue = { Integer.toString(oldtask) };        
	        db.delete(TABLE_NAME, where, whereValue);    
	    }     
	    public void update(int oldtask, String newtask,String url,String info)    {        
	    	SQLiteDatabase db = this.getWritableDatabase();        
	        String where = FIELDLIST[0] + " = ?";        
	        String[] whereValue = { Integer.toString(oldtask) };
	        // All three text columns are overwritten, and a null argument stores NULL.
	        ContentValues cv = new ContentValues();        
	        cv.put(FIELDLIST[1], newtask);
	        cv.put(FIELDLIST[2], url);        
	        cv.put(FIELDLIST[3], info);        
	        db.update(TABLE_NAME, cv, where, whereValue);    
	    }
}
