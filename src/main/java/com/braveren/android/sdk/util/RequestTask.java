/*
 * Runnable that performs one RequestData POST and reports back through a Handler: message what 2
 * carries postRequest's result, which is null when nothing was parsed. Message what 1 with a null
 * obj means there was no network or an exception was thrown.
 */
package com.braveren.android.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.braveren.android.sdk.model.RequestData;

/**
 * 请求任务类
 * 
 */
class RequestTask implements Runnable {
	private RequestData request;
	private Handler handler;
	private Context context;

	public RequestTask(Context context,RequestData request, Handler handler) {
		this.context = context;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message  = Message.obtain();
		try {
			//检查网络连接是否正常，若未连接则不能进入请求任务
			if(NetUtil.isNetworkAvailable(context)){
				
				Object result = NetUtil.postRequest(request);
				message.what = 2;
				message.obj = result;
				handler.sendMessage(message);
			}else{
				message.what = 1;
			    message.obj = null;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			message.what = 1;
			handler.sendMessage(message);
		}

	}

}
