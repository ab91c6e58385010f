/*
 * Wraps the app_activity_community_details layout and exposes eight of its descendants as typed
 * fields. The two inflate overloads create the tree, optionally add it to a parent, and then call
 * bind. bind resolves every id under the given root, fails on the first missing view, and
 * otherwise calls the private constructor with all references, which stay fixed for the object's
 * life.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding.
 */
public final class AppActivityCommunityDetailsBinding implements ViewBinding {
    /**
     * The layout's top view, cast by bind. It is distinct from communityTitleBar below even though
     * both are ConstraintLayouts.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusView activityCommunityDetailStatus;

    @NonNull
    public final ImageView communityBack;

    @NonNull
    public final ImageView communityCollect;

    @NonNull
    public final RecyclerView communityList;

    @NonNull
    public final SmartRefreshLayout communityRefresh;

    @NonNull
    public final ImageView communityShare;

    @NonNull
    public final TextView communityTitle;

    /**
     * A nested ConstraintLayout found by its own id. The fields are declared in alphabetical
     * order, not in the order the views appear in the layout.
     */
    @NonNull
    public final ConstraintLayout communityTitleBar;

    /**
     * Private, so each instance comes from bind, and every reference it stores has already been
     * checked for null.
     */
    private AppActivityCommunityDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull StatusView activityCommunityDetailStatus, @NonNull ImageView communityBack,
            @NonNull ImageView communityCollect, @NonNull RecyclerView communityList,
            @NonNull SmartRefreshLayout communityRefresh, @NonNull ImageView communityShare,
            @NonNull TextView communityTitle, @NonNull ConstraintLayout communityTitleBar) {
        this.rootView = rootView;
        this.activityCommunityDetailStatus = activityCommunityDetailStatus;
        this.communityBack = communityBack;
        this.communityCollect = communityCollect;
        this.communityList = communityList;
        this.communityRefresh = communityRefresh;
        this.communityShare = communityShare;
        this.communityTitle = communityTitle;
        this.communityTitleBar = communityTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root has no parent and its XML
        // layout parameters are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_activity_community_details, parent, false);
        if (attachToParent) {
            // The view is added before bind runs. If a required id is missing, the exception is
            // thrown after root is already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityCommunityDetailsBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id holding the missing view's id.
        int id;
        // Each step assigns id before searching, so at a break id names the view that failed. For
        // example, if community_list is absent, the three earlier lookups have already succeeded
        // and the message names community_list.
        missingId: {
            id = R.id.activity_community_detail_status;
            StatusView activityCommunityDetailStatus = rootView.findViewById(id);
            if (activityCommunityDetailStatus == null) {
                break missingId;
            }

            id = R.id.community_back;
            ImageView communityBack = rootView.findViewById(id);
            if (communityBack == null) {
                break missingId;
            }

            id = R.id.community_collect;
            ImageView communityCollect = rootView.findViewById(id);
            if (communityCollect == null) {
                break missingId;
            }

            id = R.id.community_list;
            RecyclerView communityList = rootView.findViewById(id);
            if (communityList == null) {
                break missingId;
            }

            id = R.id.community_refresh;
            SmartRefreshLayout communityRefresh = rootView.findViewById(id);
            if (communityRefresh == null) {
                break missingId;
            }

            id = R.id.community_share;
            ImageView communityShare = rootView.findViewById(id);
            if (communityShare == null) {
                break missingId;
            }

            id = R.id.community_title;
            TextView communityTitle = rootView.findViewById(id);
            if (communityTitle == null) {
                break missingId;
            }

            id = R.id.community_title_bar;
            ConstraintLayout communityTitleBar = rootView.findViewById(id);
            if (communityTitleBar == null) {
                break missingId;
            }

            // Only reached when none of the eight checks broke out of the block.
            return new AppActivityCommunityDetailsBinding((ConstraintLayout) rootView,
                    activityCommunityDetailStatus, communityBack, communityCollect, communityList,
                    communityRefresh, communityShare, communityTitle, communityTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
