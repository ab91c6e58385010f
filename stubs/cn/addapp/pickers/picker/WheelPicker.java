package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.util.StringUtils;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * a picker shown at the bottom of the screen: a bar with "取消", the title and "确定" above the
 * wheels the subclass makes. "确定" closes it and runs onSubmit; "取消" or a touch outside closes it.
 */
public abstract class WheelPicker {

    protected Activity activity;
    protected int screenWidthPixels;
    protected int textSize = 16;
    protected int textColorNormal = 0xFFBBBBBB;
    protected int textColorFocus = 0xFF0288CE;
    protected boolean canLoop = true;
    protected boolean weightEnable = true;
    protected LineConfig lineConfig = new LineConfig();

    private boolean outerLabelEnable;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = 0xFF0288CE;
    private int submitTextColor = 0xFF0288CE;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int color) {
        this.textColorFocus = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.textColorNormal = color;
    }

    public void setLineVisible(boolean visible) {
        lineConfig.setVisible(visible);
    }

    /**
     * Labels drawn beside the wheels instead of inside them.
     */
    public void setOuterLabelEnable(boolean outerLabelEnable) {
        this.outerLabelEnable = outerLabelEnable;
    }

    public boolean isOuterLabelEnable() {
        return outerLabelEnable;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(makeHeaderView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dip2px(activity, 48)));
        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        FrameLayout center = new FrameLayout(activity);
        center.addView(makeCenterView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(center, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = StringUtils.dip2px(activity, 16);

        TextView cancel = makeHeaderText("取消", cancelTextColor);
        cancel.setPadding(padding, 0, padding, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = makeHeaderText(TextUtils.isEmpty(titleText) ? "" : titleText, titleTextColor);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        TextView submit = makeHeaderText("确定", submitTextColor);
        submit.setPadding(padding, 0, padding, 0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        header.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return header;
    }

    private TextView makeHeaderText(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        return view;
    }
}
