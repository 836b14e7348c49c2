/*
 * Stand-in (see WechatHandlerActivity): a message from WeChat.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
