/*
 * Binds a list of PreviewInfoEntity items to full-size image holders and loads each entity's URL
 * into the holder's image view with Glide. The context and dataList it uses come from
 * NBaseBindingAdapter. This class supplies holder creation and binding, plus a helper that copies
 * one view's on-screen bounds into the entities.
 */
package com.wellerel.library.view.preview;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.databinding.ItemHolderImageMaxPreiewBinding;
import com.wellerel.library.glide.GlideApp;

import java.util.List;

public class ImagePreviewPagerAdapter extends NBaseBindingAdapter<PreviewInfoEntity, ImagePreviewPagerAdapter.ImagePreviewHolder> {

    public static class ImagePreviewHolder extends BaseBindingHolder<ItemHolderImageMaxPreiewBinding> {
        public ImagePreviewHolder(ViewBinding binding) {
            super(binding);
        }
    }

    private static final String TAG = "ImagePreviewPagerAdapte";

    private int currentID = 0;

    public ImagePreviewPagerAdapter(Context context) {
        super(context);
    }

    public ImagePreviewPagerAdapter(Context context, List<PreviewInfoEntity> list) {
        super(context, list);
    }

    @Override
    public ImagePreviewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImagePreviewHolder(ItemHolderImageMaxPreiewBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void onBindData(ImagePreviewHolder holder, PreviewInfoEntity public2Entity, int position) {
        // The URL is read from dataList at position rather than from the entity parameter, so both
        // must refer to the same item.
        GlideApp.with(context)
                .load(dataList.get(position).getUrl())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.itemHolderMaxPreview);
        // Tags the image view with its adapter position under its own view id, so the position can
        // be read back from the view.
        holder.binding.itemHolderMaxPreview.setTag(R.id.item_holder_max_preview, position);
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setCurrentID(int currentID) {
        this.currentID = currentID;
    }

    /**
     * Writes the single given view's visible on-screen rectangle into every entity's bounds, with
     * a fresh Rect for each entity so no two entities share an instance.
     */
    private void setRect(View view) {
        for (PreviewInfoEntity preview : dataList) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            preview.setBounds(rect);
        }
    }

}
