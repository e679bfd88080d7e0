/*
 * Builds the command-54 (0x36) request for the latest posts, paging with maxId. The constructor
 * fills the inherited header fields and stores maxId, the local flag and the square type.
 * protocolToString appends "maxId;squareType;local" after the base header. So squareType comes
 * before local, even though the constructor takes them the other way round. For instance, maxId
 * 500, type 1 and local false give "500;1;false".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取最新列表<br/>
 * 命令54
 *
 */
public class SQGON_V1 extends BaseProtocol_V1 {


    /**
     * @param cityCode
     * @param maxId
     * @param local
     * @param squareType
     * @param field0
     * @param field1
     */
    public SQGON_V1(String cityCode, long maxId, boolean local, int squareType,
            String field0, String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x36;
        this.maxId = maxId;
        this.local = local;
        this.squareType = squareType;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.maxId).append(';');
        strBuffer.append(this.squareType).append(';');
        // Appended as the text "true" or "false".
        strBuffer.append(this.local);
        return;
    }

    private long maxId;
    private boolean local;
    private int squareType;


    @Override
    public String toString() {
        // do nothing here
        return null;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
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
