/*
 * Builds the command-60 (0x3c) request that sends a score value for one reply, identified by the
 * post id and the reply id. protocolToString appends "squareId;commentId;value" after the base
 * header. This order holds whatever the order of the field declarations, so post 7, reply 42 and
 * value 1 give "7;42;1". Each field has a setter, so a built request can be pointed at another
 * reply before it is serialised.
 */
package com.dalretia.beltezo.protocol;

/**
 * 新回复评分<br>
 * 命令60
 *
 */
public class SQINCRCM_V1 extends BaseProtocol_V1 {

    public SQINCRCM_V1(String cityCode, long squareId, long commentId, int value,
            String field0, String field1) {
        super();
        this.command = 0x3c;
        this.cityCode = cityCode;
        this.squareId = squareId;
        this.commentId = commentId;
        this.value = value;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.squareId).append(';');
        strBuffer.append(this.commentId).append(';');
        strBuffer.append(this.value);
    }

    private long commentId;
    private long squareId;
    private int value;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getSquareId() {
        return squareId;
    }

    public void setSquareId(long squareId) {
        this.squareId = squareId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // do nothing here
        return null;
    }

}
