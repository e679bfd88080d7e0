/*
 * Builds the command-57 (0x39) request that adds a new reply with the given content to the post
 * named by squareId. protocolToString appends "squareId;content" after the base header. The
 * content is written as given, so a ';' inside it is not escaped. toString gives the same pair
 * without the header, for example "7;hello".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈新建回复<br>
 * 命令57
 *
 */
public class SQNCM_V1 extends BaseProtocol_V1 {

    private long squareId;
    private String content;

    /**
     * @param cityCode
     * @param squareId
     * @param content
     * @param field0
     * @param field1
     */
    public SQNCM_V1(String cityCode, long squareId, String content, String field0,
            String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x39;
        this.squareId = squareId;
        this.content = content;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.squareId).append(';');
        strBuffer.append(this.content);
        return;
    }

    @Override
    public String toString() {
        return this.squareId + ";" + this.content;
    }

    public long getSquareId() {
        return squareId;
    }

    public void setSquareId(long squareId) {
        this.squareId = squareId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
