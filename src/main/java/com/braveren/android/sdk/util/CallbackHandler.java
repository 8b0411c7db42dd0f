/*
 * Binds through Handler's no-argument constructor to the creating thread's Looper, so construction
 * throws on a thread that has none; a message whose what is neither 1 nor 2 is dropped.
 */
package com.braveren.android.sdk.util;

import android.os.Handler;
import android.os.Message;

/**
 * Hands a RequestTask's message to the callback on the thread that created this handler:
 * what=2 to onResult, what=1 to onNetworkError.
 */
class CallbackHandler extends Handler {
	private com.braveren.android.sdk.util.Callback callback;

	public CallbackHandler(com.braveren.android.sdk.util.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			callback.onResult(msg.obj);
		} else if (msg.what == 1) {
			callback.onNetworkError();
		}
	}
}
