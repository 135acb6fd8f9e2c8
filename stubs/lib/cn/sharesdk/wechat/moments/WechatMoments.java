// Stand-in for ShareSDK (cn.sharesdk): the 微信朋友圈 platform. Own code written from the app's calls.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
