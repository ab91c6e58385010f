/*
 * Shows the message tab: a four-column grid of fixed message categories and a list of chat
 * conversations read from the local database. Each time the fragment becomes visible, it reloads
 * the conversations for the stored IM account and runs the login check. The sticky
 * "message.im.arrive" event triggers a reload as well. Each reload renames the customer service
 * conversation and sends the IDs of the other contacts to QueryUserInfoPresenter. The presenter's
 * reply comes back through showResult.
 */
package com.garrilix.housecloud.model.message.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.FragmentMessageBinding;
import com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity;
import com.garrilix.housecloud.model.message.adapter.MessageHistoryAdapter;
import com.garrilix.housecloud.model.personal.adapter.MineMenuAdapter;
import com.garrilix.housecloud.model.personal.bean.MineMenuBean;
import com.garrilix.housecloud.model.personal.biz.QueryUserInfoBiz;
import com.garrilix.housecloud.model.personal.presenter.QueryUserInfoPresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.recyclerview.MenuDecoration;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMessage extends BaseFragment<FragmentMessageBinding> implements IBaseView {
    private static final String TAG = "MessageFragment";
    private static final int MESSAGE_LOGIN = 0;
    /**
     * Target ID of the customer service conversation, shared with MessageHistoryAdapter to choose
     * the logo avatar and used here to rename that conversation and handle its clicks.
     */
    public static final String KeFuID = "user1";

    private MessageHistoryAdapter messageHistoryAdapter;

    private QueryUserInfoPresenter queryUserInfoPresenter;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_message_customer_service:
                    break;
            }
        }
    };

    private BaseBindingAdapter.OnItemClickListener onHistoryClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // getItem can return null for the given position, and the click is then ignored.
            ChatUser chatUser = messageHistoryAdapter.getItem(position);
            if (chatUser == null) return;

            if (chatUser.getTargetId().equals(KeFuID)) {
                handler.sendEmptyMessage(MESSAGE_LOGIN);
            }
        }
    };

    /**
     * A callback that returns false leaves the message to the Handler's own handleMessage as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initBundleData() {
        // The fragment serves as both the presenter's view and its lifecycle provider, so
        // user-info results come back to showResult here.
        queryUserInfoPresenter = new QueryUserInfoPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<MineMenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MineMenuBean(R.drawable.ic_message_notification, "通知消息"));
        menuBeanList.add(new MineMenuBean(R.drawable.ic_message_interactive, "互动消息"));
        menuBeanList.add(new MineMenuBean(R.drawable.ic_message_pickup_house, "好房捡漏"));
        menuBeanList.add(new MineMenuBean(R.drawable.ic_message_trading_guide, "交易指南"));
        binding.fragmentMessageMenu.setAdapter(new MineMenuAdapter(getContext(), menuBeanList));
        // Four columns match the four menu entries above; the decoration spacing of 20dp and 16dp
        // is converted to pixels first.
        binding.fragmentMessageMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.fragmentMessageMenu.addItemDecoration(new MenuDecoration(getContext(), Utils.dp2px(getContext(), 20), Utils.dp2px(getActivity(), 16)));

        // readLocal updates this adapter, so it has to exist before the first reload.
        messageHistoryAdapter = new MessageHistoryAdapter(getContext());
        binding.fragmentMessageHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentMessageHistory.setAdapter(messageHistoryAdapter);
        messageHistoryAdapter.setOnItemClickListener(onHistoryClick);
    }

    @Override
    public void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Reloading on every visibility change picks up conversations stored while the tab was
        // hidden.
        readLocal();
        LoginIM(SPUtil.getString("sp.key.im.account", ""), SPUtil.getString("sp.key.im.password", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so nothing is handled after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLazyLoad() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getTarget()) {
            case "message.im.arrive":
                // The sticky event is removed before the reload, so a later registration does not
                // receive it again and reload a second time.
                EventBus.getDefault().removeStickyEvent(message);
                readLocal();
                break;
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    private void readLocal() {
        // The query for the stored IM account runs on the io scheduler and its results arrive on
        // the main thread, where the adapter and status view can be touched.
        AppDatabase.getInstance().chatUserDao()
                .queryAllUser(SPUtil.getString("sp.key.im.account", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<ChatUser>>() {
                    @Override
                    public void onNext(@NonNull List<ChatUser> livedChats) {
                        messageHistoryAdapter.updateData(livedChats);

                        // The count is checked after updateData, so an empty result shows the "no
                        // data" status instead of the list.
                        if (messageHistoryAdapter.getItemCount() < 1) {
                            binding.fragmentMessageStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
                        } else {
                            binding.fragmentMessageStatus.dismiss();
                            List<String> customerIds = new ArrayList<>();
                            for (ChatUser user : livedChats) {
                                // The customer service entry gets a fixed display name and is left
                                // out of the user-info query.
                                if (user.getTargetId().equals(KeFuID)) {
                                    user.setTargetName("鲸估客服");
                                } else {
                                    // Each other contact ID gets the suffix "customer" before it
                                    // is queried; for example, a target ID "42" becomes
                                    // "42customer".
                                    customerIds.add(user.getTargetId() + "customer");
                                }
                            }

                            // The query is skipped when the only conversation is customer service.
                            if (customerIds.size() > 0) {
                                queryUserInfoPresenter.queryMineCenter(customerIds);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a query error the list keeps its previous contents and the error is
                        // only printed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showLoading(String msg) {
        // WaitDialog takes an AppCompatActivity, so the host activity is cast to one.
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void showResult(Object[] results) {
        // The first result element is the class name of the request that produced the results; for
        // user info, the second element is the list of updated ChatUser entries.
        if (((String) results[0]).equals(QueryUserInfoBiz.class.getName())) {
            List<ChatUser> updateUserList = (List<ChatUser>) results[1];
        }
    }

    private void LoginIM(String imAccount, String imPassword) {
        // Without a saved login flag, this opens the phone login screen; the method then goes on.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            startActivity(new Intent(getContext(), LoginPhoneActivity.class));
        }

        if (!imAccount.equals("") && imPassword.equals("")) {
        }
    }
}
