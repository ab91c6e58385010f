/*
 * Hosts one of three house lists, chosen by the string extra under INTENT_KEY: MODEL_BROWSE,
 * MODEL_FAVORITES or MODEL_AI each set a matching title and add their own fragment into the
 * activity_focus_fragment container. Without the extra the activity finishes. With any other value
 * no title is set and no fragment is added.
 */
package com.garrilix.main.focus.activity;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityFocusBinding;
import com.garrilix.main.focus.fragment.FragmentHouseBrowse;
import com.garrilix.main.focus.fragment.FragmentHouseFavorites;
import com.garrilix.main.focus.fragment.FragmentSearchCondition;
import com.wellerel.library.utils.LogUtils;

public class FocusActivity extends BaseActivity<MainActivityFocusBinding> {

    private static final String TAG = "FocusActivity";

    public final static String INTENT_KEY = "FOCUS_MODEL";

    public final static String MODEL_BROWSE = "MODEL_BROWSE";

    public final static String MODEL_FAVORITES = "MODEL_FAVORITES";

    public final static String MODEL_AI = "MODEL_AI";

    /**
     * The default is overwritten in initBundleData by the extra, which is null when absent, so the
     * default is never what the later steps read.
     */
    private String model = MODEL_AI;

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_focus;
    }

    @Override
    protected void initBundleData() {
        // getStringExtra returns null when the key is missing, which triggers the finish below.
        model = getIntent().getStringExtra(INTENT_KEY);
        LogUtils.d(TAG, "initView: " + (model == null));
        if (model == null) {
            // finish only schedules the close, so initView and initData still run and must check
            // model for null themselves.
            onBackPressed();
        }
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityFocusTitle);
        if (model != null) {
            if (model.equals(MODEL_BROWSE)) {
                binding.activityFocusTitle.setTitle("历史浏览");
            } else if (this.model.equals(MODEL_FAVORITES)) {
                binding.activityFocusTitle.setTitle("我的收藏");
            } else if (this.model.equals(MODEL_AI)) {
                binding.activityFocusTitle.setTitle("AI盯房");
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        if (model != null && model.equals(MODEL_BROWSE)) {
            // Each branch adds a new fragment with an empty tag; newInstance gets null, so the
            // fragments start with no arguments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_focus_fragment, FragmentHouseBrowse.newInstance(null), "")
                    .commit();
        } else if (model != null && model.equals(MODEL_FAVORITES)) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_focus_fragment, FragmentHouseFavorites.newInstance(null), "")
                    .commit();
        } else if (model != null && model.equals(MODEL_AI)) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_focus_fragment, FragmentSearchCondition.newInstance(null), "")
                    .commit();
        }
    }


}
