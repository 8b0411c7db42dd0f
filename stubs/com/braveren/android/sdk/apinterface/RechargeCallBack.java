// Part of the stand-in for the account/payment SDK's sign-in and payment service (not rebuilt):
// the answer to PayManager.recharge and rechargeByQuota.
package com.braveren.android.sdk.apinterface;

public interface RechargeCallBack {
	void rechargeSuccess(UserAccount account);

	void rechargeFaile(String txt);

	void backKey(String errorMsg);
}
