package com.beltezo.android.sharesdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import org.json.JSONObject;

/**
 * 分享工具: opens the ShareSDK share sheet for a web page.
 */
public class PBShareUtil {

    private Context mContext;
    private List<String> hiddenPlatforms = new ArrayList<String>();

    public PBShareUtil(Context context) {
        mContext = context;
    }

    /**
     * Leaves the platform with this NAME out of the share sheet.
     */
    public void hidePlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    /**
     * Shares a web page. params holds title, titleUrl, url, text and imageUrl; a missing key
     * shares as empty. Weibo has no link field, so the url is added to its text.
     */
    public void shareWebpage(final JSONObject params, final MyShareCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        for (String platform : hiddenPlatforms) {
            oks.addHiddenPlatform(platform);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setTitle(params.optString("title"));
                paramsToShare.setTitleUrl(params.optString("titleUrl"));
                paramsToShare.setUrl(params.optString("url"));
                paramsToShare.setImageUrl(params.optString("imageUrl"));
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    paramsToShare.setText(params.optString("text") + params.optString("url"));
                } else {
                    paramsToShare.setText(params.optString("text"));
                }
                callback.onStart(platform);
            }
        });
        oks.setCallback(callback);
        oks.show(mContext);
    }
}
