/*
 * Public fields with no checks; each is null until a caller sets it.
 */
package com.braveren.android.sdk.model;

import com.braveren.android.sdk.parser.BaseParser;

import java.util.HashMap;

/**
 * 请求数据：地址、表单参数和结果解析器
 */
public class RequestData {
	public String url;
	public HashMap<String, Object> params;
	public BaseParser parser;
}
