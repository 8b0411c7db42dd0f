// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt): it holds the current
// activity and, in place of delivering UnitySendMessage to a game object, prints each message and
// keeps it in a list that a test or the example reads.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	public static Activity currentActivity;

	/** Every message sent to Unity, as "gameObject.method value". */
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String value) {
		// Records at once on the caller's thread, unlike Unity, which queues it.
		String message = gameObject + "." + method + " " + value;
		System.out.println("UnitySendMessage " + message);
		messages.add(message);
	}
}
