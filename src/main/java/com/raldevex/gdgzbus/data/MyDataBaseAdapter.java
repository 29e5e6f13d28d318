/*
 * Wraps one SQLite database that is opened through DatabaseHelper and serves the bus data queries
 * and cache writes. Call open() first, because it sets the shared mSQLiteDatabase field that every
 * query and insert uses; close() then releases it through the same helper. Station and line
 * lookups run distinct queries on the station and lineinfo tables and return cursors already moved
 * to the first row, and the caller owns closing them. The changeline table caches transfer
 * results: insertFindResult writes rows, delFindResult clears them for one start/end pair, and
 * getfindResult ranks and reads them back.
 */
package com.raldevex.gdgzbus.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raldevex.gdgzbus.data.pub.LineInfo;
import com.raldevex.gdgzbus.data.pub.Station;

public class MyDataBaseAdapter {
	private static final String TAG = "MyDatabaseAdapter";
	private Context mContext = null;
	/**
	 * Null until open() runs; every method below dereferences it.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseHelper mDatabaseHelper = null;
	

	public MyDataBaseAdapter(Context context){
		this.mContext = context;
	}

	/**
	 * Each call builds a new helper and asks it for a writable database, replacing any earlier
	 * handle.
	 */
	public void open() throws SQLException{
		mDatabaseHelper = new DatabaseHelper(mContext);
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}

	/**
	 * Needs a prior open(), since it closes through the helper that open() created.
	 */
	public void close(){
		mDatabaseHelper.close();
	}

