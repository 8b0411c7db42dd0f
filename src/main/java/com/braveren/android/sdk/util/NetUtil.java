/*
 * Sends form-encoded POST requests described by RequestData and checks connectivity. sendRequest
 * wraps a request in a RequestTask run through TaskManager; that task checks isNetworkAvailable,
 * calls postRequest and hands the result to a CallbackHandler built from the caller's Callback.
 * postRequest encodes the params map through toNameValuePairs, runs the POST with a 5 s connect
 * and 10 s read timeout, and passes a 200 response body to the request's parser. buildUrl and
 * buildQueryUrl turn a map into a query string the same way.
 */
package com.braveren.android.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.braveren.android.sdk.model.RequestData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class NetUtil {

	/**
	 * POST请求执行
	 * @param data
	 * @return Object
	 */
	public static Object postRequest(RequestData data){
		// Stays null unless a 200 response is parsed: null or empty params, an empty url, another
		// status code, or a caught protocol, I/O or JSON exception all return null.
		Object result = null;
		try {
			if(null != data.params && data.params.size() >0 && !TextUtils.isEmpty(data.url)){
				
				BasicHttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);
				HttpClient client = new DefaultHttpClient(httpParams);
				HttpPost post = new HttpPost(data.url);
				// Values go through toString(), so a null value in params throws a
				// NullPointerException that none of the catch blocks below handles; RequestTask's
				// catch turns it into message 1.
				post.setEntity(new UrlEncodedFormEntity(toNameValuePairs(data.params),"UTF-8"));
				
				HttpResponse response = client.execute(post);
				if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					String body = EntityUtils.toString(response.getEntity(), "UTF-8");
					// The parser may throw JSONException, which is passed to Logger (a no-op) and
					// leaves result null.
					result = data.parser.parse(body);
				}
			}

		} catch (ClientProtocolException e) {
			Logger.error("NetUtil",e.getLocalizedMessage(),e);
		} catch (IOException e) {
			Logger.error("NetUtil",e.getLocalizedMessage(),e);
		} catch (JSONException e) {
			Logger.error("NetUtil",e.getLocalizedMessage(),e);
		}
		
		return result;
	}
	
	/**
	 * build url for request
	 * @param params
	 * @param baseUrl
	 * @return String
	 */
	public static synchronized String buildUrl(HashMap params, String baseUrl){
		// Returns null for a null or empty map or an empty base. Example: base "api" with {a=1,
		// b="x y"} gives "api?a=1&b=x+y", with key order following HashMap iteration, since
		// URLEncoder turns the space into +.
		if(null != params && params.size() >0 && !TextUtils.isEmpty(baseUrl)){
			
			StringBuilder builder = new StringBuilder(baseUrl);
			builder.append("?");
			for(String key:(Set<String>)params.keySet()){
				try {
					builder.append(key)
					.append("=")
					.append(URLEncoder.encode(params.get(key).toString(),"UTF-8"))
					.append("&");
				} catch (UnsupportedEncodingException e) {
					Logger.info("NetUtil",e.getLocalizedMessage());
				}
			}
			// Drops the trailing & left by the last pair.
			builder.deleteCharAt(builder.length() - 1);
			return builder.toString();
		}
		
		return null;
	}
	
	/**
	 * Each entry becomes one pair whose value is its toString(); a null map or a null value throws
	 * NullPointerException.
	 */
	public static synchronized List toNameValuePairs(HashMap data){
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for(String key:(Set<String>)data.keySet()){
			list.add(new BasicNameValuePair(key,data.get(key).toString()));
		}
		return list;
	}
	
	public static void sendRequest(Context context,RequestData data ,Callback callback) {
		
		Handler callbackHandler = new CallbackHandler(callback);
		RequestTask task = new RequestTask(context,data,callbackHandler);
		TaskManager.getInstance().execute(task);
	}
	
	/**
	 * False when there is no active network or it reports itself unavailable.
	 */
	public static boolean isNetworkAvailable(Context context){
		
		ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if(null != info){
			return info.isAvailable();
		}
		return false;
	}
	
	/**
	 * Returns a ConnectivityManager TYPE_ constant such as TYPE_WIFI, or null when no usable
	 * network exists, so callers must check for null before unboxing.
	 */
	public static Integer getNetworkType(Context context){
		ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if(null != info && info.isAvailable()){
			return info.getType();
		}
		return null;
	}

	/**
	 * 构建Query String地址
	 * @param params
	 * @param baseUrl
	 * @return
	 */
	public static synchronized String buildQueryUrl(HashMap params, String baseUrl){
		// Produces the same string as buildUrl for the same arguments, including the null cases.
		if(null != params && params.size() >0 && !TextUtils.isEmpty(baseUrl)){

			StringBuilder builder = new StringBuilder(baseUrl);
			builder.append("?");
			for(String key:(Set<String>)params.keySet()){
				try {
					builder.append(key)
							.append("=")
							.append(URLEncoder.encode(params.get(key).toString(),"UTF-8"))
							.append("&");
				} catch (UnsupportedEncodingException e) {
					Logger.info("NetUtil",e.getLocalizedMessage());
				}
			}
			builder.deleteCharAt(builder.length() - 1);
			return builder.toString();
		}
		return null;
	}
}
