// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils): an app message with its
// extra info text. Own code written from the app's calls.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
