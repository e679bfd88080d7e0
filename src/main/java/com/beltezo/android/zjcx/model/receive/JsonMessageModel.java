/*
 * Pairs the common reply header with a message list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMessageModel extends JsonBaseModel {


    public JsonMessageResult results;
}
