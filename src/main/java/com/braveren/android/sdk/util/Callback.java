package com.braveren.android.sdk.util;

/**
 * 请求结果回调
 */
public interface Callback {
	/** The parsed result, null when the request failed. */
	public abstract void onResult(Object result);

	/** No network, or the request task failed. */
	public abstract void onNetworkError();
}
