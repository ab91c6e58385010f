/*
 * Shows the user's favorite houses as a refreshable list, with a recommended-houses section
 * underneath that is driven by a search card. onResume asks MyFavorHouseListPresenter for the
 * recommendations and the first favorites page, and both presenters report back through the
 * IFavorView callbacks. showResult branches on the response class name passed in os[0] and reads
 * the payload from os[1]. Unfavoriting goes through FavorPresenter and comes back as unFavorite,
 * which removes the row locally. setMyFavorEmptyView runs after each favorites result, each
 * non-1003 error and each removal that empties the list, and it chooses which empty-state view to
 * show.
 */
package com.garrilix.main.user_center.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityMineFavorHouseListBinding;
import com.garrilix.main.user_center.adapter.HouseAdapter;
import com.garrilix.main.user_center.adapter.MyFavorHouseAdapter;
import com.garrilix.main.user_center.presenter.FavorPresenter;
import com.garrilix.main.user_center.presenter.MyFavorHouseListPresenter;
import com.garrilix.main.user_center.request.MyFavorListRequest;
import com.garrilix.main.user_center.response.BuyHouseRecommendResponse;
import com.garrilix.main.user_center.response.MyFavorListRespnse;
import com.garrilix.main.user_center.view.IFavorView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.FullyLinearLayoutManager;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavorHouseListActivity extends BaseActivity<MainActivityMineFavorHouseListBinding> implements IFavorView, BaseConstraintLayout.OnErrorViewCallBack {
    private static final String TAG = MyFavorHouseListActivity.class.getName();
    /**
     * Paging state shared by refresh, load more, resume and error retry: each of these either
     * resets or advances it and then hands it to the presenter.
     */
    private MyFavorListRequest mMyFavorListRequest;

    private MyFavorHouseListPresenter mMyFavorHouseListPresenter;

    private MyFavorHouseAdapter favorHouseAdapter;
    /**
     * Stays null until the first favorites page arrives; getPageData uses that null to choose
     * between an animated autoRefresh and a silent reload.
     */
    private MyFavorListRespnse myFavorListRespnse = null;
    private HouseAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_mine_favor_house_list;
    }

    @Override
    protected void initBundleData() {
        this.mMyFavorListRequest = new MyFavorListRequest();
        // Both presenters get this activity as their view, so results from either come back
        // through showResult, showErrorResult or the favor callbacks.
        this.mMyFavorHouseListPresenter = new MyFavorHouseListPresenter(this, this);
        favorPresenter = new FavorPresenter(MyFavorHouseListActivity.this, MyFavorHouseListActivity.this);
        // The presenters are kept in the base class's presentersList alongside the page's other
        // state.
        this.presentersList.add(this.mMyFavorHouseListPresenter);
        this.presentersList.add(favorPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityFavorListTitleBar);
        binding.favorParent.setOnErrorViewCallBack(this);
        binding.activityFavorListTitleBar.setTitle("我的收藏");
        binding.activityFavorHouseListviewRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMyFavorListRequest.pageAdd();
                mMyFavorHouseListPresenter.request(mMyFavorListRequest);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mMyFavorListRequest.pageReset();
                mMyFavorHouseListPresenter.request(mMyFavorListRequest);

            }
        });
        // Load more starts disabled, and the last-page branch of showResult sets it false again.
        binding.activityFavorHouseListviewRefresh.setEnableLoadMore(false);
        binding.activityFavorHouseListviewRefresh.setEnableRefresh(true);

        final FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);

        binding.activityFavorHouseListview.setLayoutManager(manager);
        favorHouseAdapter = new MyFavorHouseAdapter(this);
        binding.activityFavorHouseListview.setAdapter(favorHouseAdapter);
        binding.activityFavorHouseListviewStatus.showStatus("你还没有收藏的房源", R.mipmap.ic_no_favor);
        binding.activityFavorHouseListviewStatus.setVisibility(View.VISIBLE);
        favorHouseAdapter.setOnIconClickListener(new MyFavorHouseAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(int pos) {
                // The house is read by position at the moment of the click, before the dialog
                // opens.
                final BaseHouseListBean selectedHouse = favorHouseAdapter.getData().get(pos);
                // The confirm handler uses the item captured here, so a reload while the dialog is
                // open does not change which house is unfavored.
                new BaseDialog.Builder(MyFavorHouseListActivity.this)
                        .setSingleMessage("确定不再收藏了吗？")
                        .setPositiveButton("确定", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Sends false to ask for removal; the row is taken out later in
                                // unFavorite, not here.
                                favorPresenter.changeFavorState(selectedHouse.getId(), false);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", getResources().getColor(R.color.color_text_color_gary_97), new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().showDialog();
            }
        });
        favorHouseAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Houses in state "HANG" open their own detail page. Any other state sends the
                // user to the other-house recommendation list, passing this page's route as
                // fromPage.
                if (favorHouseAdapter.getData().get(position).getHouseState().equals("HANG")) {
                    ARouter.getInstance()
                            .build("/main/PAGE_HOUSE_DETAIL")
                            .withString("houseId", favorHouseAdapter.getData().get(position).getId())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST")
                            .withString("title", "我的收藏")
                            .withString("fromPage", "/main/MY_FAVOR_HOUSE_LIST") //来源页面
                            .navigation();
                }
            }
        });


        // The list is shown and the status view hidden until the first result lets
        // setMyFavorEmptyView decide.
        binding.activityFavorHouseListviewStatus.setVisibility(View.GONE);
        binding.activityFavorHouseListview.setVisibility(View.VISIBLE);

        FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(this);
        binding.activityFavorRecommendHouseList.setLayoutManager(manager1);
        recommendAdapter = new HouseAdapter(this);
        recommendAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String houseId = recommendAdapter.getData().get(position).getId();

                ARouter.getInstance()
                        .build("/main/PAGE_HOUSE_DETAIL")
                        .withString("houseId", houseId)
                        .navigation();
            }
        });
        binding.activityFavorRecommendHouseList.setAdapter(recommendAdapter);

        binding.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // houseCardId is filled only after a recommendation response with a non-null
                // search card, so before that this passes null.
                ARouter.getInstance().build("/main/HOUSE_SELECTS_SET").withString("id", houseCardId).navigation();
            }
        });
    }


    @Override
    protected void initData() {

    }


    @Override
    public boolean registerEventBus() {
        // Returning true lets the base class subscribe this activity, which the sticky onEvent
        // handler relies on.
        return true;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on pages opened from here show up when the user
        // returns.
        getPageData();
    }

    /**
     * The recommendation request goes first. Its result triggers one more favorites request, so
     * the last-page section logic runs again once recommendAdapter holds data.
     */
    private void getPageData() {
        mMyFavorHouseListPresenter.getRecommendList();
        if (myFavorListRespnse == null) {
            // On the first load autoRefresh plays the pull-down animation, and its onRefresh
            // listener resets the page and sends the request.
            binding.activityFavorHouseListviewRefresh.autoRefresh();
        } else {
            mMyFavorListRequest.pageReset();
            mMyFavorHouseListPresenter.request(mMyFavorListRequest);
        }
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Both indicators are finished whichever one was running, so a single close call ends a
        // refresh or a load more.
        binding.activityFavorHouseListviewRefresh.finishRefresh();
        binding.activityFavorHouseListviewRefresh.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] os) {
        // os[0] holds the response class name and os[1] the response object; each branch casts
        // os[1] to the type it matched.
        String responseName = (String) os[0];
        if (responseName.equals(MyFavorListRespnse.class.getName())) {
            binding.favorScrollView.setVisibility(View.VISIBLE);
            this.myFavorListRespnse = (MyFavorListRespnse) os[1];
            // Page 1 replaces the adapter contents (refresh, resume, retry); any later page is
            // appended.
            if (this.myFavorListRespnse.getPageIndex() == 1) {
                favorHouseAdapter.updateData(this.myFavorListRespnse.getRows());
            } else {
                favorHouseAdapter.insetData(this.myFavorListRespnse.getRows());
            }
            // The recommend section only applies when the last page has loaded or
            // there are no favorites at all (totalPage 0). Otherwise it is hidden.
            if ((!this.myFavorListRespnse.isHasNext() && this.myFavorListRespnse.getPageIndex() >= 1) || this.myFavorListRespnse.getTotalPage() == 0) {
                int itemCount = favorHouseAdapter.getData().size();
                binding.activityFavorHouseListviewRefresh.setEnableLoadMore(false);
                // With recommendations the list is shown and the "none" text hidden. Without them
                // only the title and the "none" text appear.
                if (recommendAdapter.getData() != null && recommendAdapter.getData().size() > 0) {
                    binding.activityFavorRecommendHouseList.setVisibility(View.VISIBLE);
                    binding.recommendTitle.setVisibility(View.VISIBLE);
                    binding.tvNoRecommend.setVisibility(View.GONE);

                } else {
                    binding.recommendTitle.setVisibility(View.VISIBLE);
                    binding.tvNoRecommend.setVisibility(View.VISIBLE);
                }
                // When shouldShowfindCard is false the else branch hides the whole recommendation
                // area, overriding the visibility set just above.
                if (shouldShowfindCard) {
                    binding.restrictsView.setVisibility(View.VISIBLE);


                } else {
                    binding.restrictsView.setVisibility(View.GONE);
                    binding.activityFavorRecommendHouseList.setVisibility(View.GONE);
                    binding.recommendTitle.setVisibility(View.GONE);
                    binding.tvNoRecommend.setVisibility(View.GONE);
                }

            } else {
                binding.restrictsView.setVisibility(View.GONE);
                binding.activityFavorRecommendHouseList.setVisibility(View.GONE);
                binding.recommendTitle.setVisibility(View.GONE);
                binding.tvNoRecommend.setVisibility(View.GONE);
            }
            // Runs after the list is updated, so the empty check sees the new item count.
            setMyFavorEmptyView();
        }
        if (responseName.equals(BuyHouseRecommendResponse.class.getName())) {
            // Requests favorites again with whatever page the request currently holds. The answer
            // re-enters the branch above and decides whether the recommendation views are
            // revealed.
            mMyFavorHouseListPresenter.request(mMyFavorListRequest);
            BuyHouseRecommendResponse response = (BuyHouseRecommendResponse) os[1];
            BuyHouseRecommendResponse.SearchCardBean searchCardBean = response.getSearchCard();
            // Without a search card the card id, tags and recommended houses are left as they
            // were.
            if (!searchCardBean.isNull()) {
                houseCardId = searchCardBean.getId();
                setRecommendRestricView(searchCardBean);
                recommendAdapter.clearData();
                recommendAdapter.insetData(response.getHouseResourceList());
                recommendAdapter.notifyDataSetChanged();
                // The list, title and card are hidden here; only the favorites branch, once the
                // last page is reached, makes them visible.
                binding.activityFavorRecommendHouseList.setVisibility(View.GONE);
                // The title count is taken after the new houses are inserted, so it matches the
                // list just loaded.
                binding.recommendTitle.setText("为您找到" + recommendAdapter.getData().size() + "套二手房");
                binding.recommendTitle.setVisibility(View.GONE);
                binding.restrictsView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Id of the most recent search card, used by the edit button.
     */
    private String houseCardId;
    /**
     * Read by the last-page branch of showResult; setRecommendRestricView sets it.
     */
    boolean shouldShowfindCard = false;

    private void setRecommendRestricView(BuyHouseRecommendResponse.SearchCardBean searchCardBean) {
        List<String> tags = searchCardBean.getShowList();
        // The card view is shown only when the card has at least one tag.
        if (tags.size() > 0) {
            binding.restrictsView.setVisibility(View.VISIBLE);
            shouldShowfindCard = true;
        } else {
            binding.restrictsView.setVisibility(View.GONE);
            shouldShowfindCard = true;
        }
        // All three tag views are hidden first, so tags left over from an earlier card never stay
        // on screen.
        binding.tag1.setVisibility(View.GONE);
        binding.tag2.setVisibility(View.GONE);
        binding.tag3.setVisibility(View.GONE);
        // Only the first three tags get a view; for example five tags fill tag1 to tag3 and the
        // other two are not shown.
        for (int i  = 0; i < tags.size(); i++) {
            if (i == 0) {
                showValue(tags.get(i), binding.tag1);
            } else if (i == 1) {
                showValue(tags.get(i), binding.tag2);
            } else if (i == 2) {
                showValue(tags.get(i), binding.tag3);
            }
        }
        // tag5 appears only with three or more tags: two tags hide it, three or four show it.
        if (tags.size() <= 2) {
            binding.tag5.setVisibility(View.GONE);
        } else {
            binding.tag5.setVisibility(View.VISIBLE);
        }
    }

    private void showValue(String content, TextView textView) {
        // An empty tag string hides its view instead of showing a blank chip.
        if (Utils.isNotNullOrZeroLength(content)) {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorResult(String responseCode, String responseName) {
        // Error code 1003 leaves the list and empty state untouched; every other code re-checks
        // the empty view.
        if (!responseCode.equals("1003")) {
            setMyFavorEmptyView();
        }
    }

    @Override
    public void favorites(String houseId) {

    }

    private FavorPresenter favorPresenter;

    @Override
    public void unFavorite(String houseId) {
        // Removes the row by house id, not by position, so it does not depend on where the clicked
        // row sits now.
        favorHouseAdapter.removeHouse(houseId);
        if (favorHouseAdapter.getData().size() == 0) {
            setMyFavorEmptyView();
        }
        this.showToast("取消收藏");
    }

    public void setMyFavorEmptyView() {
        // The count is read from the RecyclerView's attached adapter, which is favorHouseAdapter.
        if (binding.activityFavorHouseListview.getAdapter().getItemCount() == 0) {
            binding.activityFavorHouseListviewStatus.setVisibility(View.VISIBLE);
            // When the search card is visible, the empty state shows only text and image.
            // Otherwise it adds a "go home" button, and the target string it carries is the one
            // onEvent handles.
            if (binding.restrictsView.getVisibility() == View.VISIBLE) {
                binding.activityFavorHouseListviewStatus.showStatus("你还没有收藏的房源", R.mipmap.ic_no_favor);
            } else {
                binding.activityFavorHouseListviewStatus.showStatusAndClick("你还没有收藏的房源", R.mipmap.ic_no_favor, "", "去首页", "START_UP_ACTIVITY_MAIN");
            }
        } else {
            binding.activityFavorHouseListviewStatus.dismiss();
        }
    }

    /**
     * A sticky subscription on the main thread, so the navigation and finish() run on the UI
     * thread even for an event posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage mEventMessage) {
        String eventString = mEventMessage.getTarget();
        switch (eventString) {
            case "START_UP_ACTIVITY_MAIN":
                // Opens the main activity and closes this page, so Back does not return to the
                // empty favorites list.
                ARouter.getInstance().build("/main/mainActivity").navigation();
                finish();
                break;
        }
    }

    @Override
    public void errorViewRefresh() {
        // Retry from the error view reloads from page 1, as pull-to-refresh does, but without the
        // refresh animation.
        mMyFavorListRequest.pageReset();
        mMyFavorHouseListPresenter.request(mMyFavorListRequest);



    }
}
