/*
 * Common reply header that the Json*Model classes extend: success flag, message code, message
 * text, sign and timestamp, all Serializable.
 */
package com.beltezo.android.zjcx.model.receive;

import java.io.Serializable;

public class JsonBaseModel implements Serializable {

    public boolean success;
    public int msgCode;
    public String msg;
    public String sign;
    public long timestamp;


}
