/*
 * Reports five text values under command 26: an id, a name, a version, a balance and a records
 * string. The constructor replaces each null with an empty string and strips ';' from the records.
 * protocolToString writes the base fields and then the five values, each followed by ';'. toString
 * emits the same five values without the base fields.
 */
package com.dalretia.beltezo.protocol;

public class ICI_V1 extends BaseProtocol_V1 {

    private static final long serialVersionUID = 1L;
    private String iid;
    private String iname;
    private String iversion;
    private String balance;

    private String irecords;

    public ICI_V1(String cityCode, String field0, String field1, String id, String name, String version, String balance, String records) {

        this.setCommand(26);
        this.setCityCode(cityCode);

        this.setField0(field0);
        this.setField1(field1);
        // Null arguments become "", so values that came in through the constructor never print as
        // "null".
        this.iid = id == null ? "" : id;
        this.iname = name == null ? "" : name;
        this.iversion = version == null ? "" : version;
        this.balance = balance == null ? "" : balance;
        // ';' 是字段分隔符，需要从记录中去掉
        this.irecords = records == null ? "" : records.replace(";", "");
    }

    @Override
    public void protocolToString(StringBuilder strBuffer) {
       
        this.protocolToString0(strBuffer);
        strBuffer.append(this.iid).append(';');
        strBuffer.append(this.iname).append(';');
        strBuffer.append(this.iversion).append(';');
        strBuffer.append(this.balance).append(';');
        // The ';' after the records means the message ends with a separator. For example, records
        // "a;b" are stored as "ab", and the tail reads "7;Card;2;10.50;ab;" after the base fields.
        strBuffer.append(this.irecords).append(';');

    }

    @Override
    public String toString() {
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append(this.iid).append(';');
        strBuffer.append(this.iname).append(';');
        strBuffer.append(this.iversion).append(';');
        strBuffer.append(this.balance).append(';');
        strBuffer.append(this.irecords).append(';');
        return strBuffer.toString();
    }

    /**
     * @return the iid
     */
    public String getIid() {
        return iid;
    }

    /**
     * @param iid the iid to set
     */
    public void setIid(String iid) {
        this.iid = iid;
    }

    /**
     * @return the iname
     */
    public String getIname() {
        return iname;
    }

    /**
     * @param iname the iname to set
     */
    public void setIname(String iname) {
        this.iname = iname;
    }

    /**
     * @return the iversion
     */
    public String getIversion() {
        return iversion;
    }

    /**
     * @param iversion the iversion to set
     */
    public void setIversion(String iversion) {
        this.iversion = iversion;
    }

    /**
     * @return the irecords
     */
    public String getIrecords() {
        return irecords;
    }

    /**
     * @param irecords the irecords to set
     */
    public void setIrecords(String irecords) {
        // Stores the value as given; the constructor's null-to-empty step and its ';' removal are
        // not applied here.
        this.irecords = irecords;
    }

    /**
     * @return the balance
     */
    public String getBalance() {
        return balance;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

}
