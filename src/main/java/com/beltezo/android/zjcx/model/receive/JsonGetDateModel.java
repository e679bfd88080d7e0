/*
 * Pairs the common reply header with a date list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonGetDateModel extends JsonBaseModel {


    public JsonGetDateResult results;
}
