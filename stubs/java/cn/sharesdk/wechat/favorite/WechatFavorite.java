/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite (MobTech ShareSDK): the
 * WechatFavorite share target, as listed by the OnekeyShare stand-in.
 */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    @Override
    public String getName() {
        return NAME;
    }
}
