/*
 * Pages through a list of image URLs. onCreateViewHolder builds each page as a bare full-size
 * ImageView, and onBindView loads that page's URL into it with Glide. Both rely on one rule: the
 * holder's item view is always that ImageView.
 */
package com.garrilix.main.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.main.R;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.view.banner.BaseBannerAdapter;

import java.util.List;

/**
 * A picture banner (a house's photos, the insurance market's banner): one image per page, loaded
 * from its URL.
 */
public class BannerAdapter extends BaseBannerAdapter<String, BannerAdapter.BannerHolder> {

    public BannerAdapter(Context context) {
        super(context);
    }

    public BannerAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, so the holder's item view is the
        // ImageView itself, which lets onBindView cast itemView directly.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and cuts off whatever overflows, keeping the picture's
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindView(BannerHolder holder, String data, int position) {
        // The same large placeholder shows while the image loads and after a failed load.
        GlideApp.with(context)
                .load(data)
                .placeholder(R.mipmap.ic_place_holder_large)
                .error(R.mipmap.ic_place_holder_large)
                .into((ImageView) holder.itemView);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {

        BannerHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
