/*
 * Binds each picture URL of a banner to a full-size ImageView built in code and forwards taps to
 * an optional listener. The banner library creates holders through onCreateHolder and binds each
 * page through onBindView, which loads the picture and sets its click listener.
 */
package com.garrilix.housecloud.model.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.housecloud.R;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.utils.Utils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Full-size pictures of a house or community for the banner. A tap reports the picture's position
 * among the real pictures, not among the banner's looping pages.
 */
public class HouseDetailsBannerAdapter extends BannerAdapter<String, HouseDetailsBannerAdapter.ImageHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    public HouseDetailsBannerAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes the picture cover the whole banner page, cropped
        // at the centre rather than stretched.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The same placeholder is passed for both image arguments of Utils.setImage.
        Utils.setImage(context, holder.imageView, data, R.mipmap.ic_place_holder_normal, R.mipmap.ic_place_holder_normal);
        // Set on every bind, so a recycled view reports the position of the picture it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
