/*
 * Pages by a since-id under command 37. The constructor takes the city code and the id before
 * field0 and field1, and protocolToString writes the base fields and then the id.
 */
package com.dalretia.beltezo.protocol;

public class GSWC_V1 extends BaseProtocol_V1 {

    private long sinceId;

    public GSWC_V1(String cityCode, long sinceId, String field0, String field1) {
        this.setCommand(37);
        this.setCityCode(cityCode);
        this.sinceId = sinceId;
        this.setField0(field0);
        this.setField1(field1);
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        // No ';' follows the id here, whereas the command 35 and 36 messages end with one.
        strBuffer.append(this.sinceId);

    }

    @Override
    public String toString() {
        return null;
    }

    /**
     * @return the sinceId
     */
    public long getSinceId() {
        return sinceId;
    }

    /**
     * @param sinceId the sinceId to set
     */
    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }

}
