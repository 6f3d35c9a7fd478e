/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves.
 * Billing is an outside service: every payment comes back unpaid, as cancelled.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("memo", "用户取消");
		result.put("result", "");
		return result;
	}
}
