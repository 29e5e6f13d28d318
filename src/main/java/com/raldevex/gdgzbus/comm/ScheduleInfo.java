package com.raldevex.gdgzbus.comm;

import java.util.ArrayList;

/**
 * One bus line result. Way and station lists run in parallel, so way i goes with station i.
 */
public class ScheduleInfo {

	private String mCaption = null;
	private String mCode = null;
	private String mInfo = null;
	/**
	 * Creation time in milliseconds. getFileName turns it into a file name: 1234 becomes "1234.Sch".
	 */
	private Long mCreateTime = System.currentTimeMillis();
	private ArrayList<String> mScheduleWayInfo = new ArrayList<String>();
	private ArrayList<String> mScheduleStationInfo = new ArrayList<String>();

	/**
	 * Adding to both lists together keeps them the same length.
	 */
	public void put(String way, String stationList) {
		this.mScheduleWayInfo.add(way);
		this.mScheduleStationInfo.add(stationList);
	}

	/**
	 * Only the first two way/station pairs are written. Values go in unescaped, and null fields
	 * print as "null".
	 */
	/**
	 * Fetches this line's way and station lists through work when it has none yet, and reports
	 * whether it did. Synchronized, so the adapters' prefetch threads and rows fetch a line once
	 * and never see it half set.
	 */
	public synchronized boolean fill(WorkInterface work) {
		if (mScheduleStationInfo.size() > 0) {
			return false;
		}
		ScheduleInfo gc = work.findByLineId(Integer.valueOf(mCode));
		mScheduleStationInfo = gc.getmScheduleStationInfo();
		mScheduleWayInfo = gc.getmScheduleWayInfo();
		return true;
	}

	public String getXml() {
		String result = "<Div>";
		result = result + "<Caption>" + mCaption + "</Caption>";
		result = result + "<Code>" + mCode + "</Code>";
		result = result + "<Info>" + mInfo + "</Info>";
		if (mScheduleWayInfo.size() > 0) {
			result = result + "<Way>" + mScheduleWayInfo.get(0) + "</Way>";
			result = result + "<Station>" + mScheduleStationInfo.get(0) + "</Station>";
		}
		if (mScheduleWayInfo.size() > 1) {
			result = result + "<Way>" + mScheduleWayInfo.get(1) + "</Way>";
			result = result + "<Station>" + mScheduleStationInfo.get(1) + "</Station>";
		}
		result = result + "</Div>";
		return result;
	}

	public String getFileName() {
		return String.valueOf(mCreateTime) + ".Sch";
	}

	public String getmCode() {
		return mCode;
	}

	public void setmCode(String mCode) {
		this.mCode = mCode;
	}

	public ArrayList<String> getmScheduleWayInfo() {
		return mScheduleWayInfo;
	}

	/**
	 * Setters replace the list reference, so callers must keep way and station lists in step.
	 */
	public void setmScheduleWayInfo(ArrayList<String> mScheduleWayInfo) {
		this.mScheduleWayInfo = mScheduleWayInfo;
	}

	public ArrayList<String> getmScheduleStationInfo() {
		return mScheduleStationInfo;
	}

	public void setmScheduleStationInfo(ArrayList<String> mScheduleStationInfo) {
		this.mScheduleStationInfo = mScheduleStationInfo;
	}

	public String getmCaption() {
		return mCaption;
	}

	public void setmCaption(String mCaption) {
		this.mCaption = mCaption;
	}

	/**
	 * Returns null when unset. Otherwise the text is trimmed and each "|" becomes a space: " a|b "
	 * gives "a b".
	 */
	public String getmInfo() {
		String ret = null;
		if (this.mInfo != null){
			ret = this.mInfo.trim().replace("|", " ");
			
		}
		return ret;
	}

	public void setmInfo(String mInfo) {
		this.mInfo = mInfo;
	}

}
