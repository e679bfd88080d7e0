/*
 * Adapts RouteMessageSender onto the package-root sender. Most methods pass the request object
 * straight through. The UCD, GRLD, GUC and GBI methods instead unpack the object into separate
 * getter values.
 */
package com.dalretia.beltezo.handler.sender.impl;

import android.content.Context;

import com.dalretia.beltezo.MessageSender;
import com.dalretia.beltezo.handler.sender.RouteMessageSender;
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

/**
 * Every call delegates to com.dalretia.beltezo.MessageSender, which is a separate class from
 * handler.sender.MessageSender. That sender is obtained again for each request, using the given
 * context.
 */
public class RouteMessageSenderImpl implements RouteMessageSender {

	@Override
	public void sendGns(Context context, GNS_V1 gns_V1) {
		// A null context goes straight to getInstance; this class adds no check of its own.
		MessageSender.getInstance(context).sendGNS(gns_V1);
	}

	@Override
	public void sendGnsLd(Context context, GNSLD_V1 gnsld_V1) {
		MessageSender.getInstance(context).sendGNSLD(gnsld_V1);
	}

	@Override
	public void sendGrs(Context context, GRS_V1 grs_V1) {
		MessageSender.getInstance(context).sendGRS(grs_V1);
	}

	@Override
	public void sendGrl(Context context, GRL_V1 grl_V1) {
		MessageSender.getInstance(context).sendGRL(grl_V1);
	}

	@Override
	public void sendGsl(Context context, GSL_V1 gsl_V1) {
		MessageSender.getInstance(context).sendGSL(gsl_V1);
	}

	@Override
	public void sendGrrs(Context context, GRRS_V1 grrs_V1) {
		MessageSender.getInstance(context).sendGrrs(grrs_V1);
	}

	@Override
	public void sendUcd(Context context, UCD_V1 ucd_V1) {
		// Arguments are positional: city code, user id, route name, stop name, lat, lng, image
		// url, detail, email, phone, type, flag, city, district, and then two empty strings.
		// Reordering the getters changes which value lands in which slot.
		MessageSender.getInstance(context).sendUcd(ucd_V1.getCityCode(), ucd_V1.getUserId(), 
				ucd_V1.getRouteName(), ucd_V1.getStopName(), ucd_V1.getLat(), ucd_V1.getLng(), 
						ucd_V1.getImageUrl(), ucd_V1.getDetail(), ucd_V1.getEmail(), 
						ucd_V1.getPhone(), ucd_V1.getType(), ucd_V1.getFlag(), ucd_V1.getCity(), 
								ucd_V1.getDistrict(), "", "");
	}

	@Override
	public void sendGsrl(Context context, GSRL_V1 gsrl_V1) {
		MessageSender.getInstance(context).sendGSRL(gsrl_V1);
	}

	@Override
	public void sendGrld(Context context, GRLD_V1 grld_V1) {
		// Only the city code and route id come from the GRLD_V1 object. The two middle arguments
		// are always empty strings, so the object's reserved fields are not passed on by this
		// call.
		MessageSender.getInstance(context).sendGRLD(grld_V1.getCityCode(), "", "", grld_V1.getRouteId());
	}

	@Override
	public void sendGuc(Context context, GUC_V1 guc_V1) {
		// GUC passes the city code followed by the two reserved fields.
		MessageSender.getInstance(context).sendGuc(guc_V1.getCityCode(), guc_V1.getField0(), guc_V1.getField1());
	}

	@Override
	public void sendGbi(Context context, GBI_V1 gbi_V1) {
		// GBI puts the number first, ahead of the city code and the reserved fields.
		MessageSender.getInstance(context).sendGbi(gbi_V1.getNumber(), gbi_V1.getCityCode(), gbi_V1.getField0(), gbi_V1.getField1());
	}

	@Override
	public void sendGldp(Context context, GLDP_V1 gldp_V1) {
		MessageSender.getInstance(context).sendGLDP(gldp_V1);
	}

	@Override
	public void sendGrlV2(Context context, GRL_V2 grl_V2) {
		// The V2 GRL request is handed over whole, as with V1.
		MessageSender.getInstance(context).sendGRLV2(grl_V2);
	}

}
