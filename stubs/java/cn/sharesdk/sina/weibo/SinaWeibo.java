/*
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (MobTech ShareSDK): the SinaWeibo
 * share target, as listed by the OnekeyShare stand-in.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
