/*
 * Runs a paid purchase through MagicGirl with SFCommonSDKInterface.pay replaced by a shadow that
 * reports success. The test checks that DataEye gets a payment and an order event sharing one
 * numeric order id, and that the game callback line says true.
 */
package com.lorvavex.magicgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/** The SDK made to answer paid, by test code alone; in a JVM of its own, as libmirogames loads once a JVM. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidTest.PaidSDK.class)
public class PaidTest {
	@Implements(SFCommonSDKInterface.class)
	public static class PaidSDK {
		@Implementation
		protected static void pay(Activity activity, String payId, SFIPayResultListener listener) {
			// Answers success at once with the requested payId.
			listener.onSuccess(payId);
		}
	}

	@Test
	public void paidPurchaseReportsToDataEyeAndGame() {
		Robolectric.buildActivity(MagicGirl.class).setup();
		ShadowLog.clear();
		MRPay.pay("6", "1001");
		MagicGirlTest.idle();
		List<String> dataEye = MagicGirlTest.logs("DataEye");
		// The order id is not known in advance, so it is read from the second word of the first
		// DataEye line. It must be all digits and must match in both expected lines.
		String order = dataEye.get(0).split(" ")[1];
		assertTrue(order.matches("\\d+"));
		// The amount 6 prints as 6.0 because paymentSuccess takes a double.
		assertEquals(List.of("paymentSuccess " + order + " null 6.0 CNY SPSMS", "onEvent paySuccessOrder " + order), dataEye);
		assertEquals(List.of("payCB 1001 true 6"), MagicGirlTest.logs("mirogames"));
	}
}
