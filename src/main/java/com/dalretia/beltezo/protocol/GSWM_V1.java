/*
 * Pages by a max-id under command 36; the constructor stores the id directly rather than through
 * its setter.
 */
package com.dalretia.beltezo.protocol;

public class GSWM_V1 extends BaseProtocol_V1 {

    private long maxId;

    /**
     * The arguments come in a different order from most classes here: city code, then the id, then
     * field0 and field1.
     */
    public GSWM_V1(String cityCode, long maxId, String field0, String field1) {
        this.setCommand(36);
        this.maxId = maxId;
        this.setCityCode(cityCode);
        this.setField0(field0);
        this.setField1(field1);
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
        super.protocolToString0(strBuffer);
        // A ';' follows the id, so an id of 500 makes the text end in "500;".
        strBuffer.append(this.maxId).append(';');

    }

    @Override
    public String toString() {
        return null;
    }

    /**
     * @return the maxId
     */
    public long getMaxId() {
        return maxId;
    }

    /**
     * @param maxId the maxId to set
     */
    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }
}
