/*
 * Builds a horizontal, vertically centred row in code: a placeholder image and a fixed "视频看房"
 * caption beside it. The one-argument constructor delegates with null attributes, so both
 * constructors build the same two children.
 */
package com.garrilix.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilix.main.R;

/**
 * 视频入口 of the information page: a picture with the caption beside it.
 */
public class VideoEntranceView extends LinearLayout {

    public VideoEntranceView(Context context) {
        this(context, null);
    }

    public VideoEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.ic_place_holder_normal);
        // Converts 48 dp to pixels by the screen density and truncates to int; at density 3.0 this
        // gives 144 px, used for both width and height.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(image, new LayoutParams(size, size));
        TextView caption = new TextView(context);
        caption.setText("视频看房");
        caption.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap is a quarter of the image size, which is 12 dp; at density 3.0 that is 144 / 4 =
        // 36 px.
        params.leftMargin = size / 4;
        addView(caption, params);
    }
}
