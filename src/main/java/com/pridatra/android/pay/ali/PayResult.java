package com.pridatra.android.pay.ali;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: the map returned by PayTask.payV2, read by key. A null map (the SDK call threw)
 * leaves every field null.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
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
	}

	/**
	 * @return the resultStatus, e.g. "9000" paid, "8000" in process, "6001" cancelled
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
