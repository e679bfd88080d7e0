/*
 * Builds the command-78 (0x4e) request for replies added after sinceId for one user.
 * protocolToString appends "userId;sinceId" after the base header. toString repeats this on a new
 * builder, so the two methods give the same text. A user "u1" with since id 88 gives the body
 * "u1;88", and a null userId is appended as "null".
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取回复新增<br>
 * 命令78
 *
 */
public class SQMCN_V1 extends BaseProtocol_V1 {

    public SQMCN_V1(String cityCode, String userId, long sinceId, String field0,
            String field1) {
        super();
        this.cityCode = cityCode;
        this.command = 0x4e;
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
