/*
 * Answers line, station and two-station route searches from the SQLite data behind
 * MyDataBaseAdapter, turning cursor rows into ScheduleInfo entries whose map holds station-name
 * strings per direction. The constructor opens the adapter, records success in isWork for fisWork,
 * and creates db2 only when the open succeeds. Searches fill mScheduleList, which callers read
 * through getResult and getCount once the search returns. The isStopSearch flag, raised by abort,
 * is polled inside the longer loops.
 */
package com.raldevex.gdgzbus.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.raldevex.gdgzbus.R;
import com.raldevex.gdgzbus.comm.ScheduleInfo;
import com.raldevex.gdgzbus.comm.WorkInterface;

import java.util.ArrayList;

public class DBWork implements WorkInterface {
	public boolean isWork = false;
	String tag = "dbwork";
	/**
	 * Set by abort and polled by startup, getStationList, getLineList and startupStation(v); each
	 * of these clears it on entry, and a loop that sees it set clears it again before stopping.
	 */
	private boolean isStopSearch = false;
	MyDataBaseAdapter myData = null;
	/**
	 * After startupStation(v, v2) succeeds this field refers to the same list object as
	 * db2.mScheduleList, so a later clear empties both.
	 */
	ArrayList<ScheduleInfo> mScheduleList = new ArrayList<ScheduleInfo>();
	DBWork2 db2;
	private Context mContext;

	public DBWork(Context context) {
		isStopSearch = false;
		mContext = context;
		myData = new MyDataBaseAdapter(mContext);
		try {
			myData.open();
			isWork = true;
			db2 = new DBWork2(myData, this);
		} catch (Exception e) {
			e.printStackTrace();
			isWork = false;
		}
	}

	// 帮助列表
	public ArrayList<String> helpStationName(String findKey) {
		isStopSearch = false;
		ArrayList<String> mList = new ArrayList<String>();
		Cursor cur = null;
		try {
			cur = myData.fetchStationData(findKey);
			// The row is read before moving, so the cursor must already sit on its first row. On
			// an empty result the read throws, the cursor is closed and the empty list is returned.
			do {
				mList.add(cur.getString(1));
			} while (cur.moveToNext());
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(tag, "StationHelp Err");
			if (cur != null) {
				cur.close();
			}
		}
		return mList;
	}

	// 帮助列表
	public ArrayList<StationInfo> helpStationList(String findKey) {
		isStopSearch = false;
		ArrayList<StationInfo> mList = new ArrayList<StationInfo>();
		Cursor cur = null;
		try {
			// Each row yields a StationInfo from column 0 (id), column 1 (name) and column 3, the
			// dash-separated line id list that startupStation also reads.
			cur = myData.findStationData(findKey);
			do {
				StationInfo si = new StationInfo(cur.getInt(0),
						cur.getString(1), cur.getString(3));
				mList.add(si);
			} while (cur.moveToNext());
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(tag, "StationHelp Err");
			if (cur != null) {
				cur.close();
			}
		}
		return mList;
	}

	// 加载路线表
	public boolean startup(String v) {
		isStopSearch = false;
		boolean result = false;
		Cursor cur = null;
		Integer count = 0;
		// Logged as type 0 before the lookup, so a search with no matching line is logged too;
		// startupStation(v) logs type 1 only on a hit.
		myData.insertFindLog(0, v, "");
		mScheduleList.clear();
		cur = myData.fetchLineByValueData(v);
		// Line rows carry id (0), name (1), info (2) and the outbound and return station-id lists
		// (3, 4).
		if (cur.getCount() > 0) {
			result = true;
		}
		if (result) {
			do {
				ScheduleInfo info = new ScheduleInfo();
				info.setmCaption(cur.getString(1));
				info.setmCode(String.valueOf(cur.getInt(0)));
				info.setmInfo(cur.getString(2));
				String g = cur.getString(3);
				String b = cur.getString(4);
				// Station names are resolved only for the first six lines, since each resolution
				// runs one query per station; later lines carry just caption, code and info.
				if (count < 6) {
					// A return list longer than three characters marks a two-direction line,
					// stored under outbound and return keys; otherwise the single list goes under
					// the one-way key.
					if (b != null && b.length() > 3) {
						g = getStationList(g);
						b = getStationList(b);
						info.put(mContext.getResources().getString(
								R.string.line_go), g);
						info.put("回程", b);
					} else {
						g = getStationList(g);
						info.put("单程", g);
					}
				}
				count++;
				mScheduleList.add(info);
				// Checked after the current line is added, so an aborted search keeps the lines
				// gathered so far and still returns true.
				if (isStopSearch) {
					isStopSearch = false;
					cur.close();
					return result;
				}
			} while (cur.moveToNext());
		}
		cur.close();
		return result;
	}

