// Part of the stand-in for the account/payment SDK's sign-in and payment service (not rebuilt):
// the answer to PayManager.init.
package com.braveren.android.sdk.apinterface;

public interface InitCallBack {
	void initSuccess(String txt, String apkver);

	void initFaile(String txt);
}
