/*
 * Builds a command-27 request that names a route, a stop on it, the stop's sequence, and a user id
 * and user name. The full constructor sets each value through setters. The no-argument constructor
 * sets none of them, so that object keeps Java defaults until setters run. protocolToString writes
 * the base header followed by the five values separated by ';'. toString gives a labelled form for
 * logs.
 */
package com.dalretia.beltezo.protocol;

public class AULD_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -3617623885125811806L;
	private long routeId;
    private long stopId;
    private int stopSequence;
    private String userId;
    private String userName;

    /**
     * Leaves the command at its default, so callers must call setCommand(27) and fill the other
     * fields before serializing.
     */
    public AULD_V1() {
		super();
	}
    
    public AULD_V1(String cityCode, String field0, String field1, long routeId, long stopId, int stopSequence,
                       String userId, String userName) {
		super();
		setCommand(27);
		setCityCode(cityCode);
		setField0(field0);
		setField1(field1);
		setRouteId(routeId);
		setStopId(stopId);
		setStopSequence(stopSequence);
		setUserId(userId);
		setUserName(userName);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// The body order is routeId, stopId, stopSequence, userId, userName. For example, route
		// 12, stop 40, sequence 3, user "u1", name "Li" gives "12;40;3;u1;Li".
		strBuffer.append(getRouteId()).append(';')
				.append(getStopId()).append(';')
				.append(getStopSequence()).append(';')
				.append(getUserId()).append(';')
				.append(getUserName());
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The user id and user name are not included in this log form.
		sb.append("protocol:").append(command).append(';');
		sb.append("cityCode:").append(cityCode).append(';');
		sb.append("timestamp:").append(timestamp).append(';');
		sb.append("routeId:").append(routeId).append(';');
		sb.append("stopId:").append(stopId).append(';');
		sb.append("stopSequence:").append(stopSequence).append(';');
		return sb.toString();
	}	
	
}
