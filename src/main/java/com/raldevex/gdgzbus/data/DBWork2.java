/*
 * Finds routes between two named stations, first as single lines serving both, then as
 * one-transfer plans cached in the database and reused. Station matches come through the
 * WorkInterface passed in, which DBWork supplies as itself, sharing its open MyDataBaseAdapter.
 * Results accumulate in mScheduleList, which DBWork adopts by reference after a successful search.
 */
package com.raldevex.gdgzbus.data;

import android.database.Cursor;

import com.raldevex.gdgzbus.comm.ScheduleInfo;
import com.raldevex.gdgzbus.comm.WorkInterface;

import java.util.ArrayList;

public class DBWork2 {
	MyDataBaseAdapter myData;
	WorkInterface DBwork;

	public DBWork2(MyDataBaseAdapter mdata, WorkInterface dbwork) {
		myData = mdata;
		DBwork = dbwork;
	}

	String tag = "DBWork2";

	ArrayList<ScheduleInfo> mScheduleList = new ArrayList<ScheduleInfo>();

	public boolean startupStation(String v, String v2) {
		mScheduleList.clear();
		boolean result = false;
		Cursor cur = null;

		ArrayList<StationInfo> stl = null;
		ArrayList<StationInfo> stl2 = null;
		stl = DBwork.helpStationList(v);
		stl2 = DBwork.helpStationList(v2);
		StationInfo st1, st2;
		if (stl.size() > 0 && stl2.size() > 0) {
			st1 = stl.get(0);
			st2 = stl2.get(0);
			// Type 2 marks a two-station search; it is written once both names resolve.
			myData.insertFindLog(2, v, v2);
			cur = myData.fetchLineByValue1Value2(String.valueOf(st1.mStid),
					String.valueOf(st2.mStid));
			if (cur.getCount() > 0) {
				int resultCount = 1;
				do {
					ScheduleInfo info = new ScheduleInfo();
					info.setmCaption("方案 " + String.valueOf(resultCount) + " -"
							+ cur.getString(1));
					String way = "乘 <a href ="
							+ "L"
							+ String.valueOf(cur.getInt(0))
							+ ">"
							+ cur.getString(1)
							+ "</a> 从 "
							+ v
							+ " 上车 到 "
							+ v2
							+ " 下车 到达目的地";
					info.setmCode(String.valueOf(cur.getInt(0)));
					info.setmInfo("");
					// Direct-line plans keep info empty and put the HTML route text, with its
					// L<lineId> link, under the "路线" key.
					info.put("路线", way);
					mScheduleList.add(info);
					resultCount++;
				} while (cur.moveToNext());
				cur.close();
				return true;
			}
			cur.close();
			cur = null;
			// c stays open until the transfer search ends because its column 3, the start
			// station's line ids, seeds it; e only supplies endId from the first v2 match.
			Cursor c = myData.findStationData(v);
			Cursor e = myData.findStationData(v2);
			Integer endId = e.getInt(0);
			e.close();
			// Cached plans for this station pair are read first; only when none exist are they
			// computed, stored with insertFindResult and queried again.
			cur = myData
					.getfindResult(st1.mStid, st2.mStid);
			//如果不存在结果，则重新计算
			if (cur.getCount() <= 0) {
				// 从起点站出发，转最短路线
				ArrayList<String> overStationList = new ArrayList<String>();
				ArrayList<String> overLineList = new ArrayList<String>();
				// 获取起点站的路线
				String startLineLs = c.getString(3).replace(" ", "")
						.replace("-", " ").trim();
				String[] startLineLsArr = startLineLs.split(" ");
				int j;
				for (j = 0; j < startLineLsArr.length; j++) {
					String fLineId = startLineLsArr[j].trim();
					Cursor cl = myData.fetchLineData(Integer.parseInt(fLineId));
					String fLineName = cl.getString(1);
					String fl = cl.getString(3).trim().replace(" ", "")
							.replace("-", " ").trim();
					// /////// 获取第一条路线的 所有站点的 第二级路线列表
					String[] goList = fl.split(" ");
					for (int m = 0; m < goList.length; m++) {
						// overStationList is shared across all start lines, so each transfer
						// station is examined once, under the first start line that reaches it.
						if (overStationList.indexOf(goList[m]) < 0) {
							overStationList.add(goList[m]);
							// cl is closed and reused for the station row; the line's name and
							// stations were already copied into fLineName and fl.
							cl.close();
							cl = myData.fetchStationData(Integer
									.valueOf(goList[m]));
							// 第二级路线起始站名称
							String goStationName = cl.getString(1);
							// 第二级路线起始站对应的路线列表
							String goStLineList = cl.getString(3).replace(" ",
									"").replace("-", " ");
							goStLineList = goStLineList.trim().replace(" ", ",");
							Cursor lineCur = myData.fetchLineDataByLineIdList(
									goStLineList, String.valueOf(endId));
							if (lineCur.getCount() > 0) {
								do {
									// 第二级线路ID
									int elid = lineCur.getInt(0);
									// 第二级线路名称
									String elna = lineCur.getString(1);
									// 第二级线路站点列表
									String eli = lineCur.getString(3).trim()
											.replace(" ", "").replace("-", " ")
											.trim();
									String[] eliarr = eli.split(" ");
									// 第二级线路起始站至结束站站数
									int esco = getCount(eliarr, goList[m],
											String.valueOf(st2.mStid));
									// 第一级路线起始站至第二级路线起始站站数
									int fsco = getCount(goList,
											String.valueOf(st1.mStid),
											goList[m]);
									myData.insertFindResult(st1.mStid, st1.getmStationName(),
											Integer.valueOf(fLineId),
											fLineName, Integer.valueOf(goList[m]),
											goStationName, fsco, elid, elna,
											esco,st2.mStid,st2.getmStationName());
								} while (lineCur.moveToNext());
							}
							lineCur.close();
						}
					}
					cl.close();
				}
				overStationList.clear();
				cur.close();
				cur = myData.getfindResult(st1.mStid, st2.mStid);
			}
			c.close();
			
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				result = true;

				int resultCount = 1;
				do {
					ScheduleInfo info = new ScheduleInfo();
					// Columns 7 and 10 are the two leg counts summed for the caption; 3/4, 5/6 and
					// 8/9 are the id/name pairs for the first line, transfer station and second
					// line used in the L and S links.
					int tempstationCount = cur.getInt(7) + cur.getInt(10);
					info.setmCaption("方案 " + String.valueOf(resultCount)
							+ " - 约 " + String.valueOf(tempstationCount)
							+ " 个站");
					String way = "乘 <a href ="	+ "L"+ String.valueOf(cur.getInt(3)) + ">"+ cur.getString(4)
							+ "</a> 从 "+ v + " 上车 到" 
							+ "<a href=S"	+ String.valueOf(cur.getInt(5))+ ">"  + cur.getString(6)
							+ "</a> 下车(约 "+ String.valueOf(cur.getInt(7)) + " 个站),转乘 " 
							+ "<a href=L"+ String.valueOf(cur.getInt(8))	+ ">" 
							+ cur.getString(9)+ "</a> (约"
							+ String.valueOf(cur.getInt(10)) 
							+ "个站) 到达目的地";
					info.setmCode(String.valueOf(cur.getInt(0)));
					info.setmInfo("");
					info.put("路线", way);
					mScheduleList.add(info);
					resultCount++;
				} while (cur.moveToNext());

			}
			cur.close();
		}
		return result;
	}

	/**
	 * Takes the last index of each id and returns the inclusive distance, order ignored: in [5, 8,
	 * 2, 9], 8 to 9 gives 3 - 1 + 1 = 3. An id not found counts as index 0, and equal positions
	 * give 1.
	 */
	public int getCount(String[] stations, String fromId, String toId) {
		int fromIndex = 0, toIndex = 0, result;
		for (int i = 0; i < stations.length; i++) {
			if (stations[i].compareTo(fromId) == 0) {
				fromIndex = i;
			}
			if (stations[i].compareTo(toId) == 0) {
				toIndex = i;
			}
		}
		if (fromIndex > toIndex) {
			result = fromIndex - toIndex + 1;
		} else {
			result = toIndex - fromIndex + 1;
		}
		return result;
	}
}
