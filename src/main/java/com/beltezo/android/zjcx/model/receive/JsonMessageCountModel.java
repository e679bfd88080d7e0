/*
 * Pairs the common reply header with a message count result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMessageCountModel extends JsonBaseModel {


    public JsonMessageCountResult results;
}
