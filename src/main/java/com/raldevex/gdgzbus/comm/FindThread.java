/*
 * Runs one lookup through a WorkInterface on its own thread and reports to a Handler whether
 * anything was found. Callers set the value or values, the type, the work object and the handler
 * before calling start(), and run reads each of them once.
 */
package com.raldevex.gdgzbus.comm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class FindThread extends Thread {
	private String mValue = "";
	private String mValue2 = null;
	private WorkInterface httpWork = null;
	private Handler mHanderFindReturn = null;
	private int type = 0;
	boolean found = false;

	public FindThread() {
	}

	public void setValue(String value) {
		this.mValue = value;
	}

	public void setType(int t) {
		this.type = t;
	}

	public void setValue2(String value2) {
		this.mValue2 = value2;
	}

	public void setHttpWork(WorkInterface httpWork) {
		this.httpWork = httpWork;
	}

	public void setHandler(Handler mHander) {
		mHanderFindReturn = mHander;
	}

	@Override
	public void run() {
		super.run();

		// The type picks the lookup: 0 calls startup with mValue, 1 calls startupStation with
		// mValue, and 2 passes both values; any other type leaves found false.
		switch (this.type) {
		case 0: {
			this.found = this.httpWork.startup(this.mValue);
			break;
		}
		case 1: {
			this.found = this.httpWork.startupStation(this.mValue);
			break;
		}
		case 2: {
			this.found = this.httpWork.startupStation(this.mValue, this.mValue2);
			break;
		}
		default:
			break;
		}
		// The result goes back as a Bundle boolean under "IsFound", so the handler's own thread
		// reads it; the handler must be set before start or this throws.
		Message m = new Message();
		Bundle info = new Bundle();
		info.putBoolean("IsFound", this.found);
		m.setData(info);
		this.mHanderFindReturn.sendMessage(m);
	}
}
