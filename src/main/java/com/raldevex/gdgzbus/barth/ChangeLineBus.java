package com.raldevex.gdgzbus.barth;

/**
 * Plain data for a two-leg transfer. All fields are public and stay 0 or null until assigned.
 */
public class ChangeLineBus {
	public int sLineId;//起始线路ID
	public String sLineName;//起始线路名称
	public int eLineId;//结束路线ID
	public String eLineName;//终止路站名称
	public int StartStationId;//起始站点ID
	public String StartStationName;//起始站点名称
	public int eStationId;//起始站点id
	public String eStationName;//起始站点名称
	public int fStationId;//结束地址ID
	public String fStationName;//结束站点名称
	public int mStationCount;//第一段路程所经站点数
	public int eStationCount;//第二段路程所经站点数
}
