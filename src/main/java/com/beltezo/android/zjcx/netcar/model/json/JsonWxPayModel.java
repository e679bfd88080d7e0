/*
 * An envelope whose results field holds the JsonWxPapData payment parameters.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

public class JsonWxPayModel extends JsonBaseModel {
   public JsonWxPapData results;
}
