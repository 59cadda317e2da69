/*
 * Drives the MagicGirl activity under Robolectric and checks what reaches the SDK classes and the
 * game by reading the log lines they write under the tags SFCommonSDK, DataEye, mirogames and
 * MRPay. Each test starts from an activity fully set up in startGame. The shared helpers logs and
 * idle are also used by PaidTest. Tests that go through OperatorEvent or pay idle the main looper
 * before asserting, so queued work runs first.
 */
package com.lorvavex.magicgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MagicGirlTest {
	private ActivityController<MagicGirl> controller;

	/**
	 * Keeps only the message text, in logging order, of every line under the tag since the last
	 * ShadowLog.clear, so tests can compare exact sequences.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void startGame() {
		// setup() takes the activity through create and resume, which is why onInit and onResume
		// are already logged before any test body runs.
		controller = Robolectric.buildActivity(MagicGirl.class).setup();
	}

	@Test
	public void startInitsSdk() {
		// No clear here, so the lines logged during setup are the ones checked.
		assertEquals(List.of("onInit", "onResume"), logs("SFCommonSDK"));
	}

	@Test
	public void pauseResumeAndCloseReachSdk() {
		ShadowLog.clear();
		// Five lifecycle calls give four expected lines because stop logs nothing to SFCommonSDK.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(List.of("onPause", "onResume", "onPause", "onDestroy"), logs("SFCommonSDK"));
	}

	@Test
	public void unpaidPurchaseReportsFalse() {
		ShadowLog.clear(); // libmirogames logs its load in the sandbox's first test
		MRPay.pay("6", "1001");
		idle();
		// The SDK's pay always calls onFailed, so the game callback line carries false.
		assertEquals(List.of("payCB 1001 false 6"), logs("mirogames"));
	}

	@Test
	public void exitAsksAndNoKeepsRunning() {
		MROperator.OperatorEvent("Exit", "");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// "No" calls onGameExit(false), so the activity must not be finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void openUrlViewsPageAddingHttpToBareAddress() {
		MROperator.OperatorEvent("OpenUrl", "example.com");
		idle();
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// second one.
		Intent bare = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, bare.getAction());
		assertEquals("http://example.com", bare.getDataString());
		MROperator.OperatorEvent("OpenUrl", "https://example.org/a");
		idle();
		assertEquals("https://example.org/a", shadowOf(controller.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreGamesReachesSdk() {
		MROperator.OperatorEvent("openMoreGame", "");
		idle();
		assertTrue(logs("SFCommonSDK").contains("viewMoreGames"));
	}

	@Test
	public void unknownKeyIsIgnored() {
		ShadowLog.clear();
		MROperator.OperatorEvent("Unknown", "example.com");
		idle();
		assertEquals(List.of(), logs("SFCommonSDK"));
		// Null means no activity was started for the unknown key.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void logEventReachesDataEye() {
		// No idle, so the event must be logged synchronously.
		MROperator.LogEvent("level", "3");
		assertEquals(List.of("onEvent level 3"), logs("DataEye"));
	}

	@Test
	public void statWritesLogLine() {
		MRPay.stat("k", "v", "e");
		assertEquals(List.of("key=k val=v ext=e"), logs("MRPay"));
	}

	@Test
	public void opEventCBReachesGame() {
		ShadowLog.clear();
		MROperator.Instance().OpEventCB("act", "data");
		assertEquals(List.of("OperatorEventCB act data"), logs("mirogames"));
	}
}
