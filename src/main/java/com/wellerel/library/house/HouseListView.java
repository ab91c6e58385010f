/*
 * Shows one house listing as a row: the view inflates a fixed layout into itself, and setData
 * copies a BaseHouseListBean into the image, title, tag labels, description, prices, reference
 * price, discount badge and removed-state mask. The image width is a share of the screen width
 * with a 4:3 height, and SimpleTarget resizes the image view to that size before Glide fills it.
 * The single-field setters and addMask change parts of the row afterward. A later setData call
 * overwrites those same views, so these calls must come after it.
 */
package com.wellerel.library.house;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.wellerel.library.R;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TagTextView;
import com.wellerel.library.view.label.LabelEntity;
import com.wellerel.library.view.label.LabelView;

import java.util.ArrayList;
import java.util.List;

public class HouseListView extends LinearLayout {

    private static final String TAG = "HouseListView";

    private ConstraintLayout parent;
    private ImageView imageView;
    private TextView houseName, houseData, housePrice, houseUnitPrice, houseValuationPrice, houseValuationTitle, houseDiscountView;
    private TextView houseState;
    private View maskView;
    private TagTextView tagTextView;
    private LabelView houseLabel;

    //视图边距
    private float paddingLeft = 0;
    private float paddingRight = 0;
    private float paddingTop = 0;
    private float paddingBottom = 0;
    //比例数据
    public float imageProportion;
    /**
     * Recomputed on every setData call; these hold the size last applied to the image view.
     */
    public int imageWidth;
    public int imageHeight;
    //屏幕数据
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;

    public HouseListView(Context context) {
        super(context);
        initView();
    }

