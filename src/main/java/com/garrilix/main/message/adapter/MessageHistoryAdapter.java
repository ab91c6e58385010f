/*
 * Shows chat conversations as list rows. For each ChatUser, onBindData fills in the avatar, the
 * formatted time of the last message, the message preview and the sender name. It also forwards
 * taps and long-presses to the listeners held by the base adapter, passing the row position.
 * onCreateHolder inflates the generated row binding and wraps it in MessageHistoryHolder, so
 * onBindData reaches its views through holder.binding.
 */
package com.garrilix.main.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderMessageHistroyBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.utils.Utils;

import java.util.List;

public class MessageHistoryAdapter extends NBaseBindingAdapter<ChatUser, MessageHistoryAdapter.MessageHistoryHolder> {

    public MessageHistoryAdapter(Context context) {
        super(context);
    }

    public MessageHistoryAdapter(Context context, List<ChatUser> data) {
        super(context, data);
    }

    @Override
    public void onBindData(MessageHistoryHolder holder, ChatUser data, int position) {
        // Listeners are set again on every bind, so a recycled row reports the position of the
        // item it now shows, not the position it was first created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });
        // Returning true consumes the long-press even when no listener is set, so a plain click
        // does not follow it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null)
                    onItemLongClickListener.onItemLongClick(v, position);

                return true;
            }
        });

        // The target id "user1" always gets the bundled default avatar and never a remote image.
        // getTargetId() must not be null, because equals is called on it.
        if (data.getTargetId().equals("user1")) {
            GlideApp.with(context)
                    .load(R.mipmap.ic_default_avatar_agent)
                    .error(R.mipmap.ic_default_avatar_agent)
                    .placeholder(R.mipmap.ic_default_avatar_agent)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.itemHolderMessageAvatar);
        } else {
            // Other targets load getTargetAvatar(). The same default drawable shows while the
            // image loads and replaces it if the load fails.
            GlideApp.with(context)
                    .load(data.getTargetAvatar())
                    .error(R.mipmap.ic_default_avatar_agent)
                    .placeholder(R.mipmap.ic_default_avatar_agent)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.itemHolderMessageAvatar);
        }
        // getLastTime() is passed to Utils.formatChatTime, and its result is shown as the arrival
        // time text.
        String time = Utils.formatChatTime(data.getLastTime());

        holder.binding.itemHolderMessageArriveTime.setText(time);
        holder.binding.itemHolderMessagePreview.setText(data.getLastMessage());
        holder.binding.itemHolderMessageSender.setText(data.getTargetName());
    }

    @Override
    public MessageHistoryHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        MainItemHolderMessageHistroyBinding binding = MainItemHolderMessageHistroyBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MessageHistoryHolder(binding);
    }

    protected static class MessageHistoryHolder extends BaseBindingHolder<MainItemHolderMessageHistroyBinding> {

        public MessageHistoryHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
