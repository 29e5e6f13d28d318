package com.raldevex.gdgzbus.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class SkyActivity extends Activity {
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is reported handled and passed on to the parent activity when the activity is
		// embedded in one, as a tab of TabWindows. Without a parent, Back acts as on any screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
			// 返回键交给父Activity处理
			getParent().onKeyDown(keyCode, event);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any content view is set, so subclasses call setContentView only
		// after super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	// 关闭键盘事件
	public void closeKeyBar(IBinder mIbinder) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		inputMethodManager.hideSoftInputFromWindow(mIbinder, 0);

	}
}
