/*
 * After launch, each call string is split on commas with limit -1. So "Recharge,s1,hero,gem" looks
 * up Recharge(String, String, String), and "Login," looks up Login(String) with one empty
 * argument. Only public methods whose parameters are all String can be reached, and a name with no
 * match throws NoSuchMethodException. The main looper is idled after each call, so replies it
 * posted print before the next call starts.
 */
package com.sq.wsdyx;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The start: plays the Unity host's part. It launches MainActivity, then calls each method named in
 * the system property unity.calls ("Method,arg,arg;Method2,...") on UnityPlayer.currentActivity by
 * name with string arguments, as a Unity script does; the Unity stand-in prints what reaches it.
 * Run: mvn -q test -Dtest=UnityHostExample -Dunity.calls="Login;CheckNetworkInUnity"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		String calls = System.getProperty("unity.calls", "");
		for (String call : calls.split(";")) {
			if (call.trim().isEmpty()) {
				continue;
			}
			String[] parts = call.trim().split(",", -1);
			Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
			Class<?>[] types = new Class<?>[args.length];
			Arrays.fill(types, String.class);
			Method method = UnityPlayer.currentActivity.getClass().getMethod(parts[0], types);
			System.out.println("Unity calls " + call.trim());
			method.invoke(UnityPlayer.currentActivity, args);
			ShadowLooper.idleMainLooper();
		}
	}
}
