package cn.sharesdk.wechat.utils;

/**
 * Stand-in (see WechatHandlerActivity): a message from WeChat.
 */
public class WXMediaMessage {
    public Object mediaObject;
}
