/*
 * Builds and shows a custom dialog from settings collected in the nested Builder. Builder setters
 * store texts, sizes, colors and listeners. build() creates the dialog, whose constructor at once
 * inflates one of three layouts (call, single-button or two-button) and copies the builder's
 * values into its views; build() then applies cancelable and any cancel, dismiss or key listener.
 * showDialog() shows the window and resizes it. Button clicks are forwarded to the builder's
 * listeners with the dialog as the argument; the handlers never dismiss the dialog themselves.
 */
package com.wellerel.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.wellerel.library.R;
import com.wellerel.library.dialog.entity.BaseBean;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.dialog.impl.OnDialogItemClickListener;
import com.wellerel.library.utils.Utils;

import java.util.List;

public class BaseDialog extends AppCompatDialog {

    /**
     * Kept for the dialog's lifetime. Click handlers read the listener fields from it when a click
     * happens, so a listener replaced on the builder after build() still takes effect, while
     * texts, sizes and colors were copied once during init().
     */
    private Builder builder;
    /**
     * Used to inflate the layouts and, in showDialog(), to obtain the WindowManager.
     */
    private Context context;
    /**
     * These view fields are assigned by whichever init method runs. The call layout leaves
     * titleView, messageView and titleAndMsgView null.
     */
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView neutralButton;
    private TextView titleAndMsgView;
    private View parentView;
    private TextView singleButton;

