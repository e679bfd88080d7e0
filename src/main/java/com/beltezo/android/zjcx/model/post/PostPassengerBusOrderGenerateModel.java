/*
 * Request model PassengerBusOrderGenerate. It is Serializable, but PostBaseModel is not, so on
 * deserialization the base fields are rebuilt by the base constructor instead of being restored.
 */
package com.beltezo.android.zjcx.model.post;

import java.io.Serializable;

public class PostPassengerBusOrderGenerateModel extends PostBaseModel implements Serializable {

    public final String reqType = "PassengerBusOrderGenerate";
    public PostPassengerBusOrderGenerateData datas = new PostPassengerBusOrderGenerateData();

}
