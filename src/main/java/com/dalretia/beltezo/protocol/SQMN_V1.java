/*
 * Builds the command-76 request that pulls messages newer than sinceId for one user. The
 * constructor writes the header fields directly and stores the user id and the since id.
 * protocolToString appends "userId;sinceId" after the base header, and toString does the same on a
 * new builder, so logged text shows the exact body. User "u1" with since id 0 gives "u1;0".
 */
package com.dalretia.beltezo.protocol;

/**
 * 拉取新增消息<br>
 * 命令76<br>
 *
 */
public class SQMN_V1 extends BaseProtocol_V1 {

    /**
     * @param cityCode
     * @param userId
     * @param sinceId
     * @param field0
     * @param field1
     */
    public SQMN_V1(String cityCode, String userId, long sinceId, String field0,
            String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x4c;//76
        this.sinceId = sinceId;
        this.userId = userId;
        this.field0 = field0;
        this.field1 = field1;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.userId).append(';');
        strBuffer.append(this.sinceId);
        return;
    }

    private long sinceId;
    private String userId;

    public long getSinceId() {
        return sinceId;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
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
        sb.append(this.sinceId);
        return sb.toString();
    }



}
