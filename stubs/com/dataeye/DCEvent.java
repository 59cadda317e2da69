/* Stand-in for the DataEye analytics SDK: writes each event to the log. */
package com.dataeye;

import android.util.Log;

public class DCEvent {
	public static void onEvent(String id, String value) {
		Log.i("DataEye", "onEvent " + id + " " + value);
	}
}
