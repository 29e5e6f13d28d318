/*
 * Contract for the bus-data back end: station name suggestions, line and station searches whose
 * results are read back through getResult, a two-station route search, and abort to stop a running
 * search.
 */
package com.raldevex.gdgzbus.comm;

import com.raldevex.gdgzbus.data.StationInfo;

import java.util.ArrayList;

public interface WorkInterface {
	public ArrayList<StationInfo> helpStationList(String stName);

	public boolean startup(String v);

	public boolean startupStation(String v);

	public boolean startupStation(String v, String v2);

	void abort();

	public ScheduleInfo findByLineId(Integer lineId);

	public ArrayList<ScheduleInfo> getResult();

	public boolean fisWork();

	public ArrayList<ScheduleInfo> getLineInfoByStationName(String value);

	public ArrayList<String> helpStationName(String keyValue);
}
