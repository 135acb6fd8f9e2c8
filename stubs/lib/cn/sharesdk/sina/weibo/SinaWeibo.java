// Stand-in for ShareSDK (cn.sharesdk): the 新浪微博 platform. Own code written from the app's calls.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
