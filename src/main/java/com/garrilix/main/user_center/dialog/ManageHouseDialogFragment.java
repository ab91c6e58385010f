/*
 * Shows a bottom-anchored, full-width sheet of house actions: cancel, edit, take off sale and
 * delete. initBundleData shapes the window once the dialog exists. initView wires each button
 * through a one-second throttle tied to the fragment lifecycle. The host learns of edit and delete
 * choices through the optional CallBack set with setCallBack. Take off sale opens
 * ChooseOffHouseReasonDialogFragment, and delete opens a BaseDialog confirmation, so in both cases
 * this sheet closes while the follow-up dialog stays open.
 */
package com.garrilix.main.user_center.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainDialogFragmentManageHouseBinding;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.utils.LogUtils;

import java.util.concurrent.TimeUnit;

public class ManageHouseDialogFragment extends BaseDialogFragment<MainDialogFragmentManageHouseBinding> {

    private static final String TAG = "OffSellHouseConfirmDialogFragment";
    /**
     * Read from the "eventTag" argument in onLazyLoad; it stays null when the fragment was built
     * without arguments.
     */
    private String eventTag;
    /**
     * Window host captured in initBundleData; the edit action closes the sheet through this
     * reference rather than through the fragment.
     */
    private Dialog dialog;


    /**
     * Arguments are attached before the fragment is shown, so onLazyLoad can read "eventTag" from
     * them.
     */
    public static ManageHouseDialogFragment newInstance(Bundle args) {
        ManageHouseDialogFragment fragment = new ManageHouseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ManageHouseDialogFragment newInstance() {
        return new ManageHouseDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title bar and keeps the default theme for that
        // style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.main_dialog_fragment_manage_house;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // styling is applied.
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Taps outside do not close the sheet; only cancel or one of the actions does.
            dialog.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.find_dialog_style);
            // Zero decor padding together with the MATCH_PARENT width below lets the sheet span
            // the whole screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Changes to the fetched LayoutParams take effect only once they are written back
            // here.
            window.setAttributes(params);
        }
    }

    @Override
    protected void initView() {

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap cannot run an action twice; bindToLifecycle ends the subscription with the
        // fragment.
        RxView.clicks(binding.tvCancelOperation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(unit -> dismiss());

        RxView.clicks(binding.tvEditInfo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(unit -> {
                    // The host is told before the sheet closes; with no callback set, the sheet
                    // only closes.
                    if (callBack != null) {
                        callBack.editHouse();
                    }
                    dialog.dismiss();
                });

        RxView.clicks(binding.tvOffSell)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(unit -> {
                    // The reason picker is shown through this fragment's manager before dismiss,
                    // while the fragment is still attached; it receives an empty Bundle.
                    ChooseOffHouseReasonDialogFragment
                            .newInstance(new Bundle())
                            .show(getFragmentManager(), "ChooseOffHouseReasonDialogFragment");
                    dismiss();
                });

        RxView.clicks(binding.tvDeleteIndo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(unit -> {
                    // The confirmation is built on the current context and outlives this sheet,
                    // which closes right after showDialog.
                    new BaseDialog.Builder(getContext())
                            .setTitle("是否删除该房屋？")
                            .setMessage("下架后联系意向单都将被删除")
                            .setPositiveButton("删除", getContext().getResources().getColor(R.color.color_text_color_red_DB2405), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    if (callBack != null) {
                                        // callBack is read when the button is pressed, after this
                                        // sheet has already been dismissed.
                                        callBack.deleteHouse();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", getContext().getResources().getColor(R.color.color_text_color_gary_97), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .showDialog();

                    ManageHouseDialogFragment.this.dismiss();
                });
    }


    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");

        // Without arguments, as from newInstance(), nothing is read and eventTag keeps its earlier
        // value.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        args.getString("listJsonStr");

        eventTag = args.getString("eventTag");

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Optional listener for the edit and delete actions; each use checks it for null.
     */
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void editHouse();

        void deleteHouse();
    }

}
