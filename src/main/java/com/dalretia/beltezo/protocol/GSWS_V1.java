/*
 * Pages by a since-id under command 35, and protocolToString appends the id and a closing ';'
 * after the base fields.
 */
package com.dalretia.beltezo.protocol;

public class GSWS_V1 extends BaseProtocol_V1 {

    private long sinceId;

    /**
     * Takes the city code and since-id before field0 and field1; the id is assigned before the
     * setters run, which does not change the output because nothing is written here.
     */
    public GSWS_V1(String cityCode, long sinceId, String field0, String field1) {
        this.setCommand(35);
        this.sinceId = sinceId;
        this.setCityCode(cityCode);
        this.setField0(field0);
        this.setField1(field1);
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        strBuffer.append(this.sinceId).append(';');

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
