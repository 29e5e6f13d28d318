/*
 * Column names of the station table, used in MyDataBaseAdapter's station queries.
 */
package com.raldevex.gdgzbus.data.pub;

public class Station {
	public static String _id = "_id";
	public static String stid = "stid";
	public static String name = "name";
	public static String type = "type";
	public static String lineInfo = "lineInfo";
}
