/*
 * Shows one status area that holds either a status panel (image, title, optional subtitle,
 * optional action button) or a progress panel with a caption. initView inflates item_view_status,
 * keeps its child views in fields and sizes the image from the screen width. Each show method then
 * sets texts and switches parts between VISIBLE and GONE, so the latest call decides what is seen.
 * The action-button variants either attach the caller's listener or post an EventBus message.
 * dismiss and dismissProgress hide the whole view and leave the texts in place.
 */
package com.wellerel.library.view.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrilix.base.event.EventMessage;
import com.wellerel.library.R;
import com.wellerel.library.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class StatusView extends LinearLayout {
    private Context context;
    private LinearLayout statusParent;
    private ImageView statusView;
    private TextView statusTitle;
    /**
     * Plain TextView used as the action button. Only the showStatusAndClick variants show it, and
     * its click listener stays attached while hidden until a later call replaces it.
     */
    private TextView statusClickButton;
    private TextView statusSubTitle;

    private LinearLayout progressParent;
    private ProgressBar progressBar;
    private TextView progressText;

    public StatusView(Context context) {
        super(context);
        initView(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, which already runs initView. The extra
        // initView call inflates the layout again, and removeAllViews at its start keeps a single
        // copy as the only child.
        this(context, attrs, 0);
        initView(context);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView, defStyleAttr, 0);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Clears existing children first, so each call leaves exactly one inflated item view.
        removeAllViews();
        this.context = context;
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView below
        // gives it default LinearLayout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_status, null, false);
        statusParent = itemView.findViewById(R.id.item_view_status_show_parent);
        statusView = itemView.findViewById(R.id.item_view_status_show_image);
        statusTitle = itemView.findViewById(R.id.item_view_status_show_title);
        statusSubTitle = itemView.findViewById(R.id.item_view_status_show_second_title);
        statusClickButton = itemView.findViewById(R.id.item_view_status_click_button);

        progressParent = itemView.findViewById(R.id.item_view_status_show_progress_parent);
        progressBar = itemView.findViewById(R.id.item_view_status_show_progress);
        progressText = itemView.findViewById(R.id.item_view_status_show_progress_text);

        // Must run after the findViewById lookups, since it resizes statusView.
        setImageSize();

        setOrientation(LinearLayout.VERTICAL);
        addView(itemView);
    }

    private void setImageSize() {
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        //图片正常宽度为170/375*屏幕宽度
        int imageSize = 170 * width / 375;
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // Width and height get the same value, so the image slot is always square.
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        statusView.setLayoutParams(layoutParams);
    }

    /**
     * Leaves the current image and title colour unchanged. Unlike the overloads that take an
     * image, it shows a null or empty title as is, with no placeholder text.
     */
    public void showStatus(String title) {
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusSubTitle.setVisibility(GONE);
        progressParent.setVisibility(GONE);
        statusClickButton.setVisibility(GONE);
    }

    public void showStatus(String title, int image) {
        // A null or empty title is replaced by the built-in placeholder string, so the panel never
        // shows a blank title.
        if (Utils.isNullOrZeroLength(title)) {
            title = "暂无数据";
        }
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusClickButton.setVisibility(GONE);
        statusSubTitle.setVisibility(GONE);
    }

    /**
     * Shows the subtitle even when secondTitle is null or empty; only title gets the placeholder
     * fallback.
     */
    public void showStatus(String title, String secondTitle, int image) {
        if (Utils.isNullOrZeroLength(title)) {
            title = "暂无数据";
        }
        this.setVisibility(VISIBLE);
        statusSubTitle.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusSubTitle.setText(secondTitle);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusClickButton.setVisibility(GONE);
    }

    public void showStatusFullView(String title, int image) {
        if (Utils.isNullOrZeroLength(title)) {
            title = "暂无数据";
        }
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusClickButton.setVisibility(GONE);
        statusSubTitle.setVisibility(GONE);
    }

    /**
     * Uses the subtitle line for clickText and hides it when clickText is empty. The button
     * appears only for a non-empty eventType, which becomes its label, with the given listener as
     * its handler. title is shown as passed, with no placeholder fallback.
     */
    public void showStatusAndClick(String title, int image, String clickText, String eventType, View.OnClickListener onClickListener) {
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusSubTitle.setText(clickText);
        statusSubTitle.setVisibility(Utils.isNotNullOrZeroLength(clickText) ? VISIBLE : GONE);
        if (Utils.isNotNullOrZeroLength(eventType)) {
            statusClickButton.setVisibility(VISIBLE);
            statusClickButton.setText(eventType);
            statusClickButton.setOnClickListener(onClickListener);
        } else {
            statusClickButton.setVisibility(GONE);
        }
    }

    public void showStatusAndClick(String title, int image, String clickText, String eventType, String eventTag) {
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusSubTitle.setText(clickText);
        statusSubTitle.setVisibility(Utils.isNotNullOrZeroLength(clickText) ? VISIBLE : GONE);
        if (Utils.isNotNullOrZeroLength(eventType)) {
            statusClickButton.setVisibility(VISIBLE);
            statusClickButton.setText(eventType);
            // Each call creates a new listener that replaces the previous one. The captured
            // eventTag and eventType are read when the button is tapped.
            statusClickButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts eventTag when it is non-empty, otherwise the label eventType. For
                    // example, eventType "retry" with an empty eventTag sends a message carrying
                    // "retry" on the default EventBus.
                    EventBus.getDefault().post(new EventMessage(Utils.isNotNullOrZeroLength(eventTag)?eventTag:eventType));
                }
            });
        } else {
            statusClickButton.setVisibility(GONE);
        }
    }

    public void showStatus(String title, int image, int color) {
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(VISIBLE);
        statusTitle.setText(title);
        // The colour stays on statusTitle after this call, because no other method resets the
        // title colour.
        statusTitle.setTextColor(color);
        statusView.setImageResource(image);
        progressParent.setVisibility(GONE);
        statusClickButton.setVisibility(GONE);
        statusSubTitle.setVisibility(GONE);
    }

    /**
     * Hides only the outer view. Inner visibilities and texts stay as they were until the next
     * show call resets them.
     */
    public void dismiss() {
        this.setVisibility(GONE);
    }

    public void showProgress(String title) {
        this.setVisibility(VISIBLE);
        statusParent.setVisibility(GONE);
        progressParent.setVisibility(VISIBLE);
        progressText.setText(title);
    }

    public void dismissProgress() {
        // A later showStatus call hides progressParent again, while showProgress turns it back on.
        this.setVisibility(GONE);
        progressParent.setVisibility(GONE);
    }
}
