/*
 * Holds device strings read once when the class loads, plus fixed payment and amount tables;
 * payChannelCodes and payChannelNames hold 13 entries each, so one index picks a code and the
 * label at the same position.
 */
package com.braveren.android.sdk.util;

public class Constants {
	public static final String deviceModel  					= android.os.Build.MODEL ;		// 设备名称
	/**
	 * Example: a release of 4.4 gives "android+4.4".
	 */
	public static final String systemVersion					= "android+"+android.os.Build.VERSION.RELEASE;	// 系统版本
	public static final String[] payChannelCodes				= {"chinapay","alipay","alipay","alipay","alipay","szx","unicom","sndacard","telecom","junnet","","tenpay","sy_balance"};
	public static final String[] payChannelNames				= {"银联卡","支付宝快捷","支付宝","网上银行","信用卡","移动卡","联通卡","盛大卡","电信卡","骏网卡","人工充值","财付通支付","钱包支付"};
	/**
	 * Ten amounts in ascending order, from 10 up to 5000.
	 */
	public static final int[] amountOptions	= {10,20,30,50,100,300,500,1000,3000,5000};
	public static final String[] actions					= {"prepare","enter"};
}