    /**
     * Applies the R.style.BaseDialog theme and builds the content view immediately, so the builder
     * must already hold its final texts and styling when this runs.
     */
    public BaseDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.BaseDialog);
        this.builder = builder;
        this.context = context;
        init();
    }

    /**
     * Exactly one layout is chosen. isCallDialog takes priority: a builder with
     * setCallDialog(true) and setSingleButton(...) still gets the call layout. Otherwise a
     * non-null singleButtonText selects the single-button layout even if positive or negative
     * texts are also set. The two-button layout is used only when neither condition holds.
     */
    private void init() {
        if (builder.isCallDialog) {
            initCallDialogView();
        } else if (builder.singleButtonText != null) {
            initSingleView();
        } else {
            initFullButton();
        }
        // Every branch above assigns parentView, so it is non-null here.
        setContentView(parentView);
    }

    /**
     * Fills the title and message area shared by the single-button and two-button layouts.
     * titleView, messageView, titleAndMsgView and parentView must be assigned before this runs.
     * builder.titleText and builder.messageText must be non-null, because toString() is called on
     * both.
     */
    public void setTop() {
        titleView.setText(builder.titleText);
        messageView.setText(builder.messageText);
        messageView.setTextColor(builder.messageColor);
        messageView.setTextSize(builder.messageSize);
        // An empty message hides the message view. With the default messageText of "", the view is
        // hidden unless a message was set.
        if (builder.messageText.toString().length()==0){
            messageView.setVisibility(View.GONE);
        }
        // The layout's own background is replaced only when a drawable was supplied.
        if (builder.backgroundDrawable != null) {
            parentView.setBackground(builder.backgroundDrawable);
        }
        // Combined-text mode applies when the title and message are both empty and onlyMessageText
        // has content. The separate views are then hidden and the text goes into titleAndMsgView
        // instead. setSingleMessage and setPhoneMessage produce exactly this combination by
        // clearing the title and message to "". In every other case the combined view is hidden.
        if (Utils.isNullOrZeroLength(builder.titleText.toString())
                && Utils.isNullOrZeroLength(builder.messageText.toString())
                && Utils.isNotNullOrZeroLength(builder.onlyMessageText.toString())) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            titleAndMsgView.setText(builder.onlyMessageText.toString());
            titleAndMsgView.setVisibility(View.VISIBLE);
        } else {
            titleAndMsgView.setVisibility(View.GONE);
        }
    }

    private void initSingleView() {
        // Inflated without a parent, because setContentView in init() attaches it to the dialog
        // window afterwards.
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_single_dialog, null, false);
        titleView = parentView.findViewById(R.id.item_view_single_dialog_title);
        messageView = parentView.findViewById(R.id.item_view_single_dialog_message);
        titleAndMsgView=parentView.findViewById(R.id.item_view_single_dialog_title_and_msg);
        TextView singleButton = parentView.findViewById(R.id.item_view_single_dialog_button);
        setTop();
        // setTextSize(float) uses sp, so the default of 16 means 16sp unless a size overload was
        // used.
        singleButton.setText(builder.singleButtonText);
        singleButton.setTextColor(builder.singleButtonColor);
        singleButton.setTextSize(builder.singleButtonSize);
        // The click only calls the listener. With no listener set, the button does nothing and the
        // dialog stays open.
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.singleButtonListener != null) {
                    builder.singleButtonListener.onClick(BaseDialog.this);
                }
            }
        });
    }

    private void initFullButton() {
        // Looks up the same views that ItemViewTwoDialogBinding exposes, including the
        // combined-text view whose ID is item_view_single_dialog_title_and_msg in this layout.
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_two_dialog, null, false);
        titleView = parentView.findViewById(R.id.item_view_two_dialog_title);
        messageView = parentView.findViewById(R.id.item_view_two_dialog_message);
        titleAndMsgView = parentView.findViewById(R.id.item_view_single_dialog_title_and_msg);
        // setTop touches only the title area, so it can run before the buttons are found.
        setTop();
        positiveButton = parentView.findViewById(R.id.item_view_two_dialog_positive);
        negativeButton = parentView.findViewById(R.id.item_view_two_dialog_negative);
        // A null positive or negative text leaves the button showing empty text; the button is not
        // hidden.
        positiveButton.setText(builder.positiveButtonText);
        positiveButton.setTextSize(builder.positiveButtonTextSize);
        positiveButton.setTextColor(builder.positiveButtonColor);
        negativeButton.setText(builder.negativeButtonText);
        negativeButton.setTextSize(builder.negativeButtonSize);
        negativeButton.setTextColor(builder.negativeButtonColor);

        // As with the single button, each handler checks its listener when clicked, so a button
        // without a listener is inert.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.positiveButtonListener != null) {
                    builder.positiveButtonListener.onClick(BaseDialog.this);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.negativeButtonListener != null) {
                    builder.negativeButtonListener.onClick(BaseDialog.this);
                }
            }
        });
    }

    private void initProgress(){
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_progress_dialog, null, false);
        titleView = parentView.findViewById(R.id.item_view_progress_dialog_title);
    }

    private void initCallDialogView() {
        // The call layout's phone_num view takes the positive role: it shows positiveButtonText
        // and fires positiveButtonListener. Only the two texts are applied here. setTop is not
        // called, so the title, message, background, size and color settings do not reach this
        // layout.
        parentView = LayoutInflater.from(context).inflate(R.layout.item_view_call_dialog, null, false);
        positiveButton = parentView.findViewById(R.id.phone_num);
        negativeButton = parentView.findViewById(R.id.item_view_two_dialog_negative);
        positiveButton.setText(builder.positiveButtonText);
        negativeButton.setText(builder.negativeButtonText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.positiveButtonListener != null) {
                    builder.positiveButtonListener.onClick(BaseDialog.this);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.negativeButtonListener != null) {
                    builder.negativeButtonListener.onClick(BaseDialog.this);
                }
            }
        });
    }

    /**
     * Shows the dialog first, then resizes its window from the default display's width. Height
     * always wraps the content.
     */
    public BaseDialog showDialog() {
        // Any exception while showing or sizing is caught and its stack trace printed, so the
        // method still returns this and the caller sees no error.
        try {
            this.show();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (builder.isCallDialog) {
                // Call dialogs sit at the bottom edge and span the full display width.
                params.gravity = Gravity.BOTTOM;
                params.width = display.getWidth();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.gravity = Gravity.CENTER;
                // Other dialogs are centered at three quarters of the width, truncated by the int
                // cast. A 1080 px display gives 810 px; a 1079 px display gives 809.25, which
                // becomes 809.
                params.width = (int) (display.getWidth() * 0.75);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Changes the message after construction. messageView is null for call dialogs, so this does
     * nothing there. Visibility is not changed, so a message view that setTop hid for being empty
     * stays hidden.
     */
    public void setMessage(CharSequence messageText) {
        if (messageView != null) {
            messageView.setText(messageText);
        }
    }

    /**
     * Sets both the dialog's window title and the title view. titleView is assigned only in the
     * single-button and two-button layouts.
     */
    public void refreshTitle(CharSequence titleText){
        setTitle(titleText);
        titleView.setText(titleText);
    }

    /**
     * Holds every setting as a public mutable field with chainable setters. build() passes the
     * builder to the dialog without checking its values.
     */
    public static class Builder {

        /**
         * These three default to "" so that setTop's toString() and length checks work when no
         * title or message is given.
         */
        public CharSequence titleText = "";
        public CharSequence messageText = "";
        public CharSequence onlyMessageText = "";
        public int messageColor = Color.parseColor("#979797");
        public float messageSize = 16;
        /**
         * Read both in init() and in showDialog(), so it selects the layout and the window
         * placement together.
         */
        public boolean isCallDialog = false;


        public CharSequence positiveButtonText;
        public OnDialogClickListener positiveButtonListener;
        public int positiveButtonColor = Color.parseColor("#3579FF");
        public float positiveButtonTextSize = 16;
        public CharSequence negativeButtonText;
        public int negativeButtonColor = Color.parseColor("#222222");
        public float negativeButtonSize = 16;
        public OnDialogClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public OnDialogClickListener neutralButtonListener;
        public int neutralButtonColor = Color.parseColor("#3579FF");
        public float neutralButtonSize = 16;
        /**
         * Null by default. Any non-null text switches a non-call dialog to the single-button
         * layout.
         */
        public CharSequence singleButtonText;
        public OnDialogClickListener singleButtonListener;
        public int singleButtonColor = Color.parseColor("#3579ff");
        public float singleButtonSize = 16;

        public OnDialogItemClickListener onDialogItemClickListener;

        public Context context;

        /**
         * Always passed to setCancelable in build(), so the default true applies unless changed.
         */
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;

        public CharSequence[] mItems;
        public List<BaseBean> multipleList;
        public DialogInterface.OnClickListener mOnClickListener;
        public int mViewSpacingLeft;
        public int mViewSpacingTop;
        public int mViewSpacingRight;
        public int mViewSpacingBottom;
        public Drawable backgroundDrawable;

        public Builder(Context context) {
            this.context = context;
        }

        //region title
        public Builder setTitle(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }
        //endregion

        //region msg
        public Builder setMessage(CharSequence messageText) {
            this.messageText = messageText;
            return this;
        }


        /**
         * 内容信息
         *
         * @param messageText 信息内容
         * @param messageSize 信息大小
         */
        public Builder setMessage(CharSequence messageText, float messageSize) {
            // Overload resolution decides which field changes. A float second argument selects
            // this size overload; an int literal selects the color overload below instead.
            this.messageText = messageText;
            this.messageSize = messageSize;
            return this;
        }


        /**
         * 内容信息
         *
         * @param messageText  信息内容
         * @param messageColor 信息颜色
         */
        public Builder setMessage(CharSequence messageText, int messageColor) {
            // For example, setMessage("Hi", 14) sets the color to 14, while setMessage("Hi", 14f)
            // sets the size to 14sp.
            this.messageText = messageText;
            this.messageColor = messageColor;
            return this;
        }


        /**
         * 内容信息
         *
         * @param messageText  信息内容
         * @param messageSize  信息大小
         * @param messageColor 信息颜色
         */
        public Builder setMessage(CharSequence messageText, float messageSize, int messageColor) {
            this.messageText = messageText;
            this.messageSize = messageSize;
            this.messageColor = messageColor;
            return this;
        }


        /**
         * 只显示标题和信息
         *
         * @param onlyMessageText 标题和信息
         */
        public Builder setSingleMessage(CharSequence onlyMessageText) {
            // Clearing titleText and messageText is what lets setTop take its combined-text
            // branch.
            this.messageText = "";
            this.titleText = "";
            this.onlyMessageText = onlyMessageText;
            return this;
        }
        //endregion

        public Builder setCallDialog(boolean callDialog) {
            isCallDialog = callDialog;
            return this;
        }

        public Builder setPhoneMessage(CharSequence onlyMessageText) {
            // Stores the same three values as setSingleMessage.
            this.messageText = "";
            this.titleText = "";
            this.onlyMessageText = onlyMessageText;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        //region postiveButton
        public Builder setPositiveButton(CharSequence positiveButtonText, OnDialogClickListener positiveButtonListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = positiveButtonListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText, float positiveButtonTextSize, OnDialogClickListener positiveButtonListener) {
            // As with setMessage, an int literal as the second argument selects the color overload
            // at 637, so a size must be passed as a float.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = positiveButtonListener;
            this.positiveButtonTextSize = positiveButtonTextSize;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText, int positiveButtonTextColor, OnDialogClickListener positiveButtonListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = positiveButtonListener;
            this.positiveButtonColor = positiveButtonTextColor;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText, int positiveButtonTextColor, float positiveButtonTextSize, OnDialogClickListener positiveButtonListener) {
            // Color comes before size in this overload.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = positiveButtonListener;
            this.positiveButtonTextSize = positiveButtonTextSize;
            this.positiveButtonColor = positiveButtonTextColor;
            return this;
        }
        //endregion

        //region negativeButton
        public Builder setNegativeButton(CharSequence negativeButtonText, OnDialogClickListener negativeButtonListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonListener = negativeButtonListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText, int negativeButtonTextColor, OnDialogClickListener negativeButtonListener) {
            // The int and float overloads mirror setPositiveButton, so an int literal selects the
            // color form.
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonColor = negativeButtonTextColor;
            this.negativeButtonListener = negativeButtonListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText, float negativeButtonTextSize, OnDialogClickListener negativeButtonListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonSize = negativeButtonTextSize;
            this.negativeButtonListener = negativeButtonListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonText, int negativeButtonTextColor, float negativeButtonTextSize, OnDialogClickListener negativeButtonListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonColor = negativeButtonTextColor;
            this.negativeButtonSize = negativeButtonTextSize;
            this.negativeButtonListener = negativeButtonListener;
            return this;
        }
        //endregion

        //region neutralButton
        public Builder setNeutralButton(CharSequence neutralButtonText, OnDialogClickListener neutralButtonListener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonListener = neutralButtonListener;
            return this;
        }

        public Builder setNeutralButton(CharSequence neutralButtonText, int neutralButtonTextColor, OnDialogClickListener neutralButtonListener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonColor = neutralButtonTextColor;
            this.neutralButtonListener = neutralButtonListener;
            return this;
        }

        public Builder setNeutralButton(CharSequence neutralButtonText, float neutralButtonTextSize, OnDialogClickListener neutralButtonListener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonSize = neutralButtonTextSize;
            this.neutralButtonListener = neutralButtonListener;
            return this;
        }

        public Builder setNeutralButton(CharSequence neutralButtonText, int neutralButtonTextColor, float neutralButtonTextSize, OnDialogClickListener neutralButtonListener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonColor = neutralButtonTextColor;
            this.neutralButtonSize = neutralButtonTextSize;
            this.neutralButtonListener = neutralButtonListener;
            return this;
        }
        //endregion

        //region singleButton
        public Builder setSingleButton(CharSequence singleButtonText, OnDialogClickListener singleButtonListener) {
            // Storing a non-null text here is what makes init() choose the single-button layout.
            this.singleButtonText = singleButtonText;
            this.singleButtonListener = singleButtonListener;
            return this;
        }

        public Builder setSingleButton(CharSequence singleButtonText, float singleButtonSize, OnDialogClickListener singleButtonListener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonSize = singleButtonSize;
            this.singleButtonListener = singleButtonListener;
            return this;
        }

        public Builder setSingleButton(CharSequence singleButtonText, int singleButtonColor, OnDialogClickListener singleButtonListener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonColor = singleButtonColor;
            this.singleButtonListener = singleButtonListener;
            return this;
        }

        /**
         * Takes size before color, the reverse of the four-argument positive and negative setters.
         * Because an int converts implicitly to float, swapped int arguments still compile.
         */
        public Builder setSingleButton(CharSequence singleButtonText,float singleButtonSize, int singleButtonColor, OnDialogClickListener singleButtonListener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonSize = singleButtonSize;
            this.singleButtonColor = singleButtonColor;
            this.singleButtonListener = singleButtonListener;
            return this;
        }

        //endregion

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Passed to the dialog only if non-null.
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        public BaseDialog build() {
            // The constructor already inflates and fills the views. cancelable is applied every
            // time, and each listener only when it was set, so null listeners are never passed on.
            BaseDialog dialog = new BaseDialog(context, this);
            dialog.setCancelable(cancelable);
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
            return dialog;
        }
    }
}
