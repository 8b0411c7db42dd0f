// Part of the stand-in for the account/payment SDK's sign-in and payment service (not rebuilt):
// the signed-in account.
package com.braveren.android.sdk.apinterface;

public class UserAccount {
	private final String userName;
	private final String session;
	private final int userUid;
	private final int unixTime;

	public UserAccount(String userName, String session, int userUid, int unixTime) {
		this.userName = userName;
		this.session = session;
		this.userUid = userUid;
		this.unixTime = unixTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getSession() {
		return session;
	}

	public int getUserUid() {
		return userUid;
	}

	public int getUnixTime() {
		return unixTime;
	}
}
