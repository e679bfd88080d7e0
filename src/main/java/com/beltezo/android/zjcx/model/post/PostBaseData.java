/*
 * Serializable payload base; PostFeedbackData, PostMyMessageData and other payload classes extend
 * it with their own fields.
 */
package com.beltezo.android.zjcx.model.post;

import java.io.Serializable;

/**
 * 仅含有PassengerId的PostData对象
 */
public class PostBaseData implements Serializable {
    public String passengerId;
}
