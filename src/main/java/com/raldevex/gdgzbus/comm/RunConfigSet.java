/*
 * Persists the last line, station and station pair from PublicValue in the activity's preferences,
 * and reads or writes text files in a fixed SD card folder. The constructor loads the stored
 * values into PublicValue at once, giving empty strings where nothing is stored, and saveSet
 * writes them back. Failures are ignored, logged or shown as a toast.
 */
package com.raldevex.gdgzbus.comm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class RunConfigSet {
	private Activity mContext;
	private String tag = "ConfigSet";

	public RunConfigSet(Activity activity) {
		this.mContext = activity;
		this.loadConfig();
	}

	public void saveSet() {
		try {
			// Mode 0 is private to the app, and getPreferences keys the file to this activity's
			// class.
			SharedPreferences uiState = mContext.getPreferences(0);
			SharedPreferences.Editor editor = uiState.edit();
			// Clearing first removes any key other than these four on every save.
			editor.clear();
			editor.putString("L", PublicValue.lastLine);
			editor.putString("S", PublicValue.lastStation);
			editor.putString("B1", PublicValue.lastBothS1);
			editor.putString("B2", PublicValue.lastBothS2);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public void loadConfig() {
		try {
			SharedPreferences settings = mContext.getPreferences(0);
			PublicValue.lastLine = settings.getString("L", "");
			PublicValue.lastStation = settings.getString("S", "");
			PublicValue.lastBothS1 = settings.getString("B1", "");
			PublicValue.lastBothS2 = settings.getString("B2", "");
		} catch (Exception e) {
			Log.v(this.tag, e.getMessage());
		}
	}

	/**
	 * Replaces the file named "music" plus filename in the fixed folder, creating the folder
	 * first. An IOException shows a toast, and other errors are ignored.
	 */
	void saveToSDCard(String filename, String content) {

		try {
			File path = new File("/sdcard/raldevex/mymusic/our");
			if (!path.exists()) {
				path.mkdirs();
			}
			File ofilename = new File("/sdcard/raldevex/mymusic/our/music"
					+ filename);
			if (ofilename.exists()) {
				ofilename.delete();
			}
			ofilename.createNewFile();
			OutputStream ostream = new FileOutputStream(ofilename);
			try {
				// getBytes uses the platform default charset, the same one the InputStreamReader
				// in readFromSDCard decodes with.
				ostream.write(content.getBytes());
				ostream.flush();
			} finally {
				ostream.close();
			}

		} catch (IOException e) {
			showMsg("文件保存失败");
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the file's text, or an empty string when the file is missing or reading fails; it
	 * creates the folder even though it only reads.
	 */
	String readFromSDCard(String filename) {
		try {
			File path = new File("/sdcard/raldevex/mymusic/our");
			if (!path.exists()) {
				path.mkdirs();
			}
			File ifilename = new File("/sdcard/raldevex/mymusic/our/music"
					+ filename);
			if (!ifilename.exists()) {
				return "";
			}
			FileInputStream istream = new FileInputStream(ifilename);
			try {
				InputStreamReader isr = new InputStreamReader(istream);
				// The buffer is sized from the stream's available byte count, which is never fewer
				// than the characters they decode to, and is read until the stream ends.
				char[] contents = new char[istream.available()];
				int count = 0, len;
				while (count < contents.length
						&& (len = isr.read(contents, count, contents.length - count)) > 0) {
					count += len;
				}
				return String.valueOf(contents, 0, count);
			} finally {
				istream.close();
			}
		} catch (IOException e) {
		} catch (Exception e) {
			showMsg("文件保存失败" + e.getMessage());
		}
		return "";
	}

	/**
	 * Toast needs a thread with a Looper, so this must be called from the UI thread.
	 */
	public void showMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
	}
}
