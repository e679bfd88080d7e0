/*
 * Payload adding name, an int idType and idCode to the inherited passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostAddCommonPassengerData extends PostBaseData {
    public String name;
    public int idType;
    public String idCode;
}
