// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils): a message WeChat hands to
// the app. Own code written from the app's calls.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    /** What the message carries, e.g. a WXAppExtendObject. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
