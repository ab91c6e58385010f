/*
 * Shows no screen of its own. On its first resume it opens the /search/GlobalSearchActivity route
 * with the housePub flag set, then waits for the chosen community to arrive on the EventBus. A
 * matching event returns the id and name as RESULT_OK and closes this activity. If it resumes
 * again without one, it finishes with the default canceled result.
 */
package com.garrilix.housecloud.model.house.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.housepub.response.CommunityInfo;
import com.wellerel.library.utils.GsonClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 为添加房屋选择小区：打开全局搜索的小区选择，把选中的小区 id 和名称作为结果返回。未选择就返回时结果为取消。
 */
public class CommunitySearchActivity extends AppCompatActivity {

    public static final int INTENT_RESULT_CODE = 0x1101;
    public static final String RESULT_KEY_COMMUNITY_ID = "communityId";
    public static final String RESULT_KEY_COMMUNITY_NAME = "communityName";

    /**
     * Tells apart the first resume, which opens the search, and the resume after the search
     * closes, which ends this activity.
     */
    private boolean searchOpened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, not in onResume, so the event is still received while the search screen
        // covers this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!searchOpened) {
            searchOpened = true;
            ARouter.getInstance().build("/search/GlobalSearchActivity")
                    .withBoolean("housePub", true)
                    .navigation(this);
        } else if (!isFinishing()) {
            // The isFinishing check covers the case where the event has already finished this
            // activity.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if ("VALUE_OF_COMMUNITY_INFO".equals(eventMessage.getTarget())) {
            // The event value must be a JSON string of CommunityInfo; the cast fails on any other
            // type.
            CommunityInfo communityInfo = GsonClient.fromJson((String) eventMessage.getValue(), CommunityInfo.class);
            Intent data = new Intent();
            data.putExtra(RESULT_KEY_COMMUNITY_ID, communityInfo.getId());
            data.putExtra(RESULT_KEY_COMMUNITY_NAME, communityInfo.getCommunityName());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
