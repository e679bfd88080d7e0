/*
 * Holds a single feedback content string.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonFeedBackData {

    /**
     * content : 很好
     */

    public String content;

}
