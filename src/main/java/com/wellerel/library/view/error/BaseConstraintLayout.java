/*
 * Overlays an inflated error view on this layout while the network is down and takes it away when
 * the connection returns. On attach it registers with EventBus, checks the connection once, and
 * adds or removes the overlay. From then on, sticky main-thread network events toggle the overlay
 * until detach unregisters. When a TitleBar child exists, the overlay sits below it and copies its
 * title and a back action. The retry button notifies an OnErrorViewCallBack and shows a progress
 * indicator through a main-looper Handler, which hides it a second later if the device is still
 * offline.
 */
package com.wellerel.library.view.error;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrilix.base.event.EventMessage;
import com.wellerel.library.R;
import com.wellerel.library.utils.NetworkUtils;
import com.wellerel.library.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseConstraintLayout extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = "BaseConstraintLayout";
    private static final int MESSAGE_REFRESH_START = 1;
    private static final int MESSAGE_REFRESH_END = 2;
    /**
     * The overlay is inflated once in initView and reused for every add and remove, so each error
     * display shares the same child views and their last state.
     */
    private View statusView;
    private SparseArray<View> viewSparseArray = new SparseArray();
    private boolean autoShow = false;
    private TitleBar titleBar;
    private LinearLayout errorStatusBar;
    private Toolbar errorToolBar;
    private ImageView errorBack;
    private TextView errorTitle;
    private ImageView errorImage;
    private TextView errorMessage;
    private TextView errorSubMessage;
    private FrameLayout errorProgressParent;
    private ProgressBar errorProgress;
    private TextView errorButton;
    /**
     * True only until the end of the first onAttachedToWindow; while it is true, removeErrorView
     * skips the refresh callback.
     */
    private boolean isFirst = true;
    private OnErrorViewCallBack onErrorViewCallBack;

    public void setOnErrorViewCallBack(OnErrorViewCallBack onErrorViewCallBack) {
        this.onErrorViewCallBack = onErrorViewCallBack;
    }

    public BaseConstraintLayout(Context context) {
        super(context);
        initView();
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The view is inflated without a parent, so it has no layout params until addView gives it
        // default ones.
        statusView = LayoutInflater.from(getContext()).inflate(R.layout.item_view_error_view,
                null,
                false);
        errorStatusBar = statusView.findViewById(R.id.error_status_bar);
        errorToolBar = statusView.findViewById(R.id.error_tool_bar);
        errorBack = statusView.findViewById(R.id.error_back);
        errorTitle = statusView.findViewById(R.id.error_title);
        errorImage = statusView.findViewById(R.id.error_image);
        errorMessage = statusView.findViewById(R.id.error_message);
        errorSubMessage = statusView.findViewById(R.id.error_sub_message);
        errorProgressParent = statusView.findViewById(R.id.error_progress_parent);
        errorProgress = statusView.findViewById(R.id.error_progress);
        errorButton = statusView.findViewById(R.id.error_button);
        errorButton.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        // Because delivery is sticky, the most recent network event arrives as soon as
        // onAttachedToWindow registers, as well as whenever a new event is posted.
        if (message.getTarget().equals("SysEventEVENT_NET_CONNECT")) {
            //  网络连接
            Log.d(TAG, "onEvent: EVENT_NET_CONNECT");
            removeErrorView();
        } else if (message.getTarget().equals("SysEventEVENT_NET_DISCONNECT")) {
            //  网络断开
            Log.d(TAG, "onEvent: EVENT_NET_DISCONNECT");
            addErrorView();
        }
    }

    private void addErrorView() {
        try {
            // Takes the first TitleBar child; the field is only overwritten when one is found, so
            // an earlier match stays cached.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TitleBar) {
                    titleBar = (TitleBar) getChildAt(i);
                    break;
                }
            }

            LayoutParams params;
            errorMessage.setText("哎呀，页面加载失败");
            errorImage.setImageResource(R.mipmap.ic_network_error);
            // If the overlay already has a parent, addView throws and the catch below swallows it,
            // so repeated disconnect events still leave a single overlay.
            addView(statusView);

            if (titleBar == null) {
                // addView gave the parentless view this layout's default params, which are
                // ConstraintLayout params, so the cast holds; the overlay is pinned to all four
                // parent edges.
                params = (LayoutParams) statusView.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.MATCH_PARENT;
                ((LayoutParams) params).leftToLeft = getId();
                ((LayoutParams) params).rightToRight = getId();
                ((LayoutParams) params).topToTop = getId();
                ((LayoutParams) params).bottomToBottom = getId();
            } else {
                // With a title bar, the overlay's top is constrained to the bar's bottom, so the
                // bar stays visible above the overlay.
                params = (LayoutParams) statusView.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.MATCH_PARENT;
                ((LayoutParams) params).leftToLeft = getId();
                ((LayoutParams) params).rightToRight = getId();
                ((LayoutParams) params).topToBottom = titleBar.getId();
                ((LayoutParams) params).bottomToBottom = getId();
                errorTitle.setText(titleBar.getTitle());
                // The click casts the context to Activity, so the back button only works when this
                // layout is created with an Activity context.
                errorBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
            }
            // Reapplying the params after addView makes the new constraints take effect on the
            // next layout pass.
            statusView.setLayoutParams(params);
            // A click listener makes the overlay clickable, so touches on it are consumed instead
            // of reaching the views underneath; onClick then ignores them because only the retry
            // button's id is handled.
            statusView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTitle() {
        errorToolBar.setVisibility(GONE);
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setErrorTitle(CharSequence title) {
        errorTitle.setText(title);
    }

    public void hideProgress() {
        errorProgressParent.setVisibility(GONE);
    }

    private void removeErrorView() {
        Log.d(TAG, "removeErrorView: ");
        if (statusView != null)
            removeView(statusView);
        if (onErrorViewCallBack != null) {
            // During the first attach, a reconnection, including a sticky connect event delivered
            // at registration, only hides the overlay without asking the host to reload.
            if (isFirst) return;
            onErrorViewCallBack.errorViewRefresh();
        }
    }

    /**
     * Shows the overlay with caller-supplied text and image and keeps whatever default params
     * addView assigns; the overlay must not already have a parent.
     */
    public void showError(String message, int imageId) {
        errorMessage.setText(message);
        errorImage.setImageResource(imageId);
        addView(statusView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");
        // Registration comes before the connectivity check, so a sticky network event can toggle
        // the overlay first and the direct check below then settles it.
        EventBus.getDefault().register(this);
        NetworkUtils.isNetworkConnected(getContext());
        if (NetworkUtils.isNetworkConnected(getContext())) {
            removeErrorView();
        } else {
            addErrorView();
        }
        // Cleared after the initial check, so later reconnections do call errorViewRefresh.
        isFirst = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == errorButton.getId()) {
            if (onErrorViewCallBack != null) {
                onErrorViewCallBack.errorViewRefresh();
                // Progress is shown through the handler; without a callback the click does
                // nothing.
                handler.sendEmptyMessage(MESSAGE_REFRESH_START);
            }
        }
    }

    /**
     * START shows the progress area and, if the device is still offline, posts END after 1000 ms
     * to hide it. When online, no END is posted here, so the progress area stays visible.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MESSAGE_REFRESH_START) {
                errorProgressParent.setVisibility(VISIBLE);
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_END, 1000);
                }
            } else if (message.what == MESSAGE_REFRESH_END) {
                errorProgressParent.setVisibility(GONE);
            }
            // Returning false lets Handler.handleMessage run as well, and that method does nothing
            // in a plain Handler.
            return false;
        }
    });

    public void setTopView(View view) {
    }

    /**
     * Called from the retry button, and on reconnection after the first attach.
     */
    public interface OnErrorViewCallBack {
        void errorViewRefresh();
    }
}
