package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPincheHotSpotsResult;

/**
 * Reply to PostSearchHistoryModel; the places arrive in results.spots, the same shape as the
 * socket's PincheHotSpots reply.
 */
public class JsonSearchHistoryModel extends JsonBaseModel {

    public JsonPincheHotSpotsResult results;
}
