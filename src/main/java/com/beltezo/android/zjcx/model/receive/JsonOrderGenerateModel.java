/*
 * Pairs the common reply header with a generated order result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonOrderGenerateModel extends JsonBaseModel {


    public JsonOrderGenerateResult results;
}
