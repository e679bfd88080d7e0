/*
 * Builds the command-55 (0x37) request that changes a count on one post. protocolToString appends
 * "squareId;flag;value" after the base header, so post 7, flag 2 and value 1 give "7;2;1".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈帖子计数变更<br>
 * 命令55
 *
 */
public class SQINCR_V1 extends BaseProtocol_V1 {

    private long squareId;
    private int flag;
    /**
     * Declared long but filled from the constructor's int argument, which widens without loss and
     * appends as a plain integer.
     */
    private long value;

    /**
     * @param cityCode
     * @param squareId
     * @param flag
     * @param value
     * @param field0
     * @param field1
     */
    public SQINCR_V1(String cityCode, long squareId, int flag, int value,
            String field0, String field1) {
        super();
        this.command = 0x37;
        this.cityCode = cityCode;
        this.squareId = squareId;
        this.flag = flag;
        this.value = value;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.squareId).append(';');
        strBuffer.append(this.flag).append(';');
        strBuffer.append(this.value);
        return;
    }

    @Override
    public String toString() {
        return null;
    }

}
