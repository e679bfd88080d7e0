/*
 * Pairs the reply header with a nested splash image result that holds a click URL and an image
 * URL.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonSplashImageModel extends JsonBaseModel {


    public JsonSplashImageResult results;

    public class JsonSplashImageResult {
        public String clickUrl;
        public String imgUrl;
    }
}
