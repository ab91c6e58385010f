/*
 * Holds typed references to the views of the activity_community_search layout. It also holds two
 * bindable variables: the CommunityInfoResponse being shown and the CommunityHandler that receives
 * clicks. The static inflate and bind methods go through ViewDataBinding, using the default
 * DataBindingUtil component unless one is given. The concrete subclass implements setCommunity and
 * setHandler and turns those variables into view text and click listeners. Callers inflate or bind
 * first and then set both variables; the getters return whatever was last stored.
 */
package com.garrilix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.search.R;
import com.garrilix.search.handler.CommunityHandler;
import com.garrilix.search.net.response.CommunityInfoResponse;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCommunitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityCommunitySearchEdit;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCommunityRecommendHouse;

  @NonNull
  public final TextView rvCommunityRecommendTitle;

  @NonNull
  public final RecyclerView rvCommunityResource;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCommunityPrice;

  @NonNull
  public final TextView tvCommunityTitle;

  @NonNull
  public final SmartRefreshLayout tvHousingRefresh;

  @NonNull
  public final TextView tvHousingResource;

  @NonNull
  public final TextView tvNoHouse;

  @NonNull
  public final TextView tvType;

  /**
   * Stored by the subclass's setCommunity and read by getCommunity and by the binding pass.
   */
  @Bindable
  protected CommunityInfoResponse mCommunity;

  /**
   * Stored by setHandler. While it is null, the implementation's click callbacks call nothing.
   */
  @Bindable
  protected CommunityHandler mHandler;

  /**
   * Receives views that the caller has already found, in the order listed. The implementation
   * passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected ActivityCommunitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityCommunitySearchEdit, ConstraintLayout clInfo, ImageView ivBack,
      RecyclerView rvCommunityRecommendHouse, TextView rvCommunityRecommendTitle,
      RecyclerView rvCommunityResource, StatusView statusView, TitleBar titleBar, TextView tvAddress,
      TextView tvCommunityPrice, TextView tvCommunityTitle, SmartRefreshLayout tvHousingRefresh,
      TextView tvHousingResource, TextView tvNoHouse, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCommunitySearchEdit = activityCommunitySearchEdit;
    this.clInfo = clInfo;
    this.ivBack = ivBack;
    this.rvCommunityRecommendHouse = rvCommunityRecommendHouse;
    this.rvCommunityRecommendTitle = rvCommunityRecommendTitle;
    this.rvCommunityResource = rvCommunityResource;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCommunityPrice = tvCommunityPrice;
    this.tvCommunityTitle = tvCommunityTitle;
    this.tvHousingRefresh = tvHousingRefresh;
    this.tvHousingResource = tvHousingResource;
    this.tvNoHouse = tvNoHouse;
    this.tvType = tvType;
  }

  public abstract void setCommunity(@Nullable CommunityInfoResponse community);

  @Nullable
  public CommunityInfoResponse getCommunity() {
    return mCommunity;
  }

  public abstract void setHandler(@Nullable CommunityHandler handler);

  @Nullable
  public CommunityHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the given component to inflateInternal, which does the inflation.
   */
  @NonNull
  @Deprecated
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunitySearchBinding>inflateInternal(inflater, R.layout.activity_community_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunitySearchBinding>inflateInternal(inflater, R.layout.activity_community_search, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view must come from the activity_community_search
   * layout.
   */
  public static ActivityCommunitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunitySearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes it is this type.
    return (ActivityCommunitySearchBinding)bind(component, view, R.layout.activity_community_search);
  }
}
