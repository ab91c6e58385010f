/*
 * Binds a list of chat conversations to rows that show the contact's avatar, name, last message
 * and formatted time of the last message. The customer service conversation, matched by
 * FragmentMessage.KeFuID, always shows the app logo instead of a downloaded avatar. Row clicks go
 * to the adapter's item click listener with the row position.
 */
package com.garrilix.housecloud.model.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ItemHolderMessageHistroyBinding;
import com.garrilix.housecloud.model.message.fragment.FragmentMessage;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.utils.Utils;

import java.util.List;

public class MessageHistoryAdapter extends BaseBindingAdapter<ChatUser, MessageHistoryAdapter.MessageHistoryHolder> {


    public MessageHistoryAdapter(Context context) {
        super(context);
    }

    public MessageHistoryAdapter(Context context, List<ChatUser> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(MessageHistoryHolder holder, ChatUser chatUser, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives the
                // click.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });

        // customer service uses the app logo as its avatar
        if (chatUser.getTargetId().equals(FragmentMessage.KeFuID)) {
            GlideApp.with(context)
                    .load(R.mipmap.icon_logo)
                    .error(R.mipmap.icon_logo)
                    .placeholder(R.mipmap.icon_logo)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.itemHolderMessageAvatar);
        } else {
            // Other contacts load their avatar from the stored value, with the default agent image
            // shown while loading and if loading fails.
            GlideApp.with(context)
                    .load(chatUser.getTargetAvatar())
                    .error(R.mipmap.ic_default_avatar_agent)
                    .placeholder(R.mipmap.ic_default_avatar_agent)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.itemHolderMessageAvatar);
        }

        // The stored last-message time is turned into display text by Utils.formatChatTime.
        String lastTime = Utils.formatChatTime(chatUser.getLastTime());
        holder.binding.itemHolderMessageArriveTime.setText(lastTime);
        holder.binding.itemHolderMessagePreview.setText(chatUser.getLastMessage());
        holder.binding.itemHolderMessageSender.setText(chatUser.getTargetName());
    }

    @Override
    public MessageHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new MessageHistoryHolder(ItemHolderMessageHistroyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Holds the generated binding so onBindData can reach the avatar, time, preview and sender
     * views.
     */
    protected static class MessageHistoryHolder extends BaseBindingHolder<ItemHolderMessageHistroyBinding> {

        public MessageHistoryHolder(ViewBinding viewBinding) {
            super(viewBinding);
        }
    }

}
