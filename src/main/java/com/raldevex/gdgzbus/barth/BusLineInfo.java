/*
 * Value object for one bus line. The constructor stores the keyword, search name and link-station
 * text as given. Line id and line type start at 0, and both direction station lists start empty.
 * Accessors exist only for keyword, name and type.
 */
package com.raldevex.gdgzbus.barth;

import java.util.ArrayList;

public class BusLineInfo {
	
	private Integer mLineId = 0;//线路ID
	private String mKeyWord = null;//线路关健字
	private String mLineName = null;//线路搜索名称
	private ArrayList<String> mLinkStationGo = new ArrayList<String>();//正向班车连接站点
	private ArrayList<String> mLinkStationBack = new ArrayList<String>();//反向班车连接站点
	private String mLinkStationList = null;//linkstations	
	private Integer mLineType = 0;//线路类型
	
	public String getmKeyWord() {
		return mKeyWord;
	}
	public void setmKeyWord(String mKeyWord) {
		this.mKeyWord = mKeyWord;
	}
	public String getmLineName() {
		return mLineName;
	}
	public void setmLineName(String mLineName) {
		this.mLineName = mLineName;
	}
	public Integer getmLineType() {
		return mLineType;
	}
	public void setmLineType(Integer mLineType) {
		this.mLineType = mLineType;
	}
		
	public BusLineInfo(String value_keyword,String value_linename,String value_linklist)
	{
		mKeyWord = value_keyword;
		mLineName = value_linename;
		mLinkStationList = value_linklist;
	}
}
