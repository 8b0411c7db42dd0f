// Stand-in for the account/payment SDK's sign-in and payment service, whose screens and servers are
// not rebuilt. It answers at once with only the members that the game calls: login succeeds only
// for an account that a test's own call signed in, and a recharge stays unpaid unless a test's own
// call marks the payment made. It keeps the last request it was handed where a test can read it.
package com.braveren.android.sdk.ui;

import android.content.Context;
import android.text.TextUtils;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.braveren.android.sdk.apinterface.LoginCallBack;
import com.braveren.android.sdk.apinterface.LogoutCallBack;
import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.apinterface.UserAccount;

public class PayManager {

	private static PayManager instance;

	private UserAccount account;
	private boolean paid;

	public String serverId;
	public String roleName;
	public float money;
	public LogoutCallBack logoutCallBack;
	public boolean userCenterOpened;
	public String staticsServerId;
	public boolean exited;

	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/** For tests: the account that the next login signs in, or null for none. */
	public void signIn(UserAccount account) {
		this.account = account;
	}

	/** For tests: the next recharge is paid. */
	public void markPaid() {
		paid = true;
	}

	public void init(Context context, String appkey, InitCallBack callBack, boolean debug, int orientation) {
		if (TextUtils.isEmpty(appkey)) {
			callBack.initFaile("no app key");
		} else {
			callBack.initSuccess("init success", "");
		}
	}

	public void login(Context context, LoginCallBack callBack) {
		if (account != null) {
			callBack.loginSuccess(account);
		} else {
			callBack.loginFaile("not signed in");
		}
	}

	public void recharge(Context context, String serverId, String roleName, String outOrderInfo, String pext, RechargeCallBack callBack) {
		this.serverId = serverId;
		this.roleName = roleName;
		if (paid && account != null) {
			paid = false;
			callBack.rechargeSuccess(account);
		} else {
			callBack.rechargeFaile("unpaid");
		}
	}

	public void rechargeByQuota(Context context, String serverId, String roleName, String outOrderInfo, String pext, float money, RechargeCallBack callBack) {
		this.money = money;
		recharge(context, serverId, roleName, outOrderInfo, pext, callBack);
	}

	public void logout(LogoutCallBack callBack) {
		account = null;
		callBack.logoutCallBack();
	}

	public void setLogoutCallBackImp(LogoutCallBack callBack) {
		logoutCallBack = callBack;
	}

	public void enterUserCenter(Context context, LogoutCallBack callBack) {
		logoutCallBack = callBack;
		userCenterOpened = true;
	}

	public void sendServerStatics(Context context, String serverId) {
		staticsServerId = serverId;
	}

	public void exitSDK() {
		exited = true;
	}
}
