/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (MobTech
 * ShareSDK): the error a WeChat share reports when no usable WeChat app is installed.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

    public WechatClientNotExistException() {
        super("WechatClientNotExistException");
    }
}
