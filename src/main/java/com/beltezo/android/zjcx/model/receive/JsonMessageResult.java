/*
 * Holds a list of JsonMessageData entries plus an integer message count.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.List;

public class JsonMessageResult extends JsonBaseResult{


    public List<JsonMessageData> messages;
    public int count;//消息总数


}
