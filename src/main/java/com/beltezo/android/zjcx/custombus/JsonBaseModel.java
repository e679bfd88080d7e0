/*
 * Response envelope fields: server timestamp, message text and code, and a success flag.
 */
package com.beltezo.android.zjcx.custombus;

import java.io.Serializable;

public class JsonBaseModel implements Serializable{
    public long timestamp;
    public String msg;
    public int msgCode;
    public boolean success;
}
