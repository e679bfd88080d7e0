/*
 * Response wrapper carrying a single user-info result in its results field.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonUserInfoModel extends JsonBaseModel {
    public JsonUserInfoResult results;
}
