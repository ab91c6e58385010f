/*
 * Binds each content entry of a CMS tools floor to a tile inflated from
 * MainItemHolderToolsBinding: the entry's name goes into the title and its image is loaded by
 * Glide into the icon. The base adapter owns the list and the context, and calls
 * onCreateViewHolder and onBindData for each position; ToolsHolder only carries the binding.
 */
package com.garrilix.main.home.adaper;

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
 * A CMS tools floor: one tile per entry, its image over its name.
 */
public class ToolsAdapter extends BaseBindingAdapter<CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean, ToolsAdapter.ToolsHolder> {

    public ToolsAdapter(Context context, List<CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean> list) {
        super(context, list);
    }

    @Override
    public ToolsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the item itself; passing
        // parent still gives the root its layout params.
        return new ToolsHolder(MainItemHolderToolsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(ToolsHolder holder, CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean data, int position) {
        holder.binding.toolsTitle.setText(data.getName());
        // One placeholder serves both while the image loads and when the load fails, so a recycled
        // tile shows the placeholder rather than the previous tile's icon.
        GlideApp.with(context)
                .load(data.getImage())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .into(holder.binding.toolsIcon);
    }

    public static class ToolsHolder extends BaseBindingHolder<MainItemHolderToolsBinding> {

        public ToolsHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
