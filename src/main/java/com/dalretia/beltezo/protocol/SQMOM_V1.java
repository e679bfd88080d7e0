/*
 * Builds the command-83 (0x53) request for one user's shared posts, paging with maxId. Unlike its
 * neighbours, the constructor takes field0 and field1 before userId and maxId. protocolToString
 * still appends "userId;maxId" after the base header, for example "u1;300".
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取该用户的分享<br>
 * 命令83
 *
 */
public class SQMOM_V1 extends BaseProtocol_V1 {

    public SQMOM_V1(String cityCode, String field0, String field1, String userId, long maxId) {
        super();
        this.command = 0x53;
        this.cityCode = cityCode;
        this.field0 = field0;
        this.field1 = field1;
        this.userId = userId;
        this.maxId = maxId;
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.userId).append(';');
        strBuffer.append(this.maxId);
        return;
    }

    private String userId;
    private long maxId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
