/*
 * Adds a private feedback data field to the common reply header.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonFeedBackModel extends JsonBaseModel{

    private JsonFeedBackData jsonFeedBackData;

}