	public ScheduleInfo findByLineId(Integer lineId) {
		isStopSearch = false;
		ScheduleInfo result = new ScheduleInfo();
		Cursor cur = myData.fetchLineData(lineId);
		if (cur.getCount() > 0) {
			result.setmCaption(cur.getString(1));
			result.setmCode(String.valueOf(cur.getInt(0)));
			result.setmInfo(cur.getString(2));
			String g = cur.getString(3);
			String b = cur.getString(4);
			if (b != null && b.length() > 3) {
				g = getStationList(g);
				b = getStationList(b);
				result.put("去程", g);
				result.put("回程", b);
			} else {
				g = getStationList(g);
				result.put("单程", g);
			}
		}
		cur.close();
		return result;
	}

	// 设置路线上的站点名称
	public String getStationList(String stl) {
		isStopSearch = false;
		String v = " ";
		// Ids are joined by '-' with '>' removed; each id's name is appended after a '-', e.g.
		// "3-7>" with stations named A and B builds " -A-B", which trims to "-A-B".
		String[] stationArr = stl.replace(">", "").split("-");
		Cursor stCur;
		for (int i = 0; i < stationArr.length; i++) {
			if (isStopSearch) {
				isStopSearch = false;
				break;
			}

			if (stationArr[i].trim().length() > 0) {

				// A non-numeric id makes Integer.valueOf throw; the exception is logged and that
				// id is left out of the names.
				try {
					// 查站点表
					stCur = myData.fetchStationData(Integer
							.valueOf(stationArr[i].trim()));
					if (stCur.getCount() > 0) {
						v += "-" + stCur.getString(1);
					}
					stCur.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.v(tag, stationArr[i]);
				}
			}
		}
		if (v.trim().length() > 2 && v.trim().indexOf("-") == 1) {
			return v.trim().substring(2);
		}
		return v.trim();
	}

	// 设置站点上的路线名称
	public String getLineList(String stl) {
		isStopSearch = false;
		String v = " ";
		// Same walk as getStationList, but over line ids, appending line names.
		String[] stationArr = stl.replace(">", "").split("-");
		Cursor stCur;
		for (int i = 0; i < stationArr.length; i++) {
			if (isStopSearch) {
				isStopSearch = false;
				break;
			}

			if (stationArr[i].trim().length() > 0) {

				try {
					// 查路线表
					stCur = myData.fetchLineData(Integer.valueOf(stationArr[i]
							.trim()));
					if (stCur.getCount() > 0) {
						v += "-" + stCur.getString(1);
					}
					stCur.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.v(tag, stationArr[i]);
				}
			}
		}
		if (v.trim().length() > 2 && v.trim().indexOf("-") == 1) {
			return v.trim().substring(2);
		}
		return v.trim();
	}

	public boolean startupStation(String v) {
		isStopSearch = false;
		boolean result = false;
		Cursor cur = null;
		mScheduleList.clear();
		int mCount = 0;
		// Every line listed in a matched station's column 3 becomes one entry, so a line serving
		// two matched stations appears twice; only the first ten entries get station names.
		cur = myData.fetchStationData(v);
		if (cur.getCount() > 0) {
			result = true;
		}
		if (result) {
			myData.insertFindLog(1, v, "");
			do {
				String[] stationList = cur.getString(3).trim().replace(">", "")
						.split("-");

				for (int i = 0; i < stationList.length; i++) {
					if (stationList[i].trim().length() > 0) {
						Cursor subcur = myData.fetchLineData(Integer
								.valueOf(stationList[i].trim()));
						do {
							ScheduleInfo info = new ScheduleInfo();
							info.setmCaption(subcur.getString(1));
							info.setmCode(String.valueOf(subcur.getInt(0)));
							info.setmInfo(subcur.getString(2));
							String g = subcur.getString(3);
							String b = subcur.getString(4);
							if (mCount < 10) {
								if (b != null && b.length() > 3) {
									g = getStationList(g);
									b = getStationList(b);
									info.put("去程", g);
									info.put("回程", b);
								} else {
									g = getStationList(g);
									info.put("单程", g);
								}
							}
							mCount++;
							mScheduleList.add(info);
						} while (subcur.moveToNext());
						subcur.close();
					}
				}
				if (isStopSearch) {
					isStopSearch = false;
					break;
				}
			} while (cur.moveToNext());

		}
		cur.close();
		return result;
	}

