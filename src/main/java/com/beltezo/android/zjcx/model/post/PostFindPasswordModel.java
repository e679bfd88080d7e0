/*
 * Request model wrapping a PostFindPasswordData payload in datas, with no reqType field.
 */
package com.beltezo.android.zjcx.model.post;

public class PostFindPasswordModel extends PostBaseModel {
    public PostFindPasswordData datas = new PostFindPasswordData();
}
