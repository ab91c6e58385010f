/*
 * Shows the houses recommended for one search card, together with that card's restriction tags.
 * MyFavorHouseListPresenter fetches the list in initData and on every pull-to-refresh and delivers
 * it to showResult, where params[0] names the response class and params[1] carries the response. A
 * successful result replaces the whole list, stores the card id used by the edit button, and
 * updates the count title and the empty hint. An error only redraws the title and the hint from
 * the rows already shown.
 */
package com.garrilix.main.user_center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityMineRecommendHouseListBinding;
import com.garrilix.main.user_center.adapter.HouseAdapter;
import com.garrilix.main.user_center.presenter.FavorPresenter;
import com.garrilix.main.user_center.presenter.MyFavorHouseListPresenter;
import com.garrilix.main.user_center.response.BuyHouseRecommendResponse;
import com.garrilix.main.user_center.view.IFavorView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.FullyLinearLayoutManager;
import com.wellerel.library.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendCardHouseListActivity extends BaseActivity<MainActivityMineRecommendHouseListBinding>
        implements IFavorView {

    private final static String TAG = RecommendCardHouseListActivity.class.getName();

    private MyFavorHouseListPresenter mMyFavorHouseListPresenter;
    private FavorPresenter favorPresenter;

    private HouseAdapter recommendAdapter;

    /**
     * Set from each BuyHouseRecommendResponse; until the first one arrives it is null, and the
     * edit button passes that null as the "id" extra.
     */
    private String houseCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_mine_recommend_house_list;
    }

    @Override
    protected void initBundleData() {
        mMyFavorHouseListPresenter = new MyFavorHouseListPresenter(this, this);
        favorPresenter = new FavorPresenter(this, this);
        presentersList.add(mMyFavorHouseListPresenter);
        presentersList.add(favorPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityCardHouseListTitleBar);

        //下拉刷新
        binding.activityCardHouseListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh repeats the same full fetch as initData, with no page state to reset.
                mMyFavorHouseListPresenter.getRecommendList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Load-more is switched off, which matches the empty onLoadMore above.
        binding.activityCardHouseListRefresh.setEnableLoadMore(false);
        binding.activityCardHouseListRefresh.setEnableRefresh(true);

        binding.activityFavorCardRecommendHouseList.setLayoutManager(new FullyLinearLayoutManager(this));
        recommendAdapter = new HouseAdapter(this);
        recommendAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL").withString("houseId", recommendAdapter.getData().get(position).getId()).navigation();
            }
        });
        binding.activityFavorCardRecommendHouseList.setAdapter(recommendAdapter);

        binding.cardEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/HOUSE_SELECTS_SET").withString("id", houseCardId).navigation();
            }
        });

    }

    @Override
    protected void initData() {
        mMyFavorHouseListPresenter.getRecommendList();
    }

    //请求过程菊花显示
    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    //请求完成菊花关闭
    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        binding.activityCardHouseListRefresh.finishRefresh();
        binding.activityCardHouseListRefresh.finishLoadMore();
    }

    //请求错误消息显示
    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] params) {
        // Results of any other response class are ignored.
        if (((String) params[0]).equals(BuyHouseRecommendResponse.class.getName())) {
            BuyHouseRecommendResponse buyHouseRecommendResponse = (BuyHouseRecommendResponse) params[1];
            BuyHouseRecommendResponse.SearchCardBean searchCard = buyHouseRecommendResponse.getSearchCard();
            houseCardId = searchCard.getId();
            //设置推荐房卡限制条件
            setRecommendRestricView(searchCard);

            // Clearing before inserting makes each result replace the list, so repeated refreshes
            // do not duplicate houses.
            recommendAdapter.clearData();
            recommendAdapter.insetData(buyHouseRecommendResponse.getHouseResourceList());
            recommendAdapter.notifyDataSetChanged();
            binding.activityFavorCardRecommendHouseList.setVisibility(View.VISIBLE);
            binding.cardRecommendTitle.setText("为您找到" + recommendAdapter.getData().size() + "套二手房");
            // The title and the hint both use the new size; for example, an empty list gives a
            // count of 0 and shows tvNoRecommend.
            if (recommendAdapter.getData().size() < 1) {
                binding.tvNoRecommend.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoRecommend.setVisibility(View.GONE);
            }
        }
    }

    private void setRecommendRestricView(BuyHouseRecommendResponse.SearchCardBean card) {
        List<String> showList = card.getShowList();
        if (showList.size() > 0) {
            binding.cardRestrictsView.setVisibility(View.VISIBLE);
        } else {
            binding.cardRestrictsView.setVisibility(View.GONE);
        }
        // All three tags are hidden first, so tags from an earlier, longer list do not stay
        // visible. The loop fills only the first three entries; for example, ["a","b","c","d"]
        // puts "a" to "c" in tag1 to tag3 and drops "d".
        binding.tag1.setVisibility(View.GONE);
        binding.tag2.setVisibility(View.GONE);
        binding.tag3.setVisibility(View.GONE);
        for (int i = 0; i < showList.size(); i++) {
            if (i == 0) {
                showValue(showList.get(i), binding.tag1);
            } else if (i == 1) {
                showValue(showList.get(i), binding.tag2);
            } else if (i == 2) {
                showValue(showList.get(i), binding.tag3);
            }
        }
        // tag5 appears only with more than two entries; three or four entries show it, and one or
        // two hide it.
        if (showList.size() <= 2) {
            binding.tag5.setVisibility(View.GONE);
        } else {
            binding.tag5.setVisibility(View.VISIBLE);
        }
    }

    private void showValue(String value, TextView textView) {
        // A value that Utils.isNotNullOrZeroLength rejects hides its tag instead of showing an
        // empty label.
        if (Utils.isNotNullOrZeroLength(value)) {
            textView.setText(value + "");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {
        // Existing rows are kept on error, so a failed refresh after five houses still reads five.
        binding.tvNoRecommend.setVisibility(recommendAdapter.getRealItemCount() < 1 ? View.VISIBLE : View.GONE);
        binding.cardRecommendTitle.setText("为您找到" + recommendAdapter.getRealItemCount() + "套二手房");
    }

    @Override
    public void favorites(String houseId) {

    }

    @Override
    public void unFavorite(String houseId) {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    /**
     * Event Bus
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage msg) {
        // A sticky subscription on the main thread receives the latest sticky EventMessage as soon
        // as it registers. Both branches of the switch are empty, so a received event changes
        // nothing.
        String target = msg.getTarget();
        switch (target) {
            case "START_UP_ACTIVITY_MAIN":

                break;
            default:
                break;
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }
}
