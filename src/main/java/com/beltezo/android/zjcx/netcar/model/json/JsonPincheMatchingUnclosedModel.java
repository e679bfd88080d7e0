/*
 * Wraps a JsonPincheMatchingUnclosedResult under results and extends JsonBaseResult.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

/**
 * @use 是否有未完成的订单
 */
public class JsonPincheMatchingUnclosedModel extends JsonBaseResult {
    /**
     * The field is pre-created, so it stays non-null until a parsed value replaces it.
     */
    public JsonPincheMatchingUnclosedResult results = new JsonPincheMatchingUnclosedResult();
}
