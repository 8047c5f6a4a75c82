/*
 * Sends the app's GET, POST, PUT and DELETE requests through one static AsyncHttpClient, with
 * results delivered to the caller's handler. Each method turns a path suffix into a full URL with
 * getAbsoluteApiUrl and then queues the request on the shared client. Methods that take the
 * current user's token store a bearer Authorization header on that client before sending. Some
 * methods run generateVerification on their params before sending. init must run before any
 * request, because CLIENT and CONTEXT stay null until then.
 */
package com.weltafen.yyxt.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.weltafen.yyxt.AppContext;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.user.AccountHelper;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.concurrent.Executors;

public class ApiHttpClient {
    private static AppContext CONTEXT;
	private static AsyncHttpClient CLIENT;

	public static final String HOST = "https://www.service.example/api/v1";
	/**
	 * The trailing "%s" is where getAbsoluteApiUrl puts the suffix; setting the system property
	 * "yyxt.api" replaces the base, which should end with "/" because suffixes here carry no
	 * leading slash.
	 */
	private static String API_URL = System.getProperty("yyxt.api", "https://www.service.example/") + "%s";
	
	/**
	 * All state is static, so there are no instances and every caller shares the one client.
	 */
	private ApiHttpClient() {}

	public static void init(AppContext context) {
        CONTEXT = context;
		// Calling init again replaces the client, which drops any headers stored on the old one.
		CLIENT = new AsyncHttpClient();
		// All requests share the client's one HttpContext, so two at once can pick up each other's
		// connection ("Connection has been shut down"); one thread sends them in turn.
		CLIENT.setThreadPool(Executors.newFixedThreadPool(1));
	}

	public static void get(String urlSuffix, AsyncHttpResponseHandler handler) {
		CLIENT.get(getAbsoluteApiUrl(urlSuffix), handler);
		Log.d("GET", urlSuffix);
	}
	public static void getInt(String urlSuffix, AsyncHttpResponseHandler handler) {
		CLIENT.get(getAbsoluteApiUrl(urlSuffix), handler);
		Log.d("GET", urlSuffix);
	}
	public static void getIntToken(String urlSuffix, AsyncHttpResponseHandler handler) {
		// addHeader stores the header on the shared client. Authorization therefore stays on every
		// later request from any method here, including those that add no token themselves; a
		// Content-Type is given per request, as the shared one would override every body's own.
		CLIENT.addHeader("Authorization", "Bearer " + AccountHelper.getUser().getToken());
		// No params are passed, so the query string comes only from urlSuffix; CONTEXT ties the
		// request to the application context.
		CLIENT.get(CONTEXT, getAbsoluteApiUrl(urlSuffix), new Header[]{new BasicHeader("Content-Type", "application/json")}, null, handler);
		Log.d("GET", urlSuffix);
	}
	public static void delete(String urlSuffix, AsyncHttpResponseHandler handler) {
		CLIENT.addHeader("Authorization", "Bearer " + AccountHelper.getUser().getToken());
		CLIENT.delete(getAbsoluteApiUrl(urlSuffix), handler);
		Log.d("GET", urlSuffix);
	}

	public static void get(String urlSuffix, Params params, AsyncHttpResponseHandler handler) {
		// Verification is generated before the client is given params, so whatever it puts into
		// params goes out with the request.
		params.generateVerification();
		CLIENT.get(getAbsoluteApiUrl(urlSuffix), params, handler);
		Log.d("GET ", urlSuffix + "#" + params);
	}
	public static void getToken(String urlSuffix, Params params, AsyncHttpResponseHandler handler) {
		params.generateVerification();
		CLIENT.addHeader("Authorization", "Bearer "+ AccountHelper.getUser().getToken());
		CLIENT.get(getAbsoluteApiUrl(urlSuffix), params, handler);
		Log.d("GET ", urlSuffix + "#" + params);
	}
	public static void getTokenParams(String urlSuffix, AsyncHttpResponseHandler handler) {
		CLIENT.addHeader("Authorization", "Bearer "+ AccountHelper.getUser().getToken());
		CLIENT.get(CONTEXT, getAbsoluteApiUrl(urlSuffix), new Header[]{new BasicHeader("Content-Type", "application/json")}, null, handler);
	}

