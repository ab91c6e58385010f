/*
 * Renders recommended housing communities as cards, each with a picture, a numbered title, a count
 * of homes on sale, the price, tags, an optional score section with voting, and a nested list of
 * homes on sale. Vote taps do not change data here. Instead they post a sticky EventBus message
 * that carries the card position and the user's current vote, and a subscriber acts on it. Scores
 * are shown by a new FindAIValueProgressAdapter on each bind. Homes on sale are shown by a new
 * FindRecommendAdapter that replaces the mFindRecommendAdapter field each time, so the getter
 * returns the adapter of the last card bound with homes on sale.
 */
package com.garrilix.findhouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garrilix.base.event.EventMessage;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.databinding.FindItemMainBinding;
import com.garrilix.findhouse.model.request.LocalChangeVoteRequest;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.recyclerview.MenuDecoration;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.label.LabelEntity;
import com.wellerel.library.view.label.SpaceItemDecoration;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindHouseMainAdapter extends NBaseBindingAdapter<HouseRecommendBean, FindHouseMainAdapter.FindLocationHolder> {
    /**
     * Created in the one-argument constructor and replaced on each bind of a card whose sell count
     * is positive. With the two-argument constructor it stays null until such a card is bound.
     */
    FindRecommendAdapter mFindRecommendAdapter;

    public FindRecommendAdapter getmFindRecommendAdapter() {
        return mFindRecommendAdapter;
    }


    public FindHouseMainAdapter(Context context) {
        super(context);
        mFindRecommendAdapter = new FindRecommendAdapter(context);
    }

    public FindHouseMainAdapter(Context context, List<HouseRecommendBean> dataList) {
        super(context, dataList);
    }

    /**
     * For index 0 to 9, returns the array entry at that index, so 2 gives the third entry. From 10
     * on, it returns the one-based decimal number instead, so 10 gives "11".
     */
    private String getIndex(int index) {
        String result = "";
        String[] sign_array = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        if (index < 10) {
            result = sign_array[index];
        } else {
            result = (index + 1) + "";
        }
        return result;
    }

    @Override
    public void onBindData(FindLocationHolder holder, HouseRecommendBean data, int position) {
        // When there are homes on sale, the first picture is loaded with 8dp rounded corners.
        // Otherwise the Glide request on this recycled view is cleared first, so an earlier load
        // cannot land on it after the placeholder is set.
        if (data.getSellCount() > 0) {
            GlideApp.with(context).load(data.getFirstPicImageUrl()).transform(
                    new RoundedCorners(Utils.dp2px(context, 8))).placeholder(R.mipmap.ic_place_holder_normal).
                    error(R.mipmap.ic_place_holder_normal).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((FindItemMainBinding) holder.binding).houseRecommendImage);
        } else {
            GlideApp.with(context).clear(((FindItemMainBinding) holder.binding).houseRecommendImage);
            ((FindItemMainBinding) holder.binding).houseRecommendImage.setImageResource(R.mipmap.ic_place_holder_normal);
        }

        ((FindItemMainBinding) holder.binding).layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a community id there is nothing to open, so a short toast is shown
                // instead.
                if (Utils.isNullOrZeroLength(data.getCommunityId())) {
                    Toasts.showToastShort(context, "数据异常");
                } else {
                    // The adapter's context is cast to Activity here, so the adapter must be
                    // created with an Activity context for this tap to work.
                    new WebViewBuilder.Builder((Activity) context).setBaseUrl("https://map.example/#/")
                            .build().openCommunity(data.getCommunityId());
                }
            }
        });

        ((FindItemMainBinding) holder.binding).tvFindRecommendIndex.setText("推荐方案" + getIndex(position));
        ((FindItemMainBinding) holder.binding).houseRecommendSellCount.setText("在售" + data.getSellCount() + "套");
        ((FindItemMainBinding) holder.binding).houseRecommendCommunity.setText(data.getName());
        ((FindItemMainBinding) holder.binding).houseRecommendArea.setText(data.getHousesDescribeStr());
        ((FindItemMainBinding) holder.binding).houseRecommendPrice.setText(data.getAvgPriceDesc() + "/m\u00b2");
        ((FindItemMainBinding) holder.binding).findSecondHouseTag.setValue(data.getCheckState(), data.getCheckStateDesc());

        List<LabelEntity> list = new ArrayList<>();
        // Each tag name becomes a LabelEntity. With an empty tag list the label view is hidden
        // rather than shown empty.
        if (data.getTagList().size() > 0) {
            for (int i = 0; i < data.getTagList().size(); i++) {
                list.add(new LabelEntity(data.getTagList().get(i).getTagName()));
            }
            ((FindItemMainBinding) holder.binding).houseRecommendLabel.setVisibility(View.VISIBLE);
            ((FindItemMainBinding) holder.binding).houseRecommendLabel.setData(list);
        } else {
            ((FindItemMainBinding) holder.binding).houseRecommendLabel.setVisibility(View.GONE);
        }

        // The whole score section, voting included, appears only when the item has H5 scores.
        if (data.getH5Scores().size() == 0) {
            ((FindItemMainBinding) holder.binding).scoreLayout.setVisibility(View.GONE);
        } else {
            ((FindItemMainBinding) holder.binding).scoreLayout.setVisibility(View.VISIBLE);
            if (data.getTotalValueOuterCommentListBean() != null) {
                ((FindItemMainBinding) holder.binding).tvAiValue.setText(data.getTotalValueOuterCommentListBean().getScore());
            }
            ((FindItemMainBinding) holder.binding).tvVoteNo.setText(data.getUpvoteValue("UP_VOTE_NEGATIVE"));
            ((FindItemMainBinding) holder.binding).tvVoteYes.setText(data.getUpvoteValue("UP_VOTE_POSITIVE"));

            // With no user vote, both icons are unselected. Otherwise only the direction
            // UP_VOTE_POSITIVE highlights agree, and any other direction string highlights
            // against.
            if (data.getUserUpvote() == null) {
                ((FindItemMainBinding) holder.binding).ivFindVoteYes.setImageResource(R.mipmap.vote_agree_unselected);
                ((FindItemMainBinding) holder.binding).ivFindVoteNo.setImageResource(R.mipmap.vote_against_unselected);
            } else {
                if (data.getUserUpvote().getUpvoteDirection().equals("UP_VOTE_POSITIVE")) {
                    ((FindItemMainBinding) holder.binding).ivFindVoteYes.setImageResource(R.mipmap.vote_agree_selected);
                    ((FindItemMainBinding) holder.binding).ivFindVoteNo.setImageResource(R.mipmap.vote_against_unselected);

                } else {
                    ((FindItemMainBinding) holder.binding).ivFindVoteYes.setImageResource(R.mipmap.vote_agree_unselected);
                    ((FindItemMainBinding) holder.binding).ivFindVoteNo.setImageResource(R.mipmap.vote_against_selected);
                }

            }
            // One request object per bind is shared by both vote buttons, and each tap sets its
            // direction before posting it. The card position lets the receiver find this row. The
            // community id comes from the first upvote entry, so getUpvotes() must not be empty
            // whenever scores exist.
            LocalChangeVoteRequest changeVote = new LocalChangeVoteRequest(position,data.getRealUserUpvote());
            changeVote.setCommunityId(data.getUpvotes().get(0).getCommunityId());

            ((FindItemMainBinding) holder.binding).ivFindVoteYesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeVote.setAddVote(true);
                    // A sticky post keeps this last message available to subscribers that register
                    // after the tap.
                    EventBus.getDefault().postSticky(new EventMessage("VALUE_CHANGE_VOTE", changeVote));


                }
            });
            ((FindItemMainBinding) holder.binding).ivFindVoteNoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeVote.setAddVote(false);
                    EventBus.getDefault().postSticky(new EventMessage("VALUE_CHANGE_VOTE", changeVote));
                }
            });

            ((FindItemMainBinding) holder.binding).findRecycleViewScore.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // a recycled holder already carries its decoration
            if (((FindItemMainBinding) holder.binding).findRecycleViewScore.getItemDecorationCount() == 0) {
                ((FindItemMainBinding) holder.binding).findRecycleViewScore.addItemDecoration(new MenuDecoration(context, Utils.dp2px(context, 2)));
            }
            // A new score adapter is made on each bind, so a recycled holder never keeps showing
            // the previous item's scores.
            FindAIValueProgressAdapter adapter = new FindAIValueProgressAdapter(context);
            ((FindItemMainBinding) holder.binding).findRecycleViewScore.setAdapter(adapter);
            adapter.initData(data.getH5ScoresEncodeList());
        }
        // As with the score list, the layout manager is set on every bind, but the decoration is
        // added only once per RecyclerView.
        if (data.getSellCount() > 0) {
            ((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.getItemDecorationCount() == 0) {
                ((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.addItemDecoration(new SpaceItemDecoration(Utils.dp2px(context, 0), 1));
            }
            mFindRecommendAdapter = new FindRecommendAdapter(context);
            ((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.setAdapter(mFindRecommendAdapter);
            String housesName = data.getName();
            mFindRecommendAdapter.setHousesName(housesName);
            mFindRecommendAdapter.initData(data.getSellList());

            ((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.setVisibility(View.VISIBLE);
            ((FindItemMainBinding) holder.binding).tvFindTitleRecommend.setVisibility(View.VISIBLE);

            // the field is replaced on every bind, so each item keeps its own adapter
            final FindRecommendAdapter recommendAdapter = mFindRecommendAdapter;
            mFindRecommendAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position here is the tapped row within the nested list, not the card's
                    // position. The home id at that row is passed to the details route through
                    // ARouter.
                    ARouter.getInstance()
                            .build("/app/house_details")
                            .withString("houseId", recommendAdapter.getData().get(position).getId())
                            .navigation();

                }
            });
        } else {
            ((FindItemMainBinding) holder.binding).findRecommendNearRecycleView.setVisibility(View.GONE);
            ((FindItemMainBinding) holder.binding).tvFindTitleRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public FindLocationHolder onCreateHolder(ViewGroup parent, int viewType) {
        FindLocationHolder holder
                = new FindLocationHolder(FindItemMainBinding.inflate(LayoutInflater.from(context), parent, false));
        return holder;
    }

    public static class FindLocationHolder extends BaseBindingHolder<FindItemMainBinding> {
        public FindLocationHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
