/*
 * Binds agent records to rows showing avatar, name, integral and organisation, with an IM button
 * per row. onCreateViewHolder inflates the agent item layout and onBindData fills it, loading the
 * avatar through Glide with a default avatar as placeholder and on error. The IM button sends
 * logged-out users to the login page and shows a toast when the agent has no phone.
 */
package com.garrilix.main.home.adaper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderAgentBinding;
import com.garrilix.main.home.response.AgentResponse;
import com.garrilix.main.impl.ScrollViewListener;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.PQUtils;

import java.util.List;

public class AgentAdapter extends BaseBindingAdapter<AgentResponse, AgentAdapter.AgentHolder> implements ScrollViewListener {
    private static final String TAG = "AgentAdapter";
    private int footerWidth;

    public AgentAdapter(Context context) {
        super(context);

    }

    public AgentAdapter(Context context, List<AgentResponse> list) {
        super(context, list);
    }

    /**
     * Wraps the inflated item binding so onBindData reaches the row's views through
     * holder.binding.
     */
    public static class AgentHolder extends BaseBindingHolder<MainItemHolderAgentBinding> {

        public AgentHolder(ViewBinding binding) {
            super(binding);
        }
    }


    @Override
    public void onBindData(AgentHolder holder, AgentResponse data, int position) {
        GlideApp.with(context).load(data.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar_agent)
                .error(R.mipmap.ic_default_avatar_agent)
                .into(holder.binding.agentAvatar);
        holder.binding.agentName.setText(data.getName());
        holder.binding.agentRank.setText(data.getIntegral());
        holder.binding.agentDepartment.setText(data.getOrgName());
        // A new listener is set on every bind, so a recycled row acts on its current agent, not a
        // previous one.
        holder.binding.agentIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not at bind time, so logging in later takes
                // effect without rebinding.
                if (!PQUtils.isLogin()) {
                    PQUtils.toLoginPage(context);
                    return;
                }
                // A null or empty phone shows the toast, since TextUtils.isEmpty treats both
                // alike.
                if (TextUtils.isEmpty(data.getPhone())) {
                    Toasts.showToast(context, "\u7ecf\u7eaa\u4eba\u672a\u7559\u4e0b\u8054\u7cfb\u65b9\u5f0f");
                }

            }
        });

    }

    @Override
    public AgentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new AgentHolder(MainItemHolderAgentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
