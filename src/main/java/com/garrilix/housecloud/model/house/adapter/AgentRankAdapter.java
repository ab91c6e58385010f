/*
 * Renders a ranked list of agents. onCreateViewHolder inflates one row binding per holder, and
 * onBindData fills it with a medal image for the top three list positions, a Glide-loaded avatar,
 * the agent name and the organisation name. Rank follows list order only, so the data must arrive
 * already sorted.
 */
package com.garrilix.housecloud.model.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ItemHolderAgentRankBinding;
import com.garrilix.housecloud.model.house.response.AgentResponse;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.glide.GlideApp;

import java.util.List;

public class AgentRankAdapter extends BaseBindingAdapter<AgentResponse.RowsBean, AgentRankAdapter.AgentRankHolder> {
    public AgentRankAdapter(Context context) {
        super(context);
    }
  public AgentRankAdapter(Context context, List<AgentResponse.RowsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(AgentRankHolder holder, AgentResponse.RowsBean data, int position) {
       // Position is the adapter index, so index 0 gets the first medal, 1 the second and 2 the
       // third. The else branch must reset the view because holders are recycled: a row scrolled
       // to index 7 could still show a medal from an earlier bind. INVISIBLE rather than GONE
       // keeps the medal's space, so later rows stay aligned with the top three.
       if (position == 0) {
           holder.binding.itemHolderAgentRankSource.setVisibility(View.VISIBLE);
           holder.binding.itemHolderAgentRankSource.setImageResource(R.mipmap.ic_agent_rank_01);
       }else if (position==1){
           holder.binding.itemHolderAgentRankSource.setVisibility(View.VISIBLE);
           holder.binding.itemHolderAgentRankSource.setImageResource(R.mipmap.ic_agent_rank_02);
       }else if (position==2){
           holder.binding.itemHolderAgentRankSource.setVisibility(View.VISIBLE);
           holder.binding.itemHolderAgentRankSource.setImageResource(R.mipmap.ic_agent_rank_03);
       }else {
           holder.binding.itemHolderAgentRankSource.setVisibility(View.INVISIBLE);
       }
        // The default agent avatar is shown while the image loads and again if loading fails.
        GlideApp.with(context).load(data.getAvatar()).placeholder(R.mipmap.ic_default_avatar_agent)
                .error(R.mipmap.ic_default_avatar_agent).into(holder.binding.itemHolderAgentAvatar);
        holder.binding.itemHolderAgentName.setText(data.getName());
        holder.binding.itemHolderAgentSign.setText(data.getOrgName());
    }

        @Override
    public AgentRankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentRankHolder(ItemHolderAgentRankBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Holds the typed row binding so onBindData can reach the medal, avatar, name and sign views.
     */
    public static class AgentRankHolder extends BaseBindingHolder<ItemHolderAgentRankBinding> {
        public AgentRankHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
