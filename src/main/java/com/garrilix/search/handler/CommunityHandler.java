/*
 * Handles click actions for the community search screen: closing the hosting activity, closing it
 * with an OK result, and routing to a community detail page by id.
 */
package com.garrilix.search.handler;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityHandler {

    private Context context;

    public CommunityHandler(Context context) {
        this.context = context;
    }

    /**
     * 返回键
     *
     * @param view 实例
     */
    public void handleBackClick(View view) {
        // Does nothing when the context is not an Activity, such as an application context.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 清除输入关闭
     */
    public void handleBackClearInput(View view) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The OK result is set before finish so the caller receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * 跳转到小区详情界面
     *
     * @param communityId 小区id
     */
    public void onCommunityClick(String communityId) {
        ARouter.getInstance().build("/app/APP_COMMUNITY_DETAILS")
                .withString("communityId", communityId)
                .navigation();
    }
}
