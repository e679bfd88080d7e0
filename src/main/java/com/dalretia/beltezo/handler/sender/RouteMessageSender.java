/*
 * Declares one send method per request protocol. Each method takes the Context used to reach the
 * underlying sender, plus the request object to send. GRL has both a V1 and a V2 form, while every
 * other request has a single V1 form.
 */
package com.dalretia.beltezo.handler.sender;

import android.content.Context;

import com.dalretia.beltezo.protocol.GBI_V1;
import com.dalretia.beltezo.protocol.GLDP_V1;
import com.dalretia.beltezo.protocol.GNSLD_V1;
import com.dalretia.beltezo.protocol.GNS_V1;
import com.dalretia.beltezo.protocol.GRLD_V1;
import com.dalretia.beltezo.protocol.GRL_V1;
import com.dalretia.beltezo.protocol.GRRS_V1;
import com.dalretia.beltezo.protocol.GRS_V1;
import com.dalretia.beltezo.protocol.GSL_V1;
import com.dalretia.beltezo.protocol.GSRL_V1;
import com.dalretia.beltezo.protocol.GUC_V1;
import com.dalretia.beltezo.protocol.UCD_V1;
import com.dalretia.beltezo.protocol.V2.GRL_V2;

public interface RouteMessageSender {
	void sendGns(Context context, GNS_V1 gns_V1);
	void sendGnsLd(Context context, GNSLD_V1 gnsld_V1);
	void sendGrs(Context context, GRS_V1 grs_V1);
	void sendGrl(Context context, GRL_V1 grl_V1);
	/**
	 * Takes the V2 request type; callers choose between this and sendGrl by the object they hold.
	 */
	void sendGrlV2(Context context, GRL_V2 grl_V2);
	void sendGsl(Context context, GSL_V1 gsl_V1);
	void sendGrrs(Context context, GRRS_V1 grrs_V1);
	/**
	 * The implementation unpacks UCD_V1 into separate values rather than passing the object.
	 */
	void sendUcd(Context context, UCD_V1 ucd_V1);
	void sendGsrl(Context context, GSRL_V1 gsrl_V1);
	void sendGrld(Context context, GRLD_V1 grld_V1);
	void sendGuc(Context context, GUC_V1 guc_V1);
	void sendGbi(Context context, GBI_V1 gbi_V1);
	void sendGldp(Context context, GLDP_V1 gldp_V1);
}
