// Part of the stand-in for the account/payment SDK's sign-in and payment service (not rebuilt):
// called when the account signs out.
package com.braveren.android.sdk.apinterface;

public interface LogoutCallBack {
	void logoutCallBack();
}
