/*
 * Launches MainActivity per test and sets the active network through Robolectric's
 * ConnectivityManager shadow. The tests then check the NetworkState codes and the broken-network
 * watch through UnityPlayer.messages. That list is cleared after launch, so only the test's own
 * calls count.
 */
package com.sq.wsdyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;

/** The network state and the network watch that Unity starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private MainActivity activity;
	private ShadowConnectivityManager connectivity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		UnityPlayer.messages.clear();
	}

	private void connect(int type) {
		// The arguments are detailed state, type, subtype 0, available and state; only the type
		// differs between the cases.
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void networkStateIsWifiMobileOrNone() {
		connect(ConnectivityManager.TYPE_WIFI);
		activity.CheckNetworkInUnity();
		connect(ConnectivityManager.TYPE_MOBILE);
		activity.CheckNetworkInUnity();
		connectivity.setActiveNetworkInfo(null);
		activity.CheckNetworkInUnity();
		// Wifi maps to 1, mobile to 2 and no active network to 0.
		assertEquals(Arrays.asList("Android.NetworkState 1", "Android.NetworkState 2", "Android.NetworkState 0"),
				UnityPlayer.messages);
	}

	@Test
	public void networkWatchReportsABrokenNetworkUntilClosed() {
		activity.StartNetworkReceiver();
		// Starting the watch while a network is up sends nothing.
		assertTrue(UnityPlayer.messages.isEmpty());

		connectivity.setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(Collections.singletonList("Android.NetWorkBroken "), UnityPlayer.messages);

		activity.CloseNetworkReceiver();
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		// After CloseNetworkReceiver the broadcast no longer arrives, so the count stays at 1.
		assertEquals(1, UnityPlayer.messages.size());

		activity.StartNetworkReceiver();
		// Starting while offline reports NetWorkBroken at once, without waiting for a broadcast.
		assertEquals(2, UnityPlayer.messages.size());
		activity.CloseNetworkReceiver();
		// A second close, with no watch running, must not throw.
		activity.CloseNetworkReceiver();
	}
}
