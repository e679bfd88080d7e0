package com.pridatra.android.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: the map returned by AuthTask.authV2. Its "result" value is a list of
 * key=value pairs joined by '&' (such as success, result_code and auth_code), whose
 * values may be wrapped in double quotes; removeBrackets strips them.
 */
public class AuthResult {

	private String resultStatus;
	private String result;
	private String memo;
	private String resultCode;
	private String authCode;

	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		if (rawResult == null) {
			return;
		}

		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawResult.get(key);
			}
		}

		if (TextUtils.isEmpty(result)) {
			return;
		}
		String[] resultValue = result.split("&");
		for (String value : resultValue) {
			int eq = value.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String name = value.substring(0, eq);
			String content = getValue(value.substring(eq + 1), removeBrackets);
			if (TextUtils.equals(name, "auth_code")) {
				authCode = content;
			} else if (TextUtils.equals(name, "result_code")) {
				resultCode = content;
			}
		}
	}

	/**
	 * Strips one pair of surrounding double quotes when removeBrackets is set.
	 */
	private String getValue(String content, boolean removeBrackets) {
		if (removeBrackets && content.length() >= 2 && content.startsWith("\"") && content.endsWith("\"")) {
			return content.substring(1, content.length() - 1);
		}
		return content;
	}

	/**
	 * @return the resultStatus, "9000" when the user authorised
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return "200" when the authorisation succeeded
	 */
	public String getResultCode() {
		return resultCode;
	}

	public String getAuthCode() {
		return authCode;
	}
}
