/*
 * A composite title bar that inflates a layout holding a back image, a title, a right text, a
 * right image and a right sub image. It configures these from XML attributes and adds the inflated
 * view as the only child of this vertical LinearLayout. Only the two-argument constructor reads
 * attributes, storing them in fields before init runs, because initView applies those fields to
 * the children. A back tap may call the Activity's onBackPressed and then OnBackClickListener,
 * while the right text, right image and sub image report to OnSubmitClick. The public setters
 * change the children directly after construction.
 */
package com.wellerel.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerel.library.R;

public class TitleBar extends LinearLayout {
    /**
     * Holds the context given at construction; the back handler casts it to Activity.
     */
    private Context context;

    private ImageView leftImageView;
    private ImageView rightImageView;
    private ImageView rightSubImage;
    private TextView titleView;
    private TextView rightTextView;
    private View bottomLineView;
    private View parentView;

    private OnSubmitClick onSubmitClick;
    private OnBackClickListener onBackClickListener;

    /**
     * When true, which is the default, a back tap calls onBackPressed on the Activity before the
     * back listener runs.
     */
    private boolean autoBack = true;
    private boolean hideBack = false;
    private boolean showBottomLine = false;
    private boolean showDivider;
    private Drawable backViewDrawable;
    private Drawable rightViewDrawable;
    private Drawable rightSubDrawable;

