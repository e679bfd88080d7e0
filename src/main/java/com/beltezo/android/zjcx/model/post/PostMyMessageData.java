/*
 * Payload holding int page and row values and a passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostMyMessageData extends PostBaseData {
    public int page;
    public String passengerId;
    public int row;
}
