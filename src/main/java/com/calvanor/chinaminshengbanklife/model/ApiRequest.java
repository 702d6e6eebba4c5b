package com.calvanor.chinaminshengbanklife.model;

import org.json.JSONObject;

import java.util.Map;

/**
 * An ApiResponse2 built under its request name.
 */
public class ApiRequest extends ApiResponse2 {

	public ApiRequest(String url, Map params, String requestTag, int timeoutSec,
			String resultMessage, JSONObject resultJson) {
		super(url, params, requestTag, timeoutSec, resultMessage, resultJson);
	}
}
