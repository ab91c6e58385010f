/*
 * Builds one form row by inflating a layout into this vertical LinearLayout, filling it from XML
 * attributes, and exposing setters that write straight to the inner views. The select flag is read
 * only in init, so it decides once whether the inner EditText takes input or is made inert with an
 * arrow shown. One click listener is installed on the row and, for select rows, on the input too.
 * It forwards to whatever OnSelect is set at tap time, so setOnSelect may be called after
 * construction.
 */
package com.wellerel.library.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerel.library.R;

/**
 * Form row: a title on the left, the value in an input, an optional unit after it and a subtitle
 * below. From XML: app:tableTitle, android:text, android:hint, android:inputType, app:tableUnit,
 * app:tableSubtitle and app:tableSelect. A select row (tableSelect true) is not typed into: it
 * shows an arrow and a tap anywhere on it calls OnSelect with this view.
 */
public class TableItemView extends LinearLayout {
    private TextView titleView;
    private EditText contentView;
    private TextView unitView;
    private TextView subtitleView;
    private ImageView arrowView;
    /**
     * Set only in init from app:tableSelect; false when the row is built without attributes.
     */
    private boolean select;
    private OnSelect onSelect;

    /**
     * Rows built in code get no attributes: no title, plain text input, no unit or subtitle, and
     * not a select row.
     */
    public TableItemView(Context context) {
        super(context);
        init(context, null);
    }

    public TableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The layout is added as a single child; every later call goes through the five views
        // looked up on it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_table_item, this, false);
        titleView = view.findViewById(R.id.table_item_title);
        contentView = view.findViewById(R.id.table_item_content);
        unitView = view.findViewById(R.id.table_item_unit);
        subtitleView = view.findViewById(R.id.table_item_subtitle);
        arrowView = view.findViewById(R.id.table_item_arrow);
        addView(view);

        CharSequence title = null;
        CharSequence text = null;
        CharSequence hint = null;
        CharSequence unit = null;
        CharSequence subtitle = null;
        // Default for rows built in code; getInt below also keeps it when android:inputType is
        // absent.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableItemView);
            title = a.getText(R.styleable.TableItemView_tableTitle);
            text = a.getText(R.styleable.TableItemView_android_text);
            hint = a.getText(R.styleable.TableItemView_android_hint);
            unit = a.getText(R.styleable.TableItemView_tableUnit);
            subtitle = a.getText(R.styleable.TableItemView_tableSubtitle);
            inputType = a.getInt(R.styleable.TableItemView_android_inputType, inputType);
            select = a.getBoolean(R.styleable.TableItemView_tableSelect, false);
            // The TypedArray must be recycled once every value has been read from it.
            a.recycle();
        }
        titleView.setText(title);
        contentView.setText(text);
        contentView.setHint(hint);
        // Unit and subtitle go through their setters so that an absent attribute (null) also hides
        // the line.
        setUnit(unit);
        setSubtitleText(subtitle == null ? null : subtitle.toString());
        if (select) {
            // The input only shows the choice; the row takes the taps.
            contentView.setInputType(InputType.TYPE_NULL);
            contentView.setFocusable(false);
            contentView.setClickable(false);
            contentView.setLongClickable(false);
            arrowView.setVisibility(VISIBLE);
        } else {
            contentView.setInputType(inputType);
            arrowView.setVisibility(GONE);
        }
        // onSelect is read when the tap happens, not captured here, so a listener set later still
        // receives it; with none set the tap does nothing.
        OnClickListener click = v -> {
            if (onSelect != null) {
                onSelect.onSelect(TableItemView.this);
            }
        };
        setOnClickListener(click);
        if (select) {
            // On select rows, taps on the input itself are routed to the same listener as taps on
            // the row.
            contentView.setOnClickListener(click);
        }
    }

    private void setUnit(CharSequence unit) {
        unitView.setText(unit);
        // Null and the empty string both hide the unit, e.g. "" gives GONE and "m" gives VISIBLE.
        unitView.setVisibility(unit == null || unit.length() == 0 ? GONE : VISIBLE);
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    /**
     * An empty field gives the empty string.
     */
    public String getText() {
        return contentView.getText().toString();
    }

    public void setHint(CharSequence hint) {
        contentView.setHint(hint);
    }

    /**
     * Changes the input even on a select row, where init set it to TYPE_NULL.
     */
    public void setInputType(int inputType) {
        contentView.setInputType(inputType);
    }

    /**
     * A null or empty subtitle hides the line.
     */
    public void setSubtitleText(String subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Direct access to the input; changes made through it bypass the setters here.
     */
    public EditText getEditText() {
        return contentView;
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        contentView.addTextChangedListener(textWatcher);
    }

    /**
     * Tap on a select row; the row is passed, so one listener can serve several rows by id.
     */
    public interface OnSelect {
        void onSelect(View view);
    }
}