    /**
     * Only this constructor reads the padding attributes; the other two keep the zero defaults.
     */
    public HouseListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HouseListView);
        // getDimension returns pixels, and when an attribute is absent the fallbacks 16 and 4 are
        // used as raw pixel values.
        paddingLeft = ta.getDimension(R.styleable.HouseListView_android_paddingLeft, 16);
        paddingRight = ta.getDimension(R.styleable.HouseListView_android_paddingRight, 16);
        paddingTop = ta.getDimension(R.styleable.HouseListView_android_paddingTop, 16);
        paddingBottom = ta.getDimension(R.styleable.HouseListView_android_paddingBottom, 4);

        ta.recycle();

        initView();
    }

    public HouseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout parameters of the XML root; addView then
        // gives that view this LinearLayout's default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_house_list, null, false);

        parent = view.findViewById(R.id.second_house_parent);
        imageView = view.findViewById(R.id.second_house_image);
        houseName = view.findViewById(R.id.second_house_name);
        tagTextView = view.findViewById(R.id.second_house_tag);
        houseLabel = view.findViewById(R.id.second_house_label);
        houseData = view.findViewById(R.id.second_house_data);
        housePrice = view.findViewById(R.id.second_house_price);
        houseUnitPrice = view.findViewById(R.id.second_house_unit_price);
        houseValuationPrice = view.findViewById(R.id.second_house_valuation_price);
        houseValuationTitle = view.findViewById(R.id.second_house_valuation_title);
        houseDiscountView = view.findViewById(R.id.discount_view);
        maskView = view.findViewById(R.id.second_house_mask);
        houseState = view.findViewById(R.id.house_state);

        setOrientation(VERTICAL);
        addView(view);
    }

    /**
     * 房型加面积
     *
     * @param houseData houseData
     */
    public void setHouseData(String houseData) {
        this.houseData.setText(houseData);
    }

    /**
     * 每平方单价
     *
     * @param houseData houseData
     */
    public void setHouseUnitPrice(String houseData) {
        this.houseUnitPrice.setText(houseData);
    }

    /**
     * 厅室信息
     *
     * @param houseData houseData
     */
    public void setHouseRoomHallNumber(String houseData) {
        // Writes the same text view as setHouseData, so whichever is called last wins, and setData
        // later replaces both with the description.
        this.houseData.setText(houseData);
    }

    /**
     * 房源名称
     *
     * @param houseName houseName
     */
    public void setHouseName(String houseName) {
        this.houseName.setText(houseName);
    }


    public void setData(BaseHouseListBean data) {
        // Uses a fixed default proportion of the screen width; the two-argument setData turns it
        // into pixel sizes.
        setData(data, 0.29866666F);
    }

    /**
     * 修改 外部边距
     * 如果不需要则直接填写 0 即可
     */
    public void setHouseViewMargin(int leftM, int topM, int rightM, int bottomM) {

        // The cast succeeds only when parent's layout parameters are LinearLayout.LayoutParams;
        // otherwise it throws ClassCastException. Setting the parameters again triggers a new
        // layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.leftMargin = leftM;
        layoutParams.topMargin = topM;
        layoutParams.rightMargin = rightM;
        layoutParams.bottomMargin = bottomM;
        parent.setLayoutParams(layoutParams);
    }

    /**
     * 设置数据
     *
     * @param data data
     */
    public void setData(BaseHouseListBean data, float proportion) {
        // A null bean leaves the row showing whatever it was last given.
        if (data == null) {
            return;
        }

        imageProportion = proportion;
        // Example: on a screen 1080 pixels wide with proportion 0.3, the width is 324 and the
        // height is 324 * 3 / 4 = 243. The int cast and the integer division drop any fraction.
        imageWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * imageProportion);
        imageHeight = imageWidth * 3 / 4;

        // One drawable serves as both placeholder and error image. SimpleTarget applies the
        // computed size to the image view when it is built, and centerCrop fills that box.
        GlideApp.with(getContext())
                .load(data.getPath())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(new SimpleTarget(imageView, imageWidth, imageHeight));

        // Line breaks are removed from the title before display, and a null title shows as empty.
        String houseName = data.getHouseTitle() == null ? "" : data.getHouseTitle().replace("\n", "");
        this.houseName.setText(houseName);


        List<LabelEntity> entityList = new ArrayList<>();

        if (data.getTagBeanList() != null && data.getTagBeanList().size() > 0) {

            for (BaseHouseListBean.TagBeanListBean tagBeanListBean : data.getTagBeanList()) {
                // Tags with an empty code or name are skipped, so a list holding only such tags
                // hides the label view just as a null list does.
                if (!TextUtils.isEmpty(tagBeanListBean.getCode()) && !TextUtils.isEmpty(tagBeanListBean.getName())) {
                    entityList.add(new LabelEntity(tagBeanListBean.getName()));
                }
            }
        }

        if (entityList.size() > 0) {
            houseLabel.setVisibility(VISIBLE);
        } else {
            houseLabel.setVisibility(GONE);
        }

        // The label view is given the list even when it is empty, which clears labels left from
        // the previous bean.
        houseLabel.setData(entityList);


        // The description goes into the same text view that setHouseData and
        // setHouseRoomHallNumber write, replacing their text.
        houseData.setText(data.getDescription());

        // Price and unit price are written only when present. Otherwise the text is cleared.
        if (!TextUtils.isEmpty(data.getPriceWan()))
            housePrice.setText(data.getPriceWan() + "万");
        else
            housePrice.setText("");

        // Example: a unit price of "35000" is shown as "35000元/m²".
        if (!TextUtils.isEmpty(data.getUnitPriceYuan()))
            houseUnitPrice.setText(data.getUnitPriceYuan() + "元/m²");
        else
            houseUnitPrice.setText("");

        // getValuatePrice already maps rejected values to "", so the else branch covers null,
        // empty and rejected values alike.
        if (Utils.isNotNullOrZeroLength(data.getValuatePrice())) {
            houseValuationPrice.setText("小区参考价 " + data.getValuatePrice() + "元/m²");
            houseValuationTitle.setVisibility(VISIBLE);
            houseValuationPrice.setVisibility(VISIBLE);
        } else {
            houseValuationPrice.setText("小区参考价 --元/m²");
            houseValuationTitle.setVisibility(GONE);
            houseValuationPrice.setVisibility(GONE);
        }

        // getReducePrice returns "" for zero, so a zero reduction hides the badge.
        if (!TextUtils.isEmpty(data.getReducePrice())) {
            houseDiscountView.setText("立省\n" + data.getReducePrice() + "万");
            houseDiscountView.setVisibility(VISIBLE);
        } else {
            houseDiscountView.setVisibility(GONE);
        }

        // Runs after the discount step, so a removed house hides a badge that step may have shown.
        if (data.getHouseState().equals("REMOVED")) {
            houseState.setVisibility(View.VISIBLE);
            houseDiscountView.setVisibility(View.GONE);
            maskView.setVisibility(View.VISIBLE);
        } else {
            // Any other state hides the mask, which also undoes an earlier addMask call; the
            // mask's alpha stays as it was set.
            houseState.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns "暂无数据" for null or empty text, and the text itself when it is at most length
     * characters. Longer text is cut to its first length characters plus "..", so "ABCDEFG" with
     * length 4 gives "ABCD..".
     */
    private String getText(String tt, int length) {
        String t = "暂无数据";
        if (TextUtils.isEmpty(tt)) {
            return t;
        } else {
            if (tt.length() <= length) {
                t = tt;
            } else {
                t = tt.substring(0, length) + "..";
            }
        }
        return t;
    }

    /**
     * Shows the mask at the given alpha. The next setData call hides it again unless the house
     * state is "REMOVED".
     */
    public void addMask(float alpha) {
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
            maskView.setAlpha(alpha);
        }
    }

    /**
     * Glide target that draws the loaded drawable straight into the image view; the overridden
     * load callbacks only delegate to ImageViewTarget.
     */
    public static class SimpleTarget extends ImageViewTarget<Drawable> {

        public SimpleTarget(ImageView view, int w, int h) {
            super(view);
            // Sizes the image view when the target is created, before the load starts. setData
            // builds a new target on each call, so every call applies the current size.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            view.setLayoutParams(layoutParams);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
        }

        @Override
        protected void setResource(@Nullable Drawable resource) {
            // Sets the drawable directly on the image view.
            view.setImageDrawable(resource);
        }
    }

}
