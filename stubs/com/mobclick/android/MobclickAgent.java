package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mobclick analytics and feedback service, which is not available here: the
 * members the app calls, each only logging that it was called. Nothing is sent and no feedback
 * screen opens.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.v(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.v(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onError(Context context) {
		Log.v(TAG, "onError " + context.getClass().getSimpleName());
	}

	public static void openFeedbackActivity(Context context) {
		Log.v(TAG, "openFeedbackActivity " + context.getClass().getSimpleName());
	}
}
