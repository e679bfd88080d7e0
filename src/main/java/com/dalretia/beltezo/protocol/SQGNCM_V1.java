/*
 * Builds the command-58 (0x3a) request for replies on one post, identified by squareId, that are
 * newer than commentSinceId. protocolToString appends "squareId;commentSinceId" after the base
 * header. toString gives only the two ids joined by '-', for example "7-120".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取新回复<br>
 * 命令58
 */
public class SQGNCM_V1 extends BaseProtocol_V1 {

    private long commentSinceId;
    private long squareId;

    /**
     * @param cityCode
     * @param squareId
     * @param commentSinceId
     * @param field0
     * @param field1
     */
    public SQGNCM_V1(String cityCode, long squareId, long commentSinceId,
            String field0, String field1) {
        super();
        this.command = 0x3a;
        this.cityCode = cityCode;
        this.commentSinceId = commentSinceId;
        this.squareId = squareId;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.squareId).append(';');
        strBuffer.append(this.commentSinceId);
        return;
    }

    @Override
    public String toString() {
        return this.squareId + "-" + this.commentSinceId;
    }

}
