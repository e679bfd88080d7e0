/*
 * Payload adding a content string to the inherited passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostFeedbackData extends PostBaseData {
    public String content;
}
