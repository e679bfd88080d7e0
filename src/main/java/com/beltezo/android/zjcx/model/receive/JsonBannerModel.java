/*
 * Pairs the common reply header with a banner list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonBannerModel extends JsonBaseModel {

    public JsonBannerResult results;

}
