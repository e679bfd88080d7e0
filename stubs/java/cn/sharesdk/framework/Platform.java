/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (MobTech ShareSDK): one share target,
 * known by its NAME, and the content shared to it (ShareParams).
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {

    /** Share type: a web page (title, text, link and image). */
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
