/*
 * Turns a raw reply string and its protocol code into a local broadcast whose action is the code's
 * enum name. For each code the switch covers, it builds the matching reply object, has it parse
 * the string, and stores it as an extra under that same name. Listeners register for the action
 * and read the extra under the same key. An empty, null or "error" reply still produces a
 * broadcast, but its extra is the string "error" instead of a parsed object.
 */
package com.dalretia.beltezo.handler.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalretia.beltezo.protocol.client.RGBI_V1;
import com.dalretia.beltezo.protocol.client.RGNSLD_V1;
import com.dalretia.beltezo.protocol.client.RGNS_V1;
import com.dalretia.beltezo.protocol.client.RGRLD_V1;
import com.dalretia.beltezo.protocol.client.RGRL_V1;
import com.dalretia.beltezo.protocol.client.RGRRS_V1;
import com.dalretia.beltezo.protocol.client.RGRS_V1;
import com.dalretia.beltezo.protocol.client.RGSL_V1;
import com.dalretia.beltezo.protocol.client.RGSRL_V1;
import com.dalretia.beltezo.protocol.client.RGUC_V1;
import com.dalretia.beltezo.protocol.client.RUCD_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;

import java.io.Serializable;

public class MessageReceiver {

	/**
	 * A local broadcast manager delivers only to receivers registered in this app's process.
	 */
	private LocalBroadcastManager lbm;
	public MessageReceiver(Context context) {
		lbm = LocalBroadcastManager.getInstance(context);
	}
	
	/**
	 * code must not be null, because code.name() is used before any check.
	 */
	public void handleReceiverMessage(String string, Protocols code) {
		Log.d("panda", "------>>>" + code.name() + "---" + string);
		// The action equals the code name, so a GNS reply is broadcast on action "GNS" with its
		// extra also keyed "GNS".
		Intent intent = new Intent(code.name());
		// TextUtils.isEmpty is true for both null and "", so both take the error branch together
		// with the literal "error".
		if(!TextUtils.isEmpty(string) && !"error".equals(string)) {
			switch (code) {
			case GNS:
				// Removes every occurrence of that literal text before parsing, so the GNS parser
				// never sees it.
				string = string.replace("空调", "");
				RGNS_V1 rgns_V1 = new RGNS_V1();
				// GNS is the only case parsed through createRGnsWithString rather than
				// createProtocolWithString.
				rgns_V1.createRGnsWithString(string);
				intent.putExtra(code.name(), rgns_V1);
				break;
			case GRS:
				RGRS_V1 rgrs_V1 = new RGRS_V1();
				rgrs_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgrs_V1);
				break;
			case GRL:
				RGRL_V1 rgrl_V1 = new RGRL_V1();
				rgrl_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgrl_V1);
				break;
			case GSL:
				RGSL_V1 gsl_V1 = new RGSL_V1();
				gsl_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), gsl_V1);
				break;
			case GRRS:
				RGRRS_V1 rgrrs_V1 = new RGRRS_V1();
				rgrrs_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgrrs_V1);
				break;
			case GSRL:
				RGSRL_V1 rgsrl_V1 = new RGSRL_V1();
				rgsrl_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgsrl_V1);
				break;
			case GRLD:
				RGRLD_V1 rgrld_V1 = new RGRLD_V1();
				rgrld_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgrld_V1);
				break;
			case UCD:
				RUCD_V1 rucd_V1 = new RUCD_V1();
				rucd_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rucd_V1);
				break;
			case GNSLD:
				RGNSLD_V1 rgnsld_V1 = new RGNSLD_V1();
				rgnsld_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgnsld_V1);
				break;
			case GUC:
				RGUC_V1 guc_V1 = new RGUC_V1();
				guc_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), guc_V1);				
				break;
			case GBI:
				RGBI_V1 rgbi_V1 = new RGBI_V1();
				rgbi_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgbi_V1);
				break;
			case GLDP:
				// GLDP replies are parsed with the same RGRLD_V1 type as GRLD, but the result is
				// stored under key "GLDP" and sent on action "GLDP".
				RGRLD_V1 rgldp_V1 = new RGRLD_V1();
				rgldp_V1.createProtocolWithString(string);
				intent.putExtra(code.name(), rgldp_V1);
				break;
			// Codes without a case still reach the sendBroadcast below, with an intent that
			// carries no extra.
			default:
				break;
			}
			lbm.sendBroadcast(intent);
		} else {
			// The cast selects the putExtra(String, Serializable) overload. Listeners should test
			// for "error" before treating the extra as a reply object.
			intent.putExtra(code.name(), (Serializable) "error");
			lbm.sendBroadcast(intent);
		}
	}
}
