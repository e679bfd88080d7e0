/*
 * Stand-in for ShareSDK's cn.sharesdk.system.text.ShortMessage (MobTech ShareSDK): the
 * ShortMessage share target, as listed by the OnekeyShare stand-in.
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
