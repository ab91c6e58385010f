/*
 * Clips an image view to a rounded rectangle that covers its full bounds, using an outline
 * provider and outline clipping. The corner radius is fixed during construction, taken from the
 * layout attribute when one is given and otherwise from a density-based default.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.wellerel.library.R;

/**
 * ImageView with rounded corners; the radius comes from app:riv_corner_radius (default 4dp).
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Radius in pixels, set only in init and read each time the outline provider builds the
     * outline.
     */
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
        // A view created in code has no attributes, so it keeps the default radius.
        init(null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 4dp in pixels, for example 12px at density 3. getDimension also returns this value when
        // the attribute is absent.
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, cornerRadius);
            // A TypedArray must be recycled once it has been read.
            a.recycle();
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }
}
