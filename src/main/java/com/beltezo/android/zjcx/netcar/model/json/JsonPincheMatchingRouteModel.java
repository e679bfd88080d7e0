/*
 * An envelope for one JsonPincheMatchingRouteResult that adds nothing beyond the JsonBaseModel
 * fields.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

public class JsonPincheMatchingRouteModel extends JsonBaseModel{

    /**
     * results starts as an empty instance rather than null, until a parsed response replaces it.
     */
    public JsonPincheMatchingRouteResult results = new JsonPincheMatchingRouteResult();
}