    private int submitTextColor;
    private int textViewColor;
    private CharSequence rightText;
    private CharSequence titleText;
    private Drawable backgroundDrawable;
    private View.OnClickListener onClickListener;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleText = typedArray.getString(R.styleable.TitleBar_text);
        rightText = typedArray.getString(R.styleable.TitleBar_submit);
        backgroundDrawable = typedArray.getDrawable(R.styleable.TitleBar_android_background);
        hideBack = typedArray.getBoolean(R.styleable.TitleBar_hide_back, false);
        backViewDrawable = typedArray.getDrawable(R.styleable.TitleBar_back_drawable);
        rightViewDrawable = typedArray.getDrawable(R.styleable.TitleBar_rightDrawable);
        rightSubDrawable = typedArray.getDrawable(R.styleable.TitleBar_rightSubDrawable);
        showBottomLine = typedArray.getBoolean(R.styleable.TitleBar_show_bottom_line, false);
        // Both colours fall back to R.color.color_main_text_dark when the attribute is absent.
        // showDivider defaults to true, unlike the other booleans.
        submitTextColor = typedArray.getColor(R.styleable.TitleBar_submitColor, getResources().getColor(R.color.color_main_text_dark));
        textViewColor = typedArray.getColor(R.styleable.TitleBar_android_textColor, getResources().getColor(R.color.color_main_text_dark));
        showDivider=  typedArray.getBoolean(R.styleable.TitleBar_showBottomDivider, true);
        typedArray.recycle();
        init(context);
    }

    /**
     * This constructor reads no attributes, so every field keeps its declared default: drawables
     * and texts null, back image visible, bottom line hidden and colours 0.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with no root, so the layout params of the XML root are not applied; the view is
        // added to this bar at the end of init.
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_titlebar, null, false);
        leftImageView = parentView.findViewById(R.id.title_bar_left_image);
        rightImageView = parentView.findViewById(R.id.title_bar_right_image);
        titleView = parentView.findViewById(R.id.title_bar_title);
        rightTextView = parentView.findViewById(R.id.title_bar_right_text);
        bottomLineView = parentView.findViewById(R.id.title_bar_bottom_line);
        rightSubImage = parentView.findViewById(R.id.title_bar_right_sub_image);

        View viewLine = parentView.findViewById(R.id.title_bar_bottom_line);
        // initView must come after the findViewById calls, since it dereferences each child.
        initView();
        setOrientation(VERTICAL); //设置view排列方式：水平或竖直   HORIZONTAL/VERTICAL
        addView(parentView);
    }

    public CharSequence getTitle(){
        return  titleView.getText();
    }

    private void initView() {
        // A null backgroundDrawable or backViewDrawable clears the background or the image.
        parentView.setBackground(backgroundDrawable);
        leftImageView.setImageDrawable(backViewDrawable);
        titleView.setTextColor(textViewColor);
        if (hideBack) {
            leftImageView.setVisibility(GONE);
        } else {
            leftImageView.setVisibility(VISIBLE);
        }

        if (showBottomLine) {
            bottomLineView.setVisibility(VISIBLE);
        } else {
            bottomLineView.setVisibility(GONE);
        }

        // The right image is shown only when a drawable was configured; setRightImageResource can
        // show it later.
        if (rightViewDrawable != null) {
            rightImageView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(GONE);
        }
        rightImageView.setImageDrawable(rightViewDrawable);

        if (rightSubDrawable != null) {
            rightSubImage.setVisibility(VISIBLE);
            rightSubImage.setImageDrawable(rightSubDrawable);
        } else {
            rightSubImage.setVisibility(GONE);
        }

        // The right text stays visible even when rightText is null, which leaves an empty text
        // view that still takes clicks.
        rightTextView.setTextColor(submitTextColor);
        rightTextView.setText(rightText);
        titleView.setText(titleText);

        //返回
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the context to be an Activity whenever autoBack is on. The
                // listener still runs after onBackPressed, and when autoBack is off it is the only
                // response.
                if (autoBack) { //如果是自动返回
                    ((Activity) context).onBackPressed();
                }
                if (onBackClickListener != null) {
                    onBackClickListener.onBack();
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitClick != null) {
                    onSubmitClick.onSubmit();
                }
            }
        });

        // The right image reports through onSubmit, the same callback as the right text, so a
        // listener cannot tell the two apart.
        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitClick != null) {
                    onSubmitClick.onSubmit();
                }
            }
        });

        // Only the sub image calls onRightSubImageClick.
        rightSubImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitClick != null) {
                    onSubmitClick.onRightSubImageClick();
                }
            }
        });
    }


    public void setAutoBack(boolean autoBack) {
        this.autoBack = autoBack;
    }


    public void showBack(boolean show) {
        if (show) {
            leftImageView.setVisibility(VISIBLE);
        } else {
            leftImageView.setVisibility(GONE);
        }
    }

    /**
     * Takes a drawable resource id and leaves visibility unchanged, so a back image hidden by
     * hide_back or showBack(false) stays hidden.
     */
    public void setBackView(int  drawable) {
        leftImageView.setImageResource(drawable);
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * A resId of 0 is ignored and does not hide an image that is already visible.
     */
    public void setRightImageResource(int resId) {
        if (resId != 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(resId);
        }
    }

    public void setRightSubImageResource(int resId){
        if (resId != 0){
            rightSubImage.setImageResource(resId);
            rightSubImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses GONE, so the hidden right text also stops taking space, unlike hideRightLayout.
     */
    public void hideSubmit(boolean hide) {
        if (hide)
            rightTextView.setVisibility(GONE);
        else
            rightTextView.setVisibility(VISIBLE);
    }

    /**
     * The size is read in scaled pixels, so 14 gives 14 sp.
     */
    public void setSubmitTextSize(int size) {
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the three right views keep their space. The sub image
     * line gives the same result with the condition inverted.
     */
    public void hideRightLayout(boolean hide) {
        rightTextView.setVisibility(hide ? INVISIBLE : VISIBLE);
        rightImageView.setVisibility(hide ? INVISIBLE : VISIBLE);
        rightSubImage.setVisibility(!hide ? VISIBLE : INVISIBLE);
    }

    public void setSubmitText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setSubmitTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnSubmitClick(OnSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    public interface OnBackClickListener {
        void onBack();
    }

    public interface OnSubmitClick {
        void onSubmit();

        /**
         * 点击副标题图片按钮
         */
        void onRightSubImageClick();

        /**
         * 点击右边图片按钮
         */
        void onRightImageClick();
    }
}
