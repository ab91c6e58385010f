/*
 * Binds CMS floor content items into the same tools tile layout that the header grid uses. Each
 * holder inflates that layout unattached, and onBindData writes the item's name and loads its
 * image URL. The list is handed in at construction.
 */
package com.garrilix.main.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderToolsBinding;
import com.garrilix.main.home.response.CMSResponse;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.glide.GlideApp;

import java.util.List;

/**
 * The CMS navigation floor: one menu entry per item, its image over its name.
 */
public class HomeMenuAdapter extends BaseBindingAdapter<CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean, HomeMenuAdapter.MenuHolder> {

    public HomeMenuAdapter(Context context, List<CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean> list) {
        super(context, list);
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, so the row must come
        // back without a parent.
        return new MenuHolder(MainItemHolderToolsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(MenuHolder holder, CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean data, int position) {
        holder.binding.toolsTitle.setText(data.getName());
        // The image is a remote one, unlike the tools grid's local icons. The normal-size
        // placeholder covers both loading and failure.
        GlideApp.with(context)
                .load(data.getImage())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .into(holder.binding.toolsIcon);
    }

    public static class MenuHolder extends BaseBindingHolder<MainItemHolderToolsBinding> {

        public MenuHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
