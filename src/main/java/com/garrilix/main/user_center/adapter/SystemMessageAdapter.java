/*
 * Binds system message entries into rows with a title, the content, a type icon and two unread
 * markers. Binding reads only the message fields, and there is no click handling.
 */
package com.garrilix.main.user_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.ItemSystemMessageBinding;
import com.garrilix.main.user_center.response.SystemMessageResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

public class SystemMessageAdapter extends NBaseBindingAdapter<SystemMessageResponse, SystemMessageAdapter.ConnectAttentionHolder> {

    Context context;
    public SystemMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindData(ConnectAttentionHolder holder, SystemMessageResponse data, int position) {
        holder.binding.messageTitle.setText(data.getTitle());
        holder.binding.messageDesc.setText(data.getContent());
        // Only the type NOTIFICATION_ADD_INTENTION gets the intention icon; every other type gets
        // the system icon.
        holder.binding.icIcon.setImageResource(data.getType().equals("NOTIFICATION_ADD_INTENTION") ? R.drawable.ic_message_intention : R.drawable.ic_message_sys);
        // Both markers follow isViewFlag together: true hides them and false shows them, and both
        // are set on every bind so recycled rows stay correct.
        holder.binding.viewFlag.setVisibility(data.isViewFlag() ? View.GONE:View.VISIBLE);
        holder.binding.icIcon1.setVisibility(data.isViewFlag() ? View.GONE:View.VISIBLE);
    }


    @Override
    public ConnectAttentionHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ConnectAttentionHolder(ItemSystemMessageBinding.inflate(LayoutInflater.from(context),parent, false));
    }

    /**
     * This nested holder wraps the system message binding; it shares only its name with the holder
     * in ConnectAttentionAdapter.
     */
    public static class ConnectAttentionHolder extends BaseBindingHolder<ItemSystemMessageBinding> {
        public ConnectAttentionHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
