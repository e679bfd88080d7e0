/*
 * Marked deprecated, this class carries the same route id, stop id and stop sequence as the
 * command 94 message, but under command 28. protocolToString writes the base fields and then the
 * three values separated by ';'. toString builds a labeled text of the command, city code,
 * timestamp and the three values.
 */
package com.dalretia.beltezo.protocol;

@Deprecated
public class GULD_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 8260781388807918942L;

	private long routeId;
	private long stopId;
	private int stopSequence;

	public GULD_V1() {
		super(28);
	}

	public GULD_V1(String cityCode, String field0, String field1, long routeId, long stopId, int stopSequence) {
		this.setCommand(28);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteId(routeId);
		this.setStopId(stopId);
		this.setStopSequence(stopSequence);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// Reads the values through the getters, so a subclass that overrides them changes what
		// gets serialized.
		strBuffer.append(this.getRouteId()).append(';');
		strBuffer.append(this.getStopId()).append(';');
		strBuffer.append(this.getStopSequence());
	}

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public long getStopId() {
		return stopId;
	}

	public void setStopId(long stopId) {
		this.stopId = stopId;
	}

	public int getStopSequence() {
		return stopSequence;
	}

	public void setStopSequence(int stopSequence) {
		this.stopSequence = stopSequence;
	}

	@Override
	public String toString() {
		// Each label:value pair ends in ';', e.g. "routeId:12;stopId:345;stopSequence:3;" after
		// the base labels.
		StringBuilder sb = new StringBuilder();
		sb.append("protocol:").append(this.command).append(';');
		sb.append("cityCode:").append(this.cityCode).append(';');
		sb.append("timestamp:").append(this.timestamp).append(';');
		sb.append("routeId:").append(this.routeId).append(';');
		sb.append("stopId:").append(this.stopId).append(';');
		sb.append("stopSequence:").append(this.stopSequence).append(';');
		return sb.toString();
	}

}
