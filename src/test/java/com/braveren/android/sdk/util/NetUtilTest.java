/*
 * Tests the request helpers against a real HTTP server on a loopback port, started fresh before
 * each test and stopped after it. request builds a RequestData whose parser turns the echoed body
 * back into a JSONObject, so a test reads exactly the fields the server received. send drives the
 * asynchronous path: it starts sendRequest, then idles the main looper until the Outcome callback
 * fires. postRequest and the URL builders answer synchronously, so the tests call them directly.
 */
package com.braveren.android.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.braveren.android.sdk.model.RequestData;
import com.braveren.android.sdk.parser.BaseParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

/** The SDK's request layer against a local server that echoes the form fields it got as JSON. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

	private HttpServer server;
	private String url;
	private Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					for (int b; (b = in.read()) != -1;) {
						body.write(b);
					}
					JSONObject json = new JSONObject();
					// Each pair needs an '=': the limit 2 keeps any later '=' signs in the value,
					// and a pair without one throws at kv[1]. Decoding turns form-encoded spaces
					// back into spaces, which the first test checks with "大侠 1".
					for (String pair : body.toString("UTF-8").split("&")) {
						String[] kv = pair.split("=", 2);
						json.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
					}
					byte[] out = json.toString().getBytes("UTF-8");
					// A path ending in /missing gets 404 with the same body, so only the status
					// differs from a good reply.
					exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/missing") ? 404 : 200, out.length);
					OutputStream os = exchange.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Arguments are key, value pairs; an odd count throws at keyValues[i + 1], and null values are
	 * kept, which the error test needs.
	 */
	private RequestData request(String url, Object... keyValues) {
		RequestData data = new RequestData();
		data.url = url;
		data.params = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			data.params.put((String) keyValues[i], keyValues[i + 1]);
		}
		data.parser = new BaseParser() {
			@Override
			public Object parse(String json) throws JSONException {
				return new JSONObject(json);
			}
		};
		return data;
	}

	/** Records what reached the callback and on which thread. */
	private static class Outcome implements Callback {
		String what;
		Object result;
		Looper looper;

		@Override
		public void onResult(Object result) {
			this.what = "result";
			this.result = result;
			looper = Looper.myLooper();
		}

		@Override
		public void onNetworkError() {
			this.what = "networkError";
			looper = Looper.myLooper();
		}
	}

	private Outcome send(RequestData data) throws InterruptedException {
		Outcome outcome = new Outcome();
		NetUtil.sendRequest(context, data, outcome);
		// Waits about five seconds at most: 500 rounds of 10 ms, each idling the main looper so
		// the callback posted there can run. A timeout leaves what null, and the caller's assert
		// then fails.
		for (int i = 0; i < 500 && outcome.what == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return outcome;
	}

	@Test
	public void sendRequestPostsTheFormAndHandsTheParsedResultToTheCallersThread() throws Exception {
		Outcome outcome = send(request(url, "role", "大侠 1", "level", 7));
		assertEquals("result", outcome.what);
		// The callback has to arrive on the thread that called sendRequest, not on the worker.
		assertSame(Looper.getMainLooper(), outcome.looper);
		JSONObject echoed = (JSONObject) outcome.result;
		assertEquals("大侠 1", echoed.getString("role"));
		// The server stores every value as a string, so the integer 7 comes back as "7".
		assertEquals("7", echoed.getString("level"));
	}

	@Test
	public void sendRequestReportsNoNetworkAndRuntimeFailuresAsNetworkErrors() throws Exception {
		// A null param value fails inside the task, and that failure is reported as a network
		// error rather than as a result.
		assertEquals("networkError", send(request(url, "role", null)).what);

		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("networkError", send(request(url, "role", "hero")).what);
	}

	@Test
	public void postRequestGivesNullForEmptyInputOrAnotherStatus() {
		assertNull(NetUtil.postRequest(request(url + "/missing", "role", "hero")));
		assertNull(NetUtil.postRequest(request(url)));
		assertNull(NetUtil.postRequest(request("", "role", "hero")));
	}

	@Test
	public void queryUrlsEncodeTheValuesAndAreNullForEmptyInput() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("a", 1);
		params.put("b", "x y");
		// a precedes b because HashMap iterates these two keys in that order; other keys could
		// reorder the query.
		assertEquals("http://h/p?a=1&b=x+y", NetUtil.buildUrl(params, "http://h/p"));
		assertEquals("http://h/p?a=1&b=x+y", NetUtil.buildQueryUrl(params, "http://h/p"));
		assertNull(NetUtil.buildUrl(params, ""));
		assertNull(NetUtil.buildQueryUrl(new HashMap<String, Object>(), "http://h/p"));
		assertNull(NetUtil.buildUrl(null, "http://h/p"));
	}
}
