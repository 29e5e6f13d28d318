/*
 * Holds one station's id, name and the line string given at construction; the line key list and
 * the cycle start as null and are filled only through their setters.
 */
package com.raldevex.gdgzbus.data;

import java.util.ArrayList;

public class StationInfo {
	public int mStid;
	/**
	 * Stays null until setmLineKeyList is called, and the getter hands back that same list.
	 */
	private ArrayList<String> mLineKeyList =null;//此站点可到达站点其他线路代码
	private String mStationName;
	private String mLineStr = null;
	private String mCycle = null;

	public StationInfo(int stid , String stationName , String lineKey){
		mStid = stid;
		mStationName = stationName;
		mLineStr = lineKey;
	}

	public String getmStationName() {
		return mStationName;
	}

	public void setmStationName(String mStationName) {
		this.mStationName = mStationName;
	}

	public ArrayList<String> getmLineKeyList() {
		return mLineKeyList;
	}


	public void setmLineKeyList(ArrayList<String> mLineKeyList) {
		this.mLineKeyList = mLineKeyList;
	}

	public String getmCycle() {
		return mCycle;
	}

	public void setmCycle(String mCycle) {
		this.mCycle = mCycle;
	}
}
