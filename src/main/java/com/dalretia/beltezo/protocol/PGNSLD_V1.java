/*
 * Passes the city code, the two fields and the route, stop and sequence lists to the GNSLD_V1
 * constructor, then sets command 88.
 */
package com.dalretia.beltezo.protocol;

import java.util.List;

public class PGNSLD_V1 extends GNSLD_V1 {

	private static final long serialVersionUID = -4868630625656315195L;

	public PGNSLD_V1(String cityCode, String field0, String field1, List<Long> routeIds,
	    List<Long> stopIds, List<Integer> stopSequences) {
		super(cityCode, field0, field1, routeIds, stopIds, stopSequences);
		// Runs after the parent constructor, so 88 replaces any command set there.
		this.setCommand(88);
	}

}
