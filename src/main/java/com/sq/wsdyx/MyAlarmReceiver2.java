/*
 * Handles the alarm PushMessage schedules with id "2" the same way MyAlarmReceiver1 handles id
 * "1": the "item" and "content" extras become the title and text of notification 2, whose tap
 * opens MainActivity. Using 2 for both the notify id and the request code keeps it from replacing
 * or cancelling receiver 1's notification. The static manager lets CancelMessage("2") remove it.
 */
package com.sq.wsdyx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class MyAlarmReceiver2 extends BroadcastReceiver{

	Notification notification = null;
	public static NotificationManager nManager = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		notification = new Notification();
		
		nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		notification.tickerText= "我是大英雄";//设置顶部文字
		notification.sound= Uri.parse("android.resource://com.example.notify/raw/dida");
		notification.icon = R.drawable.app_icon;//设置图标
		notification.flags|= Notification.FLAG_AUTO_CANCEL;//设置状态
		
		Class<?> myclass = null;
		try {
			myclass = context.getClassLoader().loadClass("com.sq.wsdyx.MainActivity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// With no extras, getExtras returns null and the getString calls below throw; PushMessage
		// sets both extras before scheduling.
		Bundle bundle = intent.getExtras();
		Intent nIntent = new Intent(context,myclass);
		// Request code 2 differs from receiver 1's code 1, so the two PendingIntents stay separate
		// instead of one being returned for the other.
		PendingIntent pi = PendingIntent.getActivity(context, 2, nIntent, 0);
		notification.setLatestEventInfo(context, bundle.getString("item"), bundle.getString("content"), pi);
		System.out.println("...2222......收到了通知..........."+bundle.getString("item")+bundle.getString("content") );
		nManager.notify(2, notification);
	}
	
	/**
	 * Only has an effect once onReceive has stored nManager in this process.
	 */
	public static void Cancel() {
		if (nManager != null) {
			System.out.println("退出游戏。。。。。。。。");
			nManager.cancel(2);
		}
	}

}