	public static void post(String urlSuffix, AsyncHttpResponseHandler handler) {
		CLIENT.post(getAbsoluteApiUrl(urlSuffix), handler);
		Log.d("POST ", urlSuffix);
	}
	public static void post(String urlSuffix, Params params, AsyncHttpResponseHandler handler) {
		// The content type is given explicitly, so params are sent as a form body with no extra
		// headers.
		CLIENT.post(CONTEXT, getAbsoluteApiUrl(urlSuffix), null, params, "application/x-www-form-urlencoded", handler);
		Log.d("POST ", urlSuffix);
	}

	public static void postTokenJosn(String urlSuffix, AsyncHttpResponseHandler handler){
		CLIENT.addHeader("Authorization", "Bearer "+ AccountHelper.getUser().getToken());
		// The entity is null, so this POST has no body and only declares application/json.
		CLIENT.post(CONTEXT, getAbsoluteApiUrl(urlSuffix), null, "application/json", handler);
		Log.d("POST ", urlSuffix);
	}
	public static void postToken(String urlSuffix, Params params, AsyncHttpResponseHandler handler){
		CLIENT.addHeader("Authorization", "Bearer "+AccountHelper.getUser().getToken());
		// Like the form post above, but it adds the token first and also logs the params.
		CLIENT.post(CONTEXT, getAbsoluteApiUrl(urlSuffix), null, params, "application/x-www-form-urlencoded", handler);
		Log.d("POST ", urlSuffix + "#" + params);
	}

	public static void put(String urlSuffix, Params params, AsyncHttpResponseHandler handler){
		CLIENT.addHeader("Authorization", "Bearer "+AccountHelper.getUser().getToken());
		// This overload passes no content type, so the client's default encoding for params
		// applies.
		CLIENT.put(getAbsoluteApiUrl(urlSuffix), params, handler);
		Log.d("put ", urlSuffix);
	}
	public static void putOpen(String urlSuffix, AsyncHttpResponseHandler handler){
		CLIENT.addHeader("Authorization", "Bearer "+AccountHelper.getUser().getToken());
		CLIENT.put(getAbsoluteApiUrl(urlSuffix), handler);
	}
	public static void putOpenParams(String urlSuffix,Params params, AsyncHttpResponseHandler handler){
		CLIENT.addHeader("Authorization", "Bearer "+AccountHelper.getUser().getToken());
		CLIENT.put(getAbsoluteApiUrl(urlSuffix),params, handler);
	}

	public static void postJson(String urlSuffix, Params params, AsyncHttpResponseHandler handler) {
		params.generateVerification();
		// With the JSON streamer on, params are sent as a JSON body instead of form fields; this
		// stays set on the object if it is reused.
		params.setUseJsonStreamer(true);
		CLIENT.post(getAbsoluteApiUrl(urlSuffix), params, handler);
		Log.d("POST ", urlSuffix + "#" + params);
	}

	public static void post(String urlSuffix, HttpEntity body, AsyncHttpResponseHandler handler) {
		// The caller supplies the finished body, which goes out as application/json with no
		// verification step.
		CLIENT.post(CONTEXT, getAbsoluteApiUrl(urlSuffix), body, "application/json", handler);
	}

	// Absolute http(s) URLs are used as given; anything else is resolved against API_URL.
	private static String getAbsoluteApiUrl(String urlString) {
		if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
			return urlString;
		}
		return String.format(API_URL, urlString);
	}
	public static void getDirect(String urlSuffix, AsyncHttpResponseHandler handler) {
		// The URL is used exactly as given and is not passed through getAbsoluteApiUrl, so a bare
		// suffix is not resolved against API_URL.
		CLIENT.get(urlSuffix, handler);
		Log.d("GET ", urlSuffix);
	}
}
