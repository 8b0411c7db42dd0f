/*
 * Launches MainActivity for each test and checks local notifications through Robolectric's alarm
 * and notification shadows. pushFireAndCancel runs one slot end to end. PushMessage must schedule
 * a wakeup alarm whose PendingIntent targets that slot's receiver. Firing it must post a
 * notification under the slot's number that opens MainActivity, and CancelMessage must remove that
 * notification. Only slots 1 and 2 schedule anything; MyAlarmReceiver posts under MainActivity.ID.
 */
package com.sq.wsdyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local notifications: PushMessage, the alarm receivers and CancelMessage. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

	private MainActivity activity;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void pushFireAndCancel(String id, int notificationId, Class<?> receiver) throws Exception {
		long now = System.currentTimeMillis();
		activity.PushMessage(id, "60", "Gift", "Come back");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The delay "60" is taken as seconds. With now = 1000 the trigger should be near 61000 ms,
		// and 5 s of slack covers the time between reading now and scheduling.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 5000);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(receiver.getName(), intent.getComponent().getClassName());

		// Sending the PendingIntent broadcasts to the slot's receiver, which runs only once the
		// main looper is idled.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		Notification notification = notifications.getNotification(notificationId);
		assertEquals("Gift", shadowOf(notification).getContentTitle());
		assertEquals("Come back", shadowOf(notification).getContentText());
		assertEquals(R.drawable.app_icon, notification.icon);
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.CancelMessage(id);
		assertNull(notifications.getNotification(notificationId));
	}

	@Test
	public void pushSlotOneNotifiesThroughMyAlarmReceiver1() throws Exception {
		pushFireAndCancel("1", 1, MyAlarmReceiver1.class);
	}

	@Test
	public void pushSlotTwoNotifiesThroughMyAlarmReceiver2() throws Exception {
		pushFireAndCancel("2", 2, MyAlarmReceiver2.class);
	}

	@Test
	public void pushWithAnotherIdSchedulesNothing() {
		// Slot "3" schedules no alarm at all, so nothing can fire for it.
		activity.PushMessage("3", "60", "Gift", "Come back");
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void fixedAlarmNoticeIsPostedAndCancelled() {
		activity.sendBroadcast(new Intent(activity, MyAlarmReceiver.class));
		ShadowLooper.idleMainLooper();
		assertNotNull(notifications.getNotification(MainActivity.ID));

		MyAlarmReceiver receiver = new MyAlarmReceiver();
		// Cancel is called on a fresh receiver only after its onReceive has run with the activity
		// as context. The assert shows that Cancel clears the notice posted under MainActivity.ID.
		receiver.onReceive(activity, new Intent());
		receiver.Cancel(MainActivity.ID);
		assertNull(notifications.getNotification(MainActivity.ID));
	}
}
