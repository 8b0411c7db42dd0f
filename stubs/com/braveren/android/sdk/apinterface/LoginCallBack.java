// Part of the stand-in for the account/payment SDK's sign-in and payment service (not rebuilt):
// the answer to PayManager.login.
package com.braveren.android.sdk.apinterface;

public interface LoginCallBack {
	void loginSuccess(UserAccount account);

	void loginFaile(String errorMsg);

	void backKey(String errorMsg);
}