	/**
	 * Substring match on the station name: vstr "ab" becomes the pattern "%ab%". The result leaves
	 * out the type column, unlike fetchStationData(String).
	 */
	public Cursor fetchStationNameData(String vstr) throws SQLException{		
		Cursor mCursor=mSQLiteDatabase.query(true, "station", new String[]{Station.stid, Station.name, Station.lineInfo}, Station.name + " like ?", new String[]{"%" + vstr + "%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 查询站点信息
	 * @param rowId
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchStationData(long rowId) throws SQLException{
		// The id is joined into the where text as a number, so only the row with that exact stid
		// matches.
		Cursor vCursor = mSQLiteDatabase.query(true, "station", new String[] { Station.stid , Station.name, Station.type , Station.lineInfo }, Station.stid + " =" + rowId, null, null, null, null, null);
		if(vCursor !=null){
			vCursor.moveToFirst();			
		}
		return vCursor;	
	}
	/**
	 * 模糊查询站点信息
	 * @param vstr
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchStationData(String vstr) throws SQLException{		
		// Same substring match as fetchStationNameData, but it also returns the type column.
		Cursor mCursor=mSQLiteDatabase.query(true, "station", new String[] { Station.stid, Station.name, Station.type, Station.lineInfo }, Station.name + " like ?", new String[]{"%" + vstr + "%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据站点名查询站点信息
	 * @param vstr
	 * @return
	 * @throws SQLException
	 */
	public Cursor findStationData(String vstr) throws SQLException{		
		// Exact name equality instead of a pattern; String.valueOf turns a null name into the text
		// "null".
		Cursor mCursor=mSQLiteDatabase.query(true, "station", new String[] { Station.stid, Station.name, Station.type, Station.lineInfo }, Station.name + " = ?", new String[]{String.valueOf(vstr)}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据LineID返回路径详细信息
	 * @param rowId
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineData(long rowId) throws SQLException{
		// Returns the single lineinfo row whose lineid equals rowId, with its go and back columns.
		Cursor mCursor=mSQLiteDatabase.query(true, "lineinfo",new String[] { LineInfo.lineid, LineInfo.title, LineInfo.info , LineInfo.go , LineInfo.back }, LineInfo.lineid + " =" + rowId, null, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据线路ID序列返回线路详细信息
	 * @param idList
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineDataByLineIdList(String idList) throws SQLException{
		// No parentheses are added here, so idList must already carry them, for example "(3,7)".
		Cursor mCursor=mSQLiteDatabase.query(true, "lineinfo",new String[] { LineInfo.lineid, LineInfo.title, LineInfo.info , LineInfo.go , LineInfo.back }, LineInfo.lineid + " in " + idList, null, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据线路ID序列返回线路详细信息,屏蔽非直达线路和不经过到达站的线路
	 * @param idList
	 * @param endStId
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineDataByLineIdList(String idList , String endStId) throws SQLException{
		// The go column is matched against "-id-", so the station id has to sit between two
		// dashes. With endStId "34", go "-12-34-56-" matches but "-12-345-" does not. Titles
		// starting with N are dropped, and idList is given without parentheses, for example "3,7".
		Cursor mCursor=mSQLiteDatabase.query(true, "lineinfo", 
				new String[] { LineInfo.lineid, LineInfo.title, LineInfo.info,
				LineInfo.go , LineInfo.back }, LineInfo.lineid + " in (" + idList + ")"
				+ " and " + LineInfo.go + " like ?"
				+ " and " + LineInfo.title + " not like 'N%'"
				, new String[]{"%-" + endStId + "-%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/**
	 * stIdList is a comma-separated id list without parentheses, which are added here.
	 */
	public Cursor fetchStationDataByStationIdList(String stIdList) throws SQLException{
		Cursor mCursor=mSQLiteDatabase.query(true, "station", 
				new String[] { Station.stid , Station.name, Station.type , Station.lineInfo }, 
				Station.stid + " in (" + stIdList + ")"
				, null, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据指定站点ID不经过到达指定站点的线路
	 * @param stIdlist
	 * @param endStId
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineDataByLineIdExpStationIdList(String stIdlist , String endStId) throws SQLException{
		// Same filter as the two-argument fetchLineDataByLineIdList except that titles starting
		// with N are kept.
		Cursor mCursor= mSQLiteDatabase.query(true, "lineinfo", 
				new String[] { LineInfo.lineid, LineInfo.title
					, LineInfo.info , LineInfo.go , LineInfo.back },
					LineInfo.lineid + " in (" + stIdlist + ")"
					+ " and " + LineInfo.go + " like ?",
					new String[]{"%-" + endStId + "-%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 根据线路查询详细信息并返回
	 * @param vstr
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineByValueData(String vstr) throws SQLException{
		// Substring match on the line title.
		Cursor mCursor=mSQLiteDatabase.query(true, "lineinfo",new String[] { LineInfo.lineid, LineInfo.title, LineInfo.info , LineInfo.go , LineInfo.back }, LineInfo.title + " like ?", new String[]{"%" + vstr + "%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 两站名直接相联线路
	 * @param vstr1
	 * @param vstr2
	 * @return
	 * @throws SQLException
	 */
	public Cursor fetchLineByValue1Value2(String vstr1,String vstr2) throws SQLException{
		// Both values must appear in go, each bounded by dashes; the order they appear in is not
		// checked.
		Cursor mCursor=mSQLiteDatabase.query(true, "lineinfo",
				new String[] { LineInfo.lineid, LineInfo.title, LineInfo.info , LineInfo.go , LineInfo.back }, 
				LineInfo.go + " like ? and "+LineInfo.go + " like ?", 
				new String[]{"%-" + vstr1 + "-%", "%-" + vstr2 + "-%"}, null, null, null, null);
		if(mCursor !=null){
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * 插入用户查询记录
	 * @param findType
	 * @param findValue1
	 * @param findValue2
	 */
	public void insertFindLog(Integer findType ,String findValue1,String findValue2)
	{
		try
		{
			// A null second value is stored as a single space.
			if(findValue2==null)
				findValue2=" ";
			// Duplicates are judged on findtype and findvalue1 alone, so a later call that differs
			// only in findValue2 inserts nothing.
			Cursor mCursor = mSQLiteDatabase.query("findlog"
					,new String[]{"_id","findtype","findvalue1","findvalue2"},
					" findtype="+findType+" and findvalue1=?",new String[]{String.valueOf(findValue1)},null,null,null);
			if(mCursor==null)
			{
				mSQLiteDatabase.execSQL("insert into findlog(findtype,findvalue1,findvalue2) values(?,?,?)",
					new Object[]{findType, String.valueOf(findValue1), findValue2});
			}else{
				if(mCursor.getCount()<=0)
					mSQLiteDatabase.execSQL("insert into findlog(findtype,findvalue1,findvalue2) values(?,?,?)",
							new Object[]{findType, String.valueOf(findValue1), findValue2});
				mCursor.close();
			}
		}catch(Exception e)
		{
			// Any failure is logged and swallowed, so the caller is never told the insert did not
			// happen.
			e.printStackTrace();
			Log.v(TAG,"insertlogErr");
		}
	}
	/**
	 * 插入详单数据
	 * @param lineId
	 * @param stId
	 * @param go
	 * @param seq
	 */
	public void insertDetail(Integer lineId, Integer stId, Integer go, Integer seq){
		try
		{
			String col="lineId,stid,o,w";
			String cols[] = col.split(",");
			// A detail row is keyed on lineId, stid and w (the seq argument); go is not part of
			// the check, so a repeat with another go value is skipped.
			String where=" lineId="+lineId+" and stid="+stId+ " and w ="+seq ;
			Cursor mCursor = mSQLiteDatabase.query("lineDetail"
					,cols,
					where,null,null,null,null);
			if(mCursor==null || mCursor.getCount()<=0)
			{
			mSQLiteDatabase.execSQL("insert into lineDetail(lineId,stid,o,w) values(" +
					lineId+","+stId+","+go+","+seq+")");
			}
			mCursor.close();
			
		}catch(Exception e)
		{
			e.printStackTrace();
			Log.v(TAG,"insertlogErr");
		}
	}
	/**
	 * 插入查询结果到缓存表里面
	 * @param sId
	 * @param sna
	 * @param sLId
	 * @param sLna
	 * @param mId
	 * @param mna
	 * @param mSeq
	 * @param eLId
	 * @param eLna
	 * @param eEseq
	 * @param eSId
	 * @param esna
	 */
	public void insertFindResult(int sId,String sna,int sLId,String sLna,
			int mId,String mna,int mSeq,int eLId,String eLna,int eEseq,int eSId,String esna){
		// The twelve placeholders are bound in the same order as the column list.
		String sql = "insert into  changeline(sid,sna,slid,slna,fsid,fsna,msco,"
				+"elid,elna,esco,eSId,esna ) values(?,?,?,?,?,?,?,?,?,?,?,?)";

		mSQLiteDatabase.execSQL(sql, new Object[]{sId, sna, sLId, sLna,
				mId, mna, mSeq, eLId, eLna, eEseq, eSId, esna});
	}
	/**
	 * 删除查询缓存表数据
	 * @param sId
	 * @param eSId
	 */
	public void delFindResult(int sId,int eSId){
		// Removes every cached row for this start and end station pair.
		String sql = "delete from changeline where sid="+sId + " and eSId="+eSId;
		mSQLiteDatabase.execSQL(sql);
	}
	/**
	 * 查询缓存结果
	 * @param sId
	 * @param eSId
	 * @return
	 */
	public Cursor getfindResult(int sId,int eSId){

		// The subquery groups changeline by sid, slid, elid and esid and takes the smallest msco
		// and esco, and the join keeps only rows equal to both minima; for rows (3,5) and (3,7) in
		// one group only (3,5) stays. Branch co 1 keeps lines whose slna does not start with N or
		// with the first listed prefix, and branch co 2 keeps those starting with N. Rows are
		// ordered by co, then by msco + esco, and at most 15 are returned.
		String sql = "select _id,\n" + 
				"       sid,\n" + 
				"       sna,\n" + 
				"       slid,\n" + 
				"       slna,\n" + 
				"       fsid,\n" + 
				"       fsna,\n" + 
				"       msco,\n" + 
				"       elid,\n" + 
				"       elna,\n" + 
				"       esco,\n" + 
				"       esid,\n" + 
				"       esna\n" + 
				"  from (select f.*, 1 co\n" + 
				"          from changeline f,\n" + 
				"               (select sid, slid, elid, esid, min(msco) msco, min(esco) esco\n" + 
				"                  from changeline t\n" + 
				"                 group by sid, slid, elid, esid) e\n" + 
				"         where f.sid = e.sid\n" + 
				"           and f.slid = e.slid\n" + 
				"           and f.elid = e.elid\n" + 
				"           and f.esid = e.esid\n" + 
				"           and f.msco = e.msco\n" + 
				"           and f.esco = e.esco\n" + 
				"           and f.slna not like '机场%'\n" + 
				"           and f.slna not like 'N%'\n" + 
				"           and f.msco>0 and f.esco>0\n" + 
				"        union\n" + 
				"        select f.*, 2 co\n" + 
				"          from changeline f,\n" + 
				"               (select sid, slid, elid, esid, min(msco) msco, min(esco) esco\n" + 
				"                  from changeline t\n" + 
				"                 group by sid, slid, elid, esid) e\n" + 
				"         where f.sid = e.sid\n" + 
				"           and f.slid = e.slid\n" + 
				"           and f.elid = e.elid\n" + 
				"           and f.esid = e.esid\n" + 
				"           and f.msco = e.msco\n" + 
				"           and f.esco = e.esco\n" + 
				"           and f.slna not like '夜巴%'\n" + 
				"           and f.slna like 'N%') f\n" + 
				"          where f.sid = " + String.valueOf(sId) +  "\n" + 
						"           and f.esid =" + String.valueOf(eSId) + "\n" + 
						"           and f.msco>0 and f.esco>0\n" + 
						" order by co, f.msco + f.esco limit 15";

		// Unlike the other queries, this cursor is not moved to its first row.
		return mSQLiteDatabase.rawQuery(sql, null);
	}
}
