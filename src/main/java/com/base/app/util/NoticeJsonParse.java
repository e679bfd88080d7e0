/*
 * Turns a notice's JSON text into a NoticeObject that carries the picture URL, the link opened on
 * tap and the picture's pixel size. parse hands the text to fastjson, which fills the object
 * through its setters by matching each JSON key to a property name, so the keys must be spelled as
 * the setters are.
 */
package com.base.app.util;

import com.alibaba.fastjson.JSON;

/**
 * 公告图片的JSON解析
 */
public class NoticeJsonParse {

    /**
     * 解析公告JSON, 如 {"imageUrl":"…","imageLink":"…","imageWidth":600,"imageHeihgt":400}
     */
    public static NoticeObject parse(String json) {
        return JSON.parseObject(json, NoticeObject.class);
    }

    /**
     * 公告: 图片地址、点击链接和图片尺寸(像素)
     */
    public static class NoticeObject {
        private String imageUrl;
        private String imageLink;
        /**
         * A key absent from the JSON leaves its size at the int default 0.
         */
        private int imageWidth;
        private int imageHeihgt;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeihgt() {
            return imageHeihgt;
        }

        public void setImageHeihgt(int imageHeihgt) {
            this.imageHeihgt = imageHeihgt;
        }
    }
}
