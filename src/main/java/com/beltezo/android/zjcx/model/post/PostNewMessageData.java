/*
 * Payload holding lastNewestId as an int, plus a passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostNewMessageData extends PostBaseData {
    public int lastNewestId;
    public String passengerId;
}
