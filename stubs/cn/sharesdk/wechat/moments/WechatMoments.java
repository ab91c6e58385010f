package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk, not served by any registry here);
 * fails the way Wechat does.
 */
public class WechatMoments extends Wechat {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
