/*
 * Builds a status-bar notification with fixed ticker and title text whenever a broadcast arrives
 * and posts it under MainActivity.ID; tapping it reopens the class of UnityPlayer.currentActivity.
 * Cancel reuses the NotificationManager that onReceive stored in this object's field.
 */
package com.sq.wsdyx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

public class MyAlarmReceiver extends BroadcastReceiver{

	Notification notification = null;
	private NotificationManager nManager = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		notification = new Notification();
		
		nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		notification.tickerText= "叫我大侠";//设置顶部文字
		notification.sound= Uri.parse("android.resource://com.example.notify/raw/dida");
		notification.icon = R.drawable.ic_launcher;//设置图标
		notification.flags|= Notification.FLAG_AUTO_CANCEL;//设置状态
		// DEFAULT_ALL includes DEFAULT_SOUND, under which Android plays the default sound and
		// ignores the sound set above.
		notification.defaults=Notification.DEFAULT_ALL;//使用默认声音、振动和灯光
		
		Intent nIntent = new Intent(context, UnityPlayer.currentActivity.getClass());
		// MainActivity.ID serves as the request code here and as the notify id below, and that is
		// the value Cancel must receive.
		PendingIntent pIntent = PendingIntent.getActivity(context, MainActivity.ID, nIntent, 0);
		notification.setLatestEventInfo(context, "黑白绝开始", "叫我大侠", pIntent);
		System.out.println(".........收到了通知..........."+intent.getAction() );
		nManager.notify(MainActivity.ID, notification);
	}
	
	/**
	 * notificationId has to match the id used in notify. Does nothing on an instance whose
	 * onReceive has not run.
	 */
	public void Cancel(int notificationId) {
		if (nManager != null) {
			System.out.println("退出游戏。。。。。。。。");
			nManager.cancel(notificationId);
		}
	}

}
