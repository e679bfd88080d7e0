/*
 * Builds the command-79 (0x4f) request for older comments of one user, paging downward with maxId.
 * protocolToString appends "userId;maxId" after the base header, and toString builds the same text
 * on its own builder. With user "u1" and maxId 300 the body is "u1;300". Edit both methods
 * together to keep their layouts matching.
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取历史评论<br>
 * 命令79
 *
 */
public class SQMCO_V1 extends BaseProtocol_V1 {

    public SQMCO_V1(String cityCode, String userId, long maxId, String field0,
            String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x4f;
        this.maxId = maxId;
        this.userId = userId;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.userId).append(';');
        strBuffer.append(this.maxId);
        return;
    }

    private long maxId;
    private String userId;


    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        super.protocolToString0(sb);
        sb.append(this.userId).append(';');
        sb.append(this.maxId);
        return sb.toString();
    }

}
