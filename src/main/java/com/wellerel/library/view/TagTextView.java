/*
 * A text view that shows or hides itself as a tag depending on a status string. For recognised
 * statuses it picks a background drawable, and it sets the given content as its text. setValue
 * recognises only CERTIFICATE_VERIFY, while setValueMax also recognises CHECKED and uses a
 * different pair of drawables.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.wellerel.library.R;
import com.wellerel.library.utils.LogUtils;

public class TagTextView extends AppCompatTextView {
    public final static String CERTIFICATE_VERIFY = "CERTIFICATE_VERIFY";
    public final static String CHECKED = "CHECKED";

    private int tag;
    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(String val, String content){
        Log.d("TagTextView", "setValue: " + val);
        LogUtils.d("TagTextView", "setValue: " + val);
        // A null or empty val or content hides the view, as does the literal text "null". In these
        // cases the text and background are left untouched.
        if (TextUtils.isEmpty(val) || TextUtils.isEmpty(content)){
            setVisibility(GONE);
        }else {
            if (val.equals("null")){
                setVisibility(GONE);
                return;
            }

            // Any other status, for example CHECKED, also hides the view, yet the content is still
            // set as text below.
            if (val.equals(CERTIFICATE_VERIFY)){
                setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.drawable_tag_brown_smll);
            }else {
                setVisibility(GONE);
            }
            setText(content);
        }
    }

    public void setValueMax(String val,String content){
        if (TextUtils.isEmpty(val) || TextUtils.isEmpty(content)){
            setVisibility(GONE);
        }else {
            if (val.equals("null")){
                setVisibility(GONE);
                return;
            }
            Log.d("TagTextView", "setValue: " + val);
            // Unlike setValue, the matched branches do not set VISIBLE, so the view keeps whatever
            // visibility it already had. An unknown status hides the view but still sets the text.
            if (val.equals(CHECKED)){
                setBackgroundResource(R.drawable.drawable_tag_yellow);
            }else if (val.equals(CERTIFICATE_VERIFY)){
                setBackgroundResource(R.drawable.drawable_tag_brown);
            }else {
                setVisibility(GONE);
            }
            setText(content);
        }
    }
}
