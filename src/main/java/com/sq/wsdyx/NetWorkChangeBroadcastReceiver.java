/*
 * Reacts only to loss: with no available network it calls MainActivity.NetWorkBroken, and a
 * restored network sends nothing; the intent is never read, which is why a null one works.
 */
package com.sq.wsdyx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braveren.android.sdk.util.NetUtil;

/**
 * Tells Unity when the network is gone. MainActivity also calls it directly with a null intent.
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetUtil.isNetworkAvailable(context)) {
			MainActivity.NetWorkBroken();
		}
	}
}
