/*
 * Launches MainActivity before each test and calls the methods Unity uses, checking what reaches
 * PayManager and which messages land in UnityPlayer.messages. PayManager's single instance and
 * that list are static and outlive a test, so launch clears the list and signs the account out
 * first. Recharge replies are posted to the main looper and appear only after
 * ShadowLooper.idleMainLooper, while Login and Logout answer during the call.
 */
package com.sq.wsdyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braveren.android.sdk.apinterface.UserAccount;
import com.braveren.android.sdk.ui.PayManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

/** The launch and the account/payment jobs, as Unity calls them on the launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private PayManager sdk = PayManager.getInstance();

	@Before
	public void launch() {
		UnityPlayer.messages.clear();
		sdk.signIn(null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void assertSent(String... messages) {
		assertEquals(Arrays.asList(messages), UnityPlayer.messages);
	}

	@Test
	public void launchMakesTheActivityCurrentAndInitsTheSdk() {
		assertSame(activity, UnityPlayer.currentActivity);
		assertEquals("init success", ShadowLog.getLogsForTag("init").get(0).msg);

		// An empty app key must make InitSDK show the init failure text as a toast.
		activity.appkey = "";
		activity.InitSDK();
		assertEquals("no app key", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginSendsTheAccountOrAFailureThenTheNetworkState() {
		activity.Login();
		sdk.signIn(new UserAccount("hero", "s3ss", 42, 1700000000));
		// Output is captured only around the successful Login, and the finally block restores
		// System.out even if Login throws.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try {
			activity.Login();
		} finally {
			System.setOut(out);
		}
		// Only the Unity stand-in's own line may hold the session id.
		assertEquals(1, log.toString().split("s3ss", -1).length - 1);
		// Each Login sends its result and then NetworkState. The test environment's default
		// network gives 2, the same code NetworkTest gets for a mobile connection.
		assertSent("Android.LoginFailCallBack ", "Android.NetworkState 2",
				"Android.LoginSuccessCallBack hero|s3ss|42|1700000000", "Android.NetworkState 2");
	}

	@Test
	public void rechargeIsUnpaidUnlessThePaymentWasMade() {
		sdk.signIn(new UserAccount("hero", "s3ss", 42, 1700000000));
		activity.Recharge("s1", "hero", "gem");
		// Nothing is sent during the call itself; the reply reaches Unity only once the posted
		// work runs.
		assertSent();
		ShadowLooper.idleMainLooper();
		assertSent("Android.RechargeFailCallBack ");
		assertEquals("s1", sdk.serverId);

		sdk.markPaid();
		activity.Recharge("s2", "hero", "gem");
		ShadowLooper.idleMainLooper();
		// The success reply joins the name, time and uid of the signed-in account.
		assertSent("Android.RechargeFailCallBack ", "Android.RechargeSuccessCallBack name=hero,time=1700000000,uid=42");
	}

	@Test
	public void rechargeByQuotaHandsOnTheParsedAmountAndRejectsANonNumber() {
		activity.RechargeByQuota("s1", "hero", "gem", "30.5");
		ShadowLooper.idleMainLooper();
		assertEquals(30.5f, sdk.money, 0f);
		assertSent("Android.RechargeFailCallBack ");

		// The amount is parsed on the caller's thread before anything reaches the SDK. The
		// exception escapes the call, serverId stays s1, and no second reply arrives.
		try {
			activity.RechargeByQuota("s2", "hero", "gem", "lots");
			fail();
		} catch (NumberFormatException expected) {
		}
		ShadowLooper.idleMainLooper();
		assertEquals("s1", sdk.serverId);
		assertSent("Android.RechargeFailCallBack ");
	}

	@Test
	public void logoutSignsOutAndCallsBack() {
		sdk.signIn(new UserAccount("hero", "s3ss", 42, 1700000000));
		activity.Logout();
		assertSent("Android.LogoutSuccessCallBack Android调用退出游戏界面");
		UnityPlayer.messages.clear();
		activity.Login();
		// Login fails after Logout, so Logout has signed the account out of the SDK.
		assertSent("Android.LoginFailCallBack ", "Android.NetworkState 2");
	}

	@Test
	public void userCenterRegistersTheLogoutCallbackAndOpens() {
		activity.EnterUserCenter();
		assertTrue(sdk.userCenterOpened);
		// The callback registered by EnterUserCenter sends the same logout message as Logout.
		sdk.logoutCallBack.logoutCallBack();
		assertSent("Android.LogoutSuccessCallBack Android调用退出游戏界面");
	}

	@Test
	public void serverStatisticsReachTheSdk() {
		activity.SelectServerStatistics("s7");
		assertEquals("s7", sdk.staticsServerId);
	}

	@Test
	public void exitClosesTheSdk() {
		activity.ExitSDK();
		assertTrue(sdk.exited);
	}
}