	public ArrayList<ScheduleInfo> getLineInfoByStationName(String v) {
		// Builds the same per-line entries into a fresh list, leaving mScheduleList alone, with no
		// abort check and no limit; captions are numbered across the whole result, as "1.name",
		// "2.name".
		ArrayList<ScheduleInfo> result = new ArrayList<ScheduleInfo>();
		isStopSearch = false;
		Cursor cur = null;
		cur = myData.fetchStationData(v);

		if (cur.getCount() > 0) {
			int resultCount = 1;
			do {
				String[] stationList = cur.getString(3).trim().replace(">", "")
						.split("-");

				for (int i = 0; i < stationList.length; i++) {
					if (stationList[i].trim().length() > 0) {
						Cursor subcur = myData.fetchLineData(Integer
								.valueOf(stationList[i].trim()));
						do {
							ScheduleInfo info = new ScheduleInfo();
							info.setmCaption(String.valueOf(resultCount) + "."
									+ subcur.getString(1));
							info.setmCode(String.valueOf(subcur.getInt(0)));
							info.setmInfo(subcur.getString(2));
							String g = subcur.getString(3);
							String b = subcur.getString(4);

							if (b != null && b.length() > 3) {
								g = getStationList(g);
								b = getStationList(b);
								info.put("去程", g);
								info.put("回程", b);
							} else {
								g = getStationList(g);
								info.put("单程", g);
							}
							result.add(info);
							resultCount++;
						} while (subcur.moveToNext());
						subcur.close();
					}
				}
			} while (cur.moveToNext());
		}
		cur.close();
		return result;

	}

	/**
	 * On failure mScheduleList keeps its previous contents.
	 */
	public boolean startupStation(String v, String v2) {

		boolean res = db2.startupStation(v, v2);
		if (res) {
			mScheduleList = db2.mScheduleList;
		}
		return res;

	}

	public boolean startupStation2(String v, String v2) {
		isStopSearch = false;
		boolean result = false;
		Cursor cur = null;
		mScheduleList.clear();
		ArrayList<StationInfo> stl = null;
		ArrayList<StationInfo> stl2 = null;
		stl = this.helpStationList(v);
		stl2 = this.helpStationList(v2);
		StationInfo st1, st2;
		// Each name resolves to its first StationInfo match; lines serving both become one plan
		// each with an href=L<lineId> link, and only this path returns true.
		if (stl.size() > 0 && stl2.size() > 0) {
			st1 = stl.get(0);
			st2 = stl2.get(0);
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
					info.setmInfo(way);
					info.put("单击 打开列表查看", " ");
					mScheduleList.add(info);
					resultCount++;
				} while (cur.moveToNext());
				cur.close();
				return true;
			}
			cur.close();
			cur = null;
			ArrayList<String> startStationIdList = new ArrayList<String>();
			ArrayList<String> endStationIdList = new ArrayList<String>();
			// With no direct line, it walks each line through the start station, collects the
			// distinct station ids of those lines, and gathers line ids filtered against the first
			// line at the end station into allFirstLineList.
			ArrayList<ScheduleInfo> mStartBus = getLineInfoByStationName(v);
			ArrayList<ScheduleInfo> mEndBus = getLineInfoByStationName(v2);
			ArrayList<String> allFirstLineList = new ArrayList<String>();
			for (int a = 0; a < mStartBus.size(); a++) {
				// Spaces are dropped and dashes become commas, e.g. "-3-7" gives "(3,7)".
				String startStationLineLs = "("
						+ mStartBus.get(a).getmScheduleStationInfo().get(0)
								.replace(" ", "").replace("-", " ").trim()
								.replace(" ", ",") + ")";
				ArrayList<String> allFirstStationList = new ArrayList<String>();
				StringBuilder sf = new StringBuilder();
				Cursor stCur = myData
						.fetchLineDataByLineIdList(startStationLineLs);
				do {
					String[] toStId = stCur.getString(3).replace(" ", "")
							.replace("-", " ").trim().split(" ");
					for (int ks = 0; ks < toStId.length; ks++) {
						// If no id is collected, sf is empty and the substring(0, -1) below throws
						// StringIndexOutOfBoundsException.
						if (allFirstStationList.indexOf(toStId[ks]) < 0) {
							allFirstStationList.add(toStId[ks]);
							sf.append(toStId[ks] + ",");
						}
					}
				} while (stCur.moveToNext());
				stCur.close();
				String allStationList1 = sf.substring(0, sf.length() - 1);
				Cursor stationCur = myData
						.fetchStationDataByStationIdList(allStationList1);
				do {
					String lineIdlist = stationCur.getString(3).trim()
							.replace(" ", "").replace("-", " ").trim()
							.replace(" ", ",");
					Cursor lineCur = myData
							.fetchLineDataByLineIdExpStationIdList(lineIdlist,
									mEndBus.get(0).getmCode());
					if (lineCur.getCount() > 0) {
						do {
							allFirstLineList
									.add(String.valueOf(lineCur.getInt(0)));

						} while (lineCur.moveToNext());
					}
					lineCur.close();

				} while (stationCur.moveToNext());
				stationCur.close();
			}
		}
		return result;
	}

	@Override
	public void abort() {
		// Only raises the flag; the running loop stops at its next check with partial results.
		isStopSearch = true;
	}

	@Override
	public ArrayList<ScheduleInfo> getResult() {
		return mScheduleList;
	}

	public int getCount() {
		return mScheduleList.size();
	}

	@Override
	public boolean fisWork() {
		return isWork;
	}

}
