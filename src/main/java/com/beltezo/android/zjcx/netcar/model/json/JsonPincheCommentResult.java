/*
 * Adds a success flag and a msg text to the fields inherited from JsonBaseModel.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * @use 评价司机返回
 */
public class JsonPincheCommentResult extends JsonBaseModel {

    public boolean success;
    public String msg;
}
