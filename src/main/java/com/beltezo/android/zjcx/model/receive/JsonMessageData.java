/*
 * One message with a title, integer id, creation date and content.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMessageData {


    public String title;
    public int id;
    public String createDate;
    public String content;

}
