/*
 * A form row that inflates a title, a read-only content text and an input field, then places them
 * in a vertical LinearLayout. setModel switches which of the text and the input is shown. Each
 * setter forwards styling to the child views, skipping any view that is null. The content setters
 * write to both the text and the input, so a value survives a change of mode.
 */
package com.wellerel.library.view.form;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerel.library.R;

/**
 * <p>
 * Description：表单item样式
 * <p/>
 */

public class FormItemView extends LinearLayout {

    private View parentView;
    private TextView titleView;
    private TextView contentView;
    private EditText contentEdit;
    /**
     * setModel is not called during construction, so whether the text or the input shows first
     * depends on the layout file.
     */
    private int model = 1;
    private int titleColor;
    private int contentColor;
    /**
     * Every constructor sets this before initView, because initView inflates with it.
     */
    private Context context;


    public FormItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no root, so the root element's own layout_* attributes are not kept.
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_form_horizontal, null, false);
        titleView = parentView.findViewById(R.id.form_horizontal_title);
        contentView = parentView.findViewById(R.id.form_horizontal_content);
        contentEdit = parentView.findViewById(R.id.form_horizontal_input);
        contentEdit.setLongClickable(false);
        // Set before addView because the inflated view has no params of its own; its default
        // params are generated at that point and, in a vertical layout, fill the width and wrap
        // the height.
        setOrientation(LinearLayout.VERTICAL);
        addView(parentView);
    }

    /**
     * 1 shows plain text and clears all of its compound drawables, 2 shows the text with a gray
     * arrow at the end, and 3 shows only the input; any other value only stores the model. Modes 1
     * and 2 overwrite a drawable set by setContentDrawableRight.
     */
    public void setModel(int model) {
        this.model = model;
        switch (model) {
            case 1:
                contentView.setVisibility(VISIBLE);
                contentEdit.setVisibility(GONE);
                contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                break;
            case 2:
                contentView.setVisibility(VISIBLE);
                contentEdit.setVisibility(GONE);
                contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_arrow_gray), null);
                break;
            case 3:
                contentView.setVisibility(GONE);
                contentEdit.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 获取输入框
     */
    public EditText getContentEdit() {
        return contentEdit;
    }

    /**
     * The listener goes on the text view only, so it never fires in mode 3, where that view is
     * gone. Passing the row itself lets one listener serve many rows. A null argument leaves any
     * earlier listener in place.
     */
    public void setOnFromSelect(final OnFormSelect onFromSelect) {
        if (onFromSelect != null && contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFromSelect.onSelect(FormItemView.this);
                }
            });
        }

    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Writes both views so the value survives a mode switch; writing the input also fires any
     * watchers added through addTextChangedListener.
     */
    public void setContentText(CharSequence contentText) {
        if (contentView != null) {
            contentView.setText(contentText);
        }
        if (contentEdit != null) {
            contentEdit.setText(contentText);
        }
    }

    public void setHint(CharSequence hint) {
        if (contentView != null) {
            contentView.setHint(hint);
        }
        if (contentEdit != null) {
            contentEdit.setHint(hint);
        }
    }

    /**
     * Sets all four compound drawables at once, so setting the left drawable clears a right one
     * and the other way round; the other drawable setters behave the same way.
     */
    public void setTitleDrawableLeft(int drawableLeftResId) {
        if (titleView != null) {
            Drawable drawable = getResources().getDrawable(drawableLeftResId);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setTitleDrawableLeft(Drawable drawableLeft) {
        if (titleView != null) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    public void setTitleDrawableRight(int drawableRightResId) {
        if (titleView != null) {
            Drawable drawable = getResources().getDrawable(drawableRightResId);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setTitleDrawableRight(Drawable drawableRight) {
        if (titleView != null) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
        }
    }


    public void setContentDrawableRight(int drawableRightResId) {
        if (contentView != null) {
            Drawable drawable = getResources().getDrawable(drawableRightResId);
            contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setContentDrawableRight(Drawable drawableRight) {
        if (contentView != null) {
            contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
        }
    }

    public void setTitleGravity(int gravity) {
        if (titleView != null) {
            titleView.setGravity(gravity);
        }
    }

    public void setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        if (contentEdit != null) {
            contentEdit.setGravity(gravity);
        }
    }

    /**
     * An int argument such as setTitleSize(16) selects this overload and is treated as a resource
     * id. The size resolves to pixels and is applied as pixels.
     */
    public void setTitleSize(int resId) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * Goes through TextView.setTextSize(float), so the value is in sp: setTitleSize(16f) gives
     * 16sp.
     */
    public void setTitleSize(float size) {
        if (titleView != null) {
            titleView.setTextSize(size);
        }
    }

    /**
     * Same resource lookup as setTitleSize(int), applied to both the text and the input.
     */
    public void setContentSize(int resId) {
        if (contentView != null) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
        if (contentEdit != null) {
            contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(resId));
        }
    }

    /**
     * Size in sp for both views.
     */
    public void setContentSize(float size) {
        if (contentView != null) {
            contentView.setTextSize(size);
        }
        if (contentEdit != null) {
            contentEdit.setTextSize(size);
        }
    }

    /**
     * colorId is a color resource id, resolved through the context, not an ARGB value.
     */
    public void setTitleColor(int colorId) {
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public void setContentColor(int colorId) {
        if (contentView != null) {
            contentView.setTextColor(context.getResources().getColor(colorId));
        }
        if (contentEdit != null) {
            contentEdit.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * Only the text view receives the typeface; the input keeps its own.
     */
    public void setContentStyle(Typeface contentStyle) {
        if (contentView != null) {
            contentView.setTypeface(contentStyle);
        }
    }

    /**
     * Watchers see only the input field's text.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (contentEdit != null) {
            contentEdit.addTextChangedListener(watcher);
        }
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        if (contentEdit != null) {
            contentEdit.removeTextChangedListener(watcher);
        }
    }

}
