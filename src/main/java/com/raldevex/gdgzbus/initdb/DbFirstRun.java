/*
 * Copies the database bundled as a raw resource to the file PublicValue.MY_DATABASE_PATH +
 * PublicValue.DATABASE_NAME on external storage, creating the folder if needed. The copy runs only
 * when storage is mounted and the file is absent.
 */
package com.raldevex.gdgzbus.initdb;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.raldevex.gdgzbus.R;
import com.raldevex.gdgzbus.comm.PublicValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbFirstRun {

	static String tag = "DbFirstRun";
	/**
	 * Static, so it is shared by every instance once one of them finishes a copy.
	 */
	private static boolean isInit = false;

	public synchronized void init(Context context) throws IOException {
		if (isInit) {
			return;
		}
		String state = Environment.getExternalStorageState();
		// With no mounted storage it only logs and returns, leaving isInit false so the next call
		// checks again.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Log.v(tag, "无SDCard");
		} else {
			String filePath = PublicValue.MY_DATABASE_PATH + PublicValue.DATABASE_NAME;
			// 检查数据库是否存在
			File isDatabaseExist = new File(filePath);
			// An existing file also returns without setting isInit, so each later call checks the
			// file again.
			if (isDatabaseExist.exists()) {
				// 若存在则返回
				return;
			} else {
				File file = new File(PublicValue.MY_DATABASE_PATH);
				if (!file.exists()) {
					file.mkdirs();
					if (!file.exists()) {
						Log.v(tag, "Create Dir Error");
					}
				}
			}

			// 复制数据库
			OutputStream dbOut = null;
			InputStream dbInput = context.getResources().openRawResource(
					R.raw.gd_gz_bus);

			try {

				dbOut = new FileOutputStream(filePath);
				int len = -1;
				// Copies in 2048-byte chunks until read returns -1 at the end of the resource.
				byte[] buffer = new byte[1024 * 2];
				while ((len = dbInput.read(buffer)) > 0) {
					dbOut.write(buffer, 0, len);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy is removed, so the next call copies again.
				isDatabaseExist.delete();
				throw e;
			} finally {
				try {
					dbOut.flush();
					dbOut.close();
				} catch (IOException e) {
				}catch (Exception e){
					e.printStackTrace();
					Log.v("SaveToSd", "Can't Db copy to SDcard");
				}
				dbInput.close();
			}
			// Set only after a whole copy. A failed one throws above and is tried again next time.
			isInit = true;
		}
	}
}
