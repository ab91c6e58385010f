/*
 * Shows the signed-in account's conversation list from the local database and reloads it when the
 * fragment becomes visible and when a sticky "message.im.arrive" event arrives. readLocal queries
 * the ChatUser rows for the account stored under "sp.key.im.account" on the io scheduler and hands
 * them to the adapter on the main thread. Long-pressing a row opens a bottom menu: the first entry
 * deletes that row on a background thread and then reloads the list through the handler, and any
 * other entry shows a loading dialog that the handler later closes with a toast. showResult merges
 * user-info responses into the stored rows and writes them back.
 */
package com.garrilix.main.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentMessageBinding;
import com.garrilix.main.message.adapter.MessageHistoryAdapter;
import com.garrilix.main.message.biz.QueryUserInfoBiz;
import com.garrilix.main.message.response.QueryUserInfoResponse;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<MainFragmentMessageBinding> implements IBaseView {

    /**
     * A row whose target id equals this value gets a fixed display name in readLocal and is left
     * out of the id list built there; clicking such a row posts MESSAGE_LOGIN.
     */
    public static final String KeFuID = "user1";

    private static final String TAG = "MessageFragment";

    private MessageHistoryAdapter messageHistoryAdapter;

    /**
     * The "what" codes read by the handler below: MESSAGE_READ reloads the list, and
     * MESSAGE_DELETE closes the loading dialog and shows a toast.
     */
    private static final int MESSAGE_LOGIN = 0;
    private static final int MESSAGE_READ = 1;
    private static final int MESSAGE_DELETE = 2;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.fragment_message_customer_service) {

            }
        }
    };

    public static MessageFragment newInstance() {
        // An empty bundle is attached so that getArguments returns a non-null Bundle, including
        // after the fragment is recreated.
        Bundle arguments = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private NBaseBindingAdapter.OnItemClickListener onHistoryClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ChatUser item = messageHistoryAdapter.getItem(position);
            // getItem can yield null for a position, and such a click is ignored.
            if(item == null) {
                return;
            }
            if(item.getTargetId().equals(KeFuID)) {
                handler.sendEmptyMessage(MESSAGE_LOGIN);
            } else {

            }
        }
    };

    private NBaseBindingAdapter.OnItemLongClickListener onLongClick = new NBaseBindingAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            // The row is captured here and used later by the delete thread, so the row deleted is
            // the one pressed even if the list changes meanwhile.
            ChatUser chatUser = messageHistoryAdapter.getItem(position);
            String[] menus = new String[]{"删除对话", "举报对话"};
            BottomMenu.show((AppCompatActivity) getActivity(), menus, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if(index == 0) {
                        // The delete runs on a plain thread so the database call stays off the UI.
                        // The reload is posted to the handler 300 ms later, and the handler uses
                        // the looper of the thread that constructed the fragment.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase.getInstance()
                                        .chatUserDao().deleteChat(chatUser);
                                handler.sendEmptyMessageDelayed(MESSAGE_READ, 300);
                            }
                        }).start();
                    } else {
                        // The loading dialog shown here is closed by MESSAGE_DELETE 1200 ms later,
                        // and a thank-you toast is shown at that point.
                        showLoading("正在提交举报信息");
                        handler.sendEmptyMessageDelayed(MESSAGE_DELETE, 1200);
                    }
                }
            });
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_message;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {
        initTitleBar(binding.fragmentMessageAmount);
        messageHistoryAdapter = new MessageHistoryAdapter(getContext());
        binding.fragmentMessageHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentMessageHistory.setAdapter(messageHistoryAdapter);
        binding.fragmentMessageCustomerService.setOnClickListener(onClickListener);
        messageHistoryAdapter.setOnItemClickListener(onHistoryClick);
        messageHistoryAdapter.setOnItemLongClickListener(onLongClick);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onVisible(boolean useState) {
        super.onVisible(useState);
        // The list is reloaded on every visibility change. The IM credentials default to empty
        // strings when they were never saved.
        readLocal();

        String account = SPUtil.getString("sp.key.im.account", "");
        String password = SPUtil.getString("sp.key.im.password", "");
        LoginIM(account, password);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a delayed reload or dialog dismissal does
        // not run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * Removing it after handling stops the same event from being delivered again on the next
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        String target = message.getTarget();
        switch (target) {
            case "message.im.arrive":
                EventBus.getDefault().removeStickyEvent(message);
                readLocal();
                break;

            default:
                break;
        }
    }

    /**
     * The rows are filtered by the current account. If the query keeps emitting, each new emission
     * runs onNext again, and the adapter and the empty-state view follow the latest list.
     */
    private void readLocal() {
        AppDatabase.getInstance()
                .chatUserDao()
                .queryAllUser(SPUtil.getString("sp.key.im.account", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<ChatUser>>() {
                    @Override
                    public void onNext(List<ChatUser> chatUsers) {
                        Log.d(TAG, "onNext: " + chatUsers.size());
                        messageHistoryAdapter.updateData(chatUsers);
                        // The adapter's count is checked after updateData, so an empty result
                        // shows the no-data status and a non-empty one hides it.
                        if(messageHistoryAdapter.getItemCount() < 1) {
                            binding.fragmentMessageStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
                        } else {
                            binding.fragmentMessageStatus.dismiss();
                            List<String> ids = new ArrayList<>();
                            // For example, with target ids "user1" and "abc", the first is renamed
                            // in place, and ids becomes ["abccustomer"].
                            for (ChatUser user : chatUsers) {
                                if(user.getTargetId().equals(KeFuID)) {
                                    user.setTargetName("蓝海客服");
                                } else {
                                    ids.add(user.getTargetId() + "customer");
                                }
                            }

                            if(ids.size() > 0) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the stack trace is only printed, and the adapter keeps whatever
                        // list it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returning false lets the Handler's own handleMessage run as well, which does nothing for a
     * plain Handler like this one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_LOGIN:
                    break;
                case MESSAGE_READ:
                    readLocal();
                    break;

                case MESSAGE_DELETE:
                    closeLoading();
                    showToast("您的反馈已经提交，谢谢您的支持");

                    break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void showErrorResult(String bizName, String errorMsg) {

    }

    @Override
    public void showLoading(String strTip) {
        // The host activity must be an AppCompatActivity, or this cast throws.
        WaitDialog.show((AppCompatActivity) getActivity(), strTip);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }

    /**
     * result[0] is the biz class name and result[1] its payload. The cast to the response list is
     * unchecked. queryUserById must emit a list with at least one row for every phone, because
     * get(0) is read unconditionally. blockingFirst waits for the first emitted list before the
     * loop continues.
     */
    @Override
    public void showResult(Object[] result) {
        String bizName = (String) result[0];
        if(bizName.equals(QueryUserInfoBiz.class.getName())) {
            List<QueryUserInfoResponse> response = (List<QueryUserInfoResponse>) result[1];
            List<ChatUser> chatUsers = new ArrayList<>();
            for (QueryUserInfoResponse data : response) {
                ChatUser chatUser = new ChatUser();
                chatUser.setTargetId(data.getPhone());
                chatUser.setTargetName(data.getName());

                List<ChatUser> localUser = AppDatabase.getInstance()
                        .chatUserDao()
                        .queryUserById(data.getPhone())
                        .subscribeOn(Schedulers.io())
                        .blockingFirst();

                ChatUser localChat = localUser.get(0);
                // Each stored row is rebound to the current account and takes the avatar and name
                // from the response before it is written back.
                localChat.setLocalId(SPUtil.getString("sp.key.im.account", ""));
                localChat.setTargetAvatar(data.getAvatar());
                localChat.setTargetName(data.getName());
                chatUsers.add(localChat);
            }
            // Stored off the main thread; the list's query reads the new names and avatars.
            AppDatabase.getInstance().chatUserDao().insertChat(chatUsers).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private void LoginIM(String account, String password) {
        if (account.equals("")) {

        } else if (password.equals("")) {

        }
    }
}
