/*
 * Hosts two tabs for one house, an all list and a favorites list, each a fragment given the
 * houseId and a concernFlag. Pages change only when the user taps one of the two titles. Changing
 * page restyles the titles and posts EVENT_INTENTION_REFRESH_LIST over EventBus with the tab
 * index. Counts flow the other way: EventBus messages carrying the total and favorite numbers
 * update the title text. The error view's refresh callback asks both fragments to reload.
 */
package com.garrilix.main.user_center.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.main.R;
import com.garrilix.search.net.view.IBaseView;
import com.garrilix.main.databinding.ActivityConnectAttentionListBinding;
import com.garrilix.main.user_center.fragment.ConnectAttentionFavorListFragment;
import com.garrilix.main.user_center.fragment.ConnectAttentionTotalListFragment;
import com.wellerel.library.view.error.BaseConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系 - 关注列表
 */
public class ConnectAttentionListActivity extends BaseActivity<ActivityConnectAttentionListBinding> implements IBaseView, BaseConstraintLayout.OnErrorViewCallBack {
    private List<Fragment> fragments;

    @Autowired
    public String houseId;

    public int position;

    /**
     * The last favorite count received; it stays 0 until a count event arrives.
     */
    private int favorNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean registerEventBus() {
        // Returning true opts this activity into EventBus delivery for onEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventMessage eventMessage) {
        switch (eventMessage.getTarget()) {
            case "EVENT_INTENTION_FAVOR_NUMBER":
                // The value may be any object whose toString is a decimal integer, so "12" shows
                // "关注(12)"; non-numeric text throws NumberFormatException.
                favorNumber = Integer.parseInt(eventMessage.getValue().toString());
                binding.attentionTitle.setText("关注(" + favorNumber + ")");
                break;
            case "EVENT_INTENTION_TOTAL_NUMBER":
                // The total is shown exactly as sent, without parsing, so any value text appears
                // inside the parentheses.
                String totalNumber = eventMessage.getValue().toString();
                binding.totalTitle.setText("全部(" + totalNumber + ")");
                break;
            case "EVENT_INTENTION_REFRESH_FAVOR":
                // Unlike the count event above, this event needs the value to be an Integer
                // object; any other type throws ClassCastException.
                favorNumber = (Integer) eventMessage.getValue();
                binding.attentionTitle.setText("关注(" + favorNumber + ")");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_connect_attention_list;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {
        initTitleBar(binding.connectAttentionTitleBar);

        Bundle bundle = new Bundle();
        // The two fragments differ only in concernFlag, empty here and "1" for the favorites tab,
        // and both get the injected houseId.
        bundle.putString("concernFlag", "");
        bundle.putString("houseId", houseId);
        ConnectAttentionTotalListFragment totalFragment = ConnectAttentionTotalListFragment.getInstance(bundle);

        Bundle bb = new Bundle();
        bb.putString("concernFlag", "1");
        bb.putString("houseId", houseId);
        ConnectAttentionFavorListFragment attentionFragment = ConnectAttentionFavorListFragment.getInstance(bb);

        // The order matters: index 0 is the all tab and index 1 the favorites tab, matching
        // setTitleView's positions and the casts in errorViewRefresh.
        fragments = new ArrayList<>();
        fragments.add(totalFragment);
        fragments.add(attentionFragment);

        Viewpager2FragmentAdapter adapter = new Viewpager2FragmentAdapter(this, fragments);
        binding.mediumContentViewpager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments created, so the second tab exists
        // before it is first shown.
        binding.mediumContentViewpager.setOffscreenPageLimit(fragments.size());
        binding.mediumContentViewpager.setCurrentItem(0);
        // 禁止手动滑动
        binding.mediumContentViewpager.setUserInputEnabled(false);

        binding.mediumContentViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page changes made through setCurrentItem arrive here as well, which keeps the
                // title styling in step with the page shown.
                setTitleView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // throttleFirst lets the first tap through and drops any other tap within one second;
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        RxView.clicks(binding.totalTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTitleView(0);
                        binding.mediumContentViewpager.setCurrentItem(0);
                    }
                });

        RxView.clicks(binding.attentionTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        setTitleView(1);
                        binding.mediumContentViewpager.setCurrentItem(1);
                    }
                });

        binding.connectAttentionParent.setOnErrorViewCallBack(this);
    }


    private void setTitleView(int position) {
        // The event goes out before the restyling, with the tab index as its value, for listeners
        // that refresh the matching list.
        EventBus.getDefault().post(new EventMessage("EVENT_INTENTION_REFRESH_LIST", position));

        // Any position other than 0 counts as the favorites tab. The selected title gets
        // color_main_black_22 and bold, the other title gets color_main_text_sub_color and normal,
        // and only the selected tab's underline is visible.
        if (position == 0) {
            binding.totalTitle.setTextColor(getResources().getColor(R.color.color_main_black_22));
            binding.totalTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.attentionTitle.setTextColor(getResources().getColor(R.color.color_main_text_sub_color));
            binding.attentionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.totalLine.setVisibility(View.VISIBLE);
            binding.favorLine.setVisibility(View.INVISIBLE);
        } else {
            binding.attentionTitle.setTextColor(getResources().getColor(R.color.color_main_black_22));
            binding.attentionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.totalTitle.setTextColor(getResources().getColor(R.color.color_main_text_sub_color));
            binding.totalTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.totalLine.setVisibility(View.INVISIBLE);
            binding.favorLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void errorViewRefresh() {
        // Relies on the fragments list built in initView and its fixed order; both tabs reload
        // whichever one is visible.
        ConnectAttentionTotalListFragment f1 = (ConnectAttentionTotalListFragment) fragments.get(0);
        f1.refresh();
        ConnectAttentionFavorListFragment f2 = (ConnectAttentionFavorListFragment) fragments.get(1);
        f2.refresh();
    }

    @Override
    public void onError(String code, String msg) {
    }
}
