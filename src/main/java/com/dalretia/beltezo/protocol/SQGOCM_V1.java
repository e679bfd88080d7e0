/*
 * Builds the command-59 (0x3b) request for older replies on the post given by squareId, bounded by
 * maxId. protocolToString writes the base header and then "squareId;maxId", for example "7;300".
 * The fields are declared below the methods but are ordinary instance fields set by the
 * constructor. The setters let callers change them before serialising.
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取历史回复<br>
 * 命令59
 *
 */
public class SQGOCM_V1 extends BaseProtocol_V1 {

    /**
     * @param cityCode
     * @param squareId
     * @param maxId
     * @param field0
     * @param field1
     */
    public SQGOCM_V1(String cityCode, long squareId, long maxId, String field0,
            String field1) {
        super();
        this.command = 0x3b;
        this.cityCode = cityCode;
        this.squareId = squareId;
        this.maxId = maxId;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.squareId).append(';');
        strBuffer.append(this.maxId);
        return;
    }

    private long squareId;
    private long maxId;


    public long getSquareId() {
        return squareId;
    }

    public void setSquareId(long squareId) {
        this.squareId = squareId;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    @Override
    public String toString() {
        return null;
    }

}
