/*
 * Builds the command-53 request for posts newer than sinceId. The constructor fills the inherited
 * header fields directly and keeps the since id, the local flag and the square type.
 * protocolToString and toString both write the base header followed by "sinceId;squareType;local";
 * toString does this on its own builder. The body order differs from the constructor's parameter
 * order, because squareType comes before local. A since id of 100, type 2 and local true give
 * "100;2;true".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取新列表<br>
 * 命令53
 * 
 */
public class SQGN_V1 extends BaseProtocol_V1 {

    private long sinceId;
    private boolean local;
    private int squareType;

    /**
     * @param cityCode
     * @param sinceId
     * @param local
     * @param squareType
     * @param field0
     * @param field1
     */
    public SQGN_V1(String cityCode, long sinceId, boolean local,
            int squareType, String field0, String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x35;//命令53
        this.sinceId = sinceId;
        this.local = local;
        this.squareType = squareType;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.sinceId).append(';');
        strBuffer.append(this.squareType).append(';');
        // A boolean appends as the text "true" or "false", not as 1 or 0.
        strBuffer.append(this.local);
        return;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        super.protocolToString0(sb);
        sb.append(this.sinceId).append(';');
        sb.append(this.squareType).append(';');
        sb.append(this.local);
        return sb.toString();
    }

    public long getSinceId() {
        return sinceId;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getSquareType() {
        return squareType;
    }

    public void setSquareType(int squareType) {
        this.squareType = squareType;
    }

}
