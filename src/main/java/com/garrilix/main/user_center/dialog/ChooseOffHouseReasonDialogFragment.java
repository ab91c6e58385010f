/*
 * Shows a full-screen dialog in which the user picks one of four reasons for taking a listing off
 * sale, then confirms. Tapping a reason stores its index in selectPos and restyles the options.
 * Confirming posts an EDIT_OFF_SELL EventBus message carrying the matching entry of reasonCode and
 * then dismisses; with nothing picked, confirming only shows a toast. The dialog does not
 * subscribe to EventBus, so the posted event is its only output.
 */
package com.garrilix.main.user_center.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainDialogFragmentOffSellReasonBinding;
import com.wellerel.library.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChooseOffHouseReasonDialogFragment extends BaseDialogFragment<MainDialogFragmentOffSellReasonBinding> {
    private final static String TAG = "OffSellHouseConfirmDialogFragment";
    private Dialog dialog;
    private String id = "";
    /**
     * Indexes both reasonAttr and reasonCode, with -1 meaning nothing is chosen yet. The two
     * arrays must stay in the same order; for example, tapping reason2 sets 1, which sends
     * OTHER_PLATFORM_TRADED.
     */
    private int selectPos = -1;

    public static ChooseOffHouseReasonDialogFragment newInstance(Bundle bundle) {
        ChooseOffHouseReasonDialogFragment fragment = new ChooseOffHouseReasonDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChooseOffHouseReasonDialogFragment newInstance() {
        return new ChooseOffHouseReasonDialogFragment();
    }

    private TextView[] reasonAttr;
    /**
     * The codes sent with the off-sell event, matched by index to reason1 through reason4.
     */
    private String[] reasonCode = {
            "OWNER_NOT_SOLD",
            "OTHER_PLATFORM_TRADED",
            "JUST_NOTICE",
            "OTHER"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.main_dialog_fragment_off_sell_reason;
    }

    @Override
    protected void initBundleData() {
        dialog = getDialog();
        // Window setup runs only when a dialog exists.
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Tapping outside closes the dialog without posting any event.
            dialog.setCanceledOnTouchOutside(true);
            /*设置dialog居中*/
            window.setGravity(Gravity.CENTER);
            //去除背景样式
            window.setBackgroundDrawable(new ColorDrawable(0));
            //添加动画
            window.setWindowAnimations(R.style.find_dialog_style);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height at MATCH_PARENT, with the decor padding cleared above, make the
            // window cover the whole screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void initView() {
        // Built here because binding is needed. The order must match reasonCode and the selectPos
        // values set in the handlers below.
        reasonAttr = new TextView[]{
                binding.reason1,
                binding.reason2,
                binding.reason3,
                binding.reason4
        };
        // throttleFirst drops repeat taps within one second, and bindToLifecycle ties each
        // subscription to the fragment's lifecycle.
        RxView.clicks(binding.closeDialog).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    dismiss();
                });
        RxView.clicks(binding.offView).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    // With nothing selected, the toast is shown and the dialog stays open.
                    if (selectPos != -1) {
                        EventBus.getDefault().post(new EventMessage("EDIT_OFF_SELL", reasonCode[selectPos]));
                        dismiss();
                    } else {
                        ToastUtils.showShort("\u8bf7\u9009\u62e9\u4e0b\u67b6\u7406\u7531");
                    }
                });
        RxView.clicks(binding.reason1).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    selectPos = 0;
                    changeSelectColor();
                });
        RxView.clicks(binding.reason2).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    selectPos = 1;
                    changeSelectColor();
                });
        RxView.clicks(binding.reason3).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    selectPos = 2;
                    changeSelectColor();
                });
        RxView.clicks(binding.reason4).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    selectPos = 3;
                    changeSelectColor();
                });

    }

    private void changeSelectColor() {
        for (TextView textView : reasonAttr) {
            // Every option is reset to unchecked before the chosen one is marked, so only one
            // shows as checked.
            textView.setBackgroundResource(R.drawable.drawable_mine_off_sell_not_check);
        }
        reasonAttr[selectPos].setBackgroundResource(R.drawable.drawable_mine_off_sell_checked);
        // The confirm button takes the active style on the first selection. Nothing resets it,
        // because selectPos never goes back to -1.
        binding.offView.setTextColor(Color.WHITE);
        binding.offView.setBackgroundResource(R.drawable.drawable_shape_radius_blue_commit);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the arguments exist but lack the key, getString returns null and id becomes null.
            // Without arguments, id stays empty.
            id = bundle.getString("id");
        }
    }

    @Override
    public boolean registerEventBus() {
        // Returns false because this dialog only posts events.
        return false;
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
        Bundle bundle = getArguments();
        String listStr = bundle != null ? bundle.getString("listJsonStr") : null;
    }

}
