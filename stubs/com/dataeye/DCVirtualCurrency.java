/* Stand-in for the DataEye analytics SDK: writes each payment to the log. */
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, String iapId, double amount, String currency, String payType) {
		Log.i("DataEye", "paymentSuccess " + orderId + " " + iapId + " " + amount + " " + currency + " " + payType);
	}
}
