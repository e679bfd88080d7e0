/*
 * Pairs a matchingId with its integer status code, on top of the fields inherited from
 * JsonBaseResult.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

/**
 * @use 司机消息推送（更改状态）
 */
public class JsonPincheMatchingStatusPushResult extends JsonBaseResult{

    public String matchingId;
    public int status;
}
