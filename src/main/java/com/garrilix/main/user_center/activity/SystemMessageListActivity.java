/*
 * Shows the system message list. Pull-to-refresh asks the presenter for the whole list, and
 * onStart triggers that refresh each time the screen becomes visible. Results arrive in showResult
 * keyed by the SystemMessageResponse class name. Errors clear the list and show a status, and code
 * 1003 adds a tap-to-retry. Tapping a message routes by its jump type to the publish list, a
 * publish detail or an intention list.
 */
package com.garrilix.main.user_center.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityMessageListBinding;
import com.garrilix.main.user_center.adapter.SystemMessageAdapter;
import com.garrilix.main.user_center.presenter.SystemMessageListPresenter;
import com.garrilix.main.user_center.response.SystemMessageResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Acts as its own item click listener for the message adapter.
 */
public class SystemMessageListActivity extends BaseActivity<MainActivityMessageListBinding> implements IBaseView, NBaseBindingAdapter.OnItemClickListener {
    private static final String TAG = SystemMessageListActivity.class.getName();
    private SystemMessageListPresenter mSystemMessageListPresenter;
    private SystemMessageAdapter messageAdapter;
    private Space space;

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_message_list;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initBundleData() {
        mSystemMessageListPresenter = new SystemMessageListPresenter(this, this);
        presentersList.add(mSystemMessageListPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityTitleBar);
        // Each refresh re-requests the full list with no paging, and load-more is disabled below.
        binding.activityListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSystemMessageListPresenter.request();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        binding.activityListRefresh.setEnableLoadMore(false);
        binding.activityListRefresh.setEnableRefresh(true);
        binding.activityMessageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new SystemMessageAdapter(this);
        binding.activityMessageList.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * autoRefresh fires the refresh listener, so the list is fetched on first show and again
     * whenever the activity returns to the foreground. For that reason initData does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.activityListRefresh.autoRefresh();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        binding.activityListRefresh.finishRefresh();
        binding.activityListRefresh.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] response) {
        String key = (String) response[0];
        if (key.equals(SystemMessageResponse.class.getName())) {
            List<SystemMessageResponse> list = (List<SystemMessageResponse>) response[1];
            messageAdapter.updateData(list);
            // getRealItemCount decides the status view: any message hides it, and zero messages
            // shows the no-message status.
            if (messageAdapter.getRealItemCount() > 0) {
                binding.activityMessageListStatus.dismiss();
            } else {
                binding.activityMessageListStatus.showStatus("暂无消息", com.garrilix.housepub.R.mipmap.ic_no_data);
            }
        }
    }

    @Override
    public void showErrorResult(String code, String message) {
        // Any error empties the list first, so earlier messages are cleared before the error
        // status appears.
        messageAdapter.clearData();
        // Code 1003 gets a retry button that calls autoRefresh and reruns the request. Any other
        // code shows the given message with the no-data image.
        if (code.equals("1003")) {
            binding.activityMessageListStatus.showStatusAndClick("哎呀，页面加载失败", R.mipmap.ic_network_error, "刷新试试吧", "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.activityListRefresh.autoRefresh();
                }
            });
        } else {
            binding.activityMessageListStatus.showStatus(message, R.mipmap.ic_no_data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SystemMessageResponse item = messageAdapter.getItem(position);
        // A null or empty jump type makes the row inert. Unknown types also fall through every
        // branch and do nothing.
        if (TextUtils.isEmpty(item.getJumpType())) {
            return;
        }
        // MY_PUBLISH needs no refId and tells the target page it came from the system message
        // list.
        if (item.getJumpType().equals("MY_PUBLISH")) {
            ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST")
                    .withString("fromPage", "/main/SYSTEM_MESSAGE_LIST")
                    .navigation();
        } else if (item.getJumpType().equals("PUBLISH_DETAIL")) {
            // The detail and intention routes both need a non-empty refId, passed on as houseId,
            // and without one the tap does nothing. The detail route also passes isOwner as true.
            if (Utils.isNotNullOrZeroLength(item.getRefId())) {
                ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_DETAIL")
                        .withString("houseId", item.getRefId())
                        .withBoolean("isOwner", true)
                        .navigation();
            }
        } else if (item.getJumpType().equals("INTENTION_LIST")) {
            if (Utils.isNotNullOrZeroLength(item.getRefId())) {
                ARouter.getInstance().build("/main/CONNECT_ATTENTION_LIST")
                        .withString("houseId", item.getRefId())
                        .navigation();
            }
        }
    }
}
