package cn.sharesdk.wechat.utils;

/**
 * Stand-in (see WechatHandlerActivity): the app's own data in a WeChat message.
 */
public class WXAppExtendObject {
    public String extInfo;
}
