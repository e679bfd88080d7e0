/*
 * Route-list response; its base class is the JsonBaseModel in model.receive, not the one in this
 * package.
 */
package com.beltezo.android.zjcx.custombus;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

public class JsonLineModel extends JsonBaseModel {
   public JsonLineResult results;
}
