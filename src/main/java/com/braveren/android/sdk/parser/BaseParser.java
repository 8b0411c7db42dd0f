/*
 * Subclasses turn a response body into the result object; parse may throw JSONException.
 */
package com.braveren.android.sdk.parser;

import org.json.JSONException;

/**
 * 解析请求返回的内容
 */
public abstract class BaseParser {
	public abstract Object parse(String json) throws JSONException;
}
