/*
 * Forwards events from an SDK's init, login, recharge and logout callbacks to Unity. Each callback
 * object turns an event into a message sent through CallUnity, except init, which only logs and,
 * on failure, shows a toast. Login success sends name|session|uid|time, recharge success sends
 * comma-separated key=value pairs, and failures send an empty string.
 */
package com.sq.wsdyx;

import android.util.Log;
import android.widget.Toast;

import com.braveren.android.sdk.apinterface.InitCallBack;
import com.braveren.android.sdk.apinterface.LoginCallBack;
import com.braveren.android.sdk.apinterface.LogoutCallBack;
import com.braveren.android.sdk.apinterface.RechargeCallBack;
import com.braveren.android.sdk.apinterface.UserAccount;
import com.unity3d.player.UnityPlayer;

public class ThereSevenWan {
	// 初始化回调
	public InitCallBack mInitCallBackImp = new InitCallBack() {
		public void initSuccess(String txt, String apkver) {
			Log.d("init", txt + apkver);
		}

		@Override
		public void initFaile(String txt) {
			Log.d("initFaile", txt);
			// Init failure is not forwarded to Unity; the toast is shown on Unity's current
			// activity.
			Toast.makeText(UnityPlayer.currentActivity, txt, Toast.LENGTH_LONG).show();

		}
	};

	// 登陆回调
	public LoginCallBack mLoginCallBackImp = new LoginCallBack() {

		@Override
		public void loginFaile(String errorMsg) {

			// The error message is dropped, so Unity receives an empty string.
			CallUnity("LoginFailCallBack", "");

		}

		@Override
		public void loginSuccess(UserAccount account) {

			String name = account.getUserName();
			int time =  account.getUnixTime();
			int uid = account.getUserUid();
			String sessionid = account.getSession();
			
			// Field order is name, session, uid, time; for example "a", "s", 7 and 100 give
			// "a|s|7|100".
			String accout = name+"|"+sessionid+"|"+uid+"|"+time;

			// the session id is left out of the log
			Log.d("accout", name+"|"+uid+"|"+time);

			CallUnity("LoginSuccessCallBack", accout);
		}

		@Override
		public void backKey(String errorMsg) {
			System.out.println("ccccccccc");
			CallUnity("GameQuit", "Android调用退出游戏界面");
		}

	};

	// 充值回调
	public RechargeCallBack mRechargeCallBackImp = new RechargeCallBack() {

		public void rechargeFaile(String txt) {
			CallUnity("RechargeFailCallBack", "");

		}

		public void rechargeSuccess(UserAccount account) {
			String name = account.getUserName();
			int time =  account.getUnixTime();
			int uid = account.getUserUid();
			
			// For example "a", 100 and 7 give "name=a,time=100,uid=7"; no session is included.
			String accout = "name="+name+","+"time="+time+","+"uid="+uid;

			Log.d("accout", accout);

			CallUnity("RechargeSuccessCallBack", accout);

		}

		// A back key during recharge sends nothing to Unity.
		public void backKey(String errorMsg) {
		}

	};

// 退出账号回调

	public LogoutCallBack mLogoutCallBackImp = new LogoutCallBack() {
		public void logoutCallBack() {

			CallUnity("LogoutSuccessCallBack", "Android调用退出游戏界面");

		}

	};

	public void CallUnity(String functionName, String value) {
		// The value is left out of the log: the login value holds the session id.
		System.out.println("....调用Unity里面的函数..." + functionName);
		// Unity calls the method named functionName on its GameObject "Android", passing value as
		// the single string argument.
		UnityPlayer.UnitySendMessage("Android", functionName, value);

	}
	
}
