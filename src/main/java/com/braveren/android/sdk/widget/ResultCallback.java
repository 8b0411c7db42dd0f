/*
 * Single-method callback that receives a result as a String.
 */
package com.braveren.android.sdk.widget;

public interface ResultCallback {
	public abstract void onResult(String result);
}
