/*
 * Offers info, error, debug and warn entry points whose bodies are empty, so each call, including
 * NetUtil's error reports, produces no output.
 */
package com.braveren.android.sdk.util;

/**
 * 日志工具类，所有输出均已关闭
 */
public final class Logger {

	public static void info(String tag,String msg){
	}
	
	public static void error(String tag,String msg,Throwable throwable){
	}
	
	public static void debug(String tag,String msg){
	}
	
	public static void warn(String tag,String msg){
	}
}
