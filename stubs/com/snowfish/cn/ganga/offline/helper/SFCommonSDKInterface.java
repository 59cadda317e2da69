/* Stand-in for the Snowfish channel and billing SDK: each call writes a line to the log, onExit asks
 * with a plain dialog whether to quit, and pay always answers unpaid. */
package com.snowfish.cn.ganga.offline.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class SFCommonSDKInterface {
	private static final String TAG = "SFCommonSDK";

	public static void onInit(Activity activity) {
		Log.i(TAG, "onInit");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void viewMoreGames(Activity activity) {
		Log.i(TAG, "viewMoreGames");
	}

	public static void onExit(Activity activity, final SFGameExitListener listener) {
		Log.i(TAG, "onExit");
		new AlertDialog.Builder(activity)
				.setMessage("Quit the game?")
				.setPositiveButton("Yes", (dialog, which) -> listener.onGameExit(true))
				.setNegativeButton("No", (dialog, which) -> listener.onGameExit(false))
				.show();
	}

	public static void pay(Activity activity, String payId, SFIPayResultListener listener) {
		Log.i(TAG, "pay " + payId);
		listener.onFailed("unpaid");
	}
}
