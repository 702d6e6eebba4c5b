package com.calvanor.chinaminshengbanklife.model;

import org.json.JSONObject;

import java.util.Map;

/**
 * One API call: the request (URL, form params, a tag the listener branches on, timeout) and,
 * once answered, the reply's envelope: "result" code, "message" and the whole JSON object.
 */
public class ApiCall {

	private String url;
	private Map params;
	private String requestTag;
	private int timeoutSec;
	private int resultCode;
	private String resultMessage;
	private JSONObject resultJson;

	public ApiCall(String url, Map params, String requestTag, int timeoutSec,
			String resultMessage, JSONObject resultJson) {
		this.url = url;
		this.params = params;
		this.requestTag = requestTag;
		this.timeoutSec = timeoutSec;
		this.resultMessage = resultMessage;
		this.resultJson = resultJson;
	}

	public String getUrl() {
		return url;
	}

	public Map getParams() {
		return params;
	}

	public String getRequestTag() {
		return requestTag;
	}

	public int getTimeoutSec() {
		return timeoutSec;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public JSONObject getResultJson() {
		return resultJson;
	}

	public void setResultJson(JSONObject resultJson) {
		this.resultJson = resultJson;
	}
}
