/*
 * Lists the houses the user may buy in the swap plan, taken from either favourites or browse
 * history. initBundleData reads the mode and creates only the matching presenter, and onLazyLoad
 * asks that presenter for the list. showResult wraps each returned row in a
 * HouseCollectionItemResponse, keeps the rows in selectList and hands them to the adapter with
 * checks shown. An empty result, or a failure while nothing is loaded, shows the empty status.
 */
package com.garrilix.housecloud.model.replacement.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.FragmentHouseReplaceBinding;
import com.garrilix.housecloud.model.focus.biz.QueryBrowseBiz;
import com.garrilix.housecloud.model.focus.biz.QueryCollectionBiz;
import com.garrilix.housecloud.model.focus.presenter.QueryBrowsePresenter;
import com.garrilix.housecloud.model.focus.presenter.QueryCollectionPresenter;
import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.garrilix.housecloud.model.replacement.adapter.HouseReplacementAdapter;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseCollectionResponse;
import com.garrilix.main.focus.response.HouseCollectionResponseItem;
import com.wellerel.library.toast.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * Houses to buy in the swap plan, each with a check: my favourites (BUNDLE_KEY 2) or the houses I
 * viewed (BUNDLE_KEY 1).
 */
public class HouseReplaceFragment extends BaseFragment<FragmentHouseReplaceBinding> implements IBaseView {

    public static final String BUNDLE_KEY = "BUNDLE_KEY";
    public static final int MODEL_BROWSE = 1;
    public static final int MODEL_FAVORITES = 2;

    /**
     * Favourites unless the arguments say otherwise. It is decided once in initBundleData and must
     * not change later, because only the presenter for this mode exists.
     */
    private int model = MODEL_FAVORITES;
    private QueryCollectionPresenter queryCollectionPresenter;
    private QueryBrowsePresenter queryBrowsePresenter;
    private HouseReplacementAdapter<HouseCollectionItemResponse> adapter;
    /**
     * Refilled by each successful answer and exposed through getSelectList.
     */
    private final List<HouseCollectionItemResponse> selectList = new ArrayList<>();

    public static HouseReplaceFragment newInstance(Bundle bundle) {
        HouseReplaceFragment fragment = new HouseReplaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The houses offered here; the checked ones are those chosen to buy.
     */
    public List<HouseCollectionItemResponse> getSelectList() {
        // Returns the list itself, so callers see later reloads.
        return selectList;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_house_replace;
    }

    @Override
    protected void initBundleData() {
        if (getArguments() != null) {
            // A missing key also means favourites.
            model = getArguments().getInt(BUNDLE_KEY, MODEL_FAVORITES);
        }
        if (model == MODEL_BROWSE) {
            queryBrowsePresenter = new QueryBrowsePresenter(this, this);
            presentersList.add(queryBrowsePresenter);
        } else {
            queryCollectionPresenter = new QueryCollectionPresenter(this, this);
            presentersList.add(queryCollectionPresenter);
        }
    }

    @Override
    protected void initView() {
        adapter = new HouseReplacementAdapter<>(getContext());
        adapter.setShowCheck(true);
        binding.fragmentHouseReplaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentHouseReplaceList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyLoad() {
        // Each lazy load builds a fresh default PagingRequest.
        PagingRequest request = new PagingRequest();
        if (model == MODEL_BROWSE) {
            queryBrowsePresenter.queryCollection(request);
        } else {
            queryCollectionPresenter.queryCollection(request);
        }
    }

    @Override
    public void showResult(Object[] result) {
        String tag = (String) result[0];
        // Answers from either biz have the same shape; results with other tags are ignored.
        if (tag.equals(QueryCollectionBiz.class.getName()) || tag.equals(QueryBrowseBiz.class.getName())) {
            HouseCollectionResponse response = (HouseCollectionResponse) result[1];
            // Cleared before refilling, so a reload replaces the list rather than appending to it.
            selectList.clear();
            // A null answer or null rows leave the list empty, which brings up the empty status
            // below.
            if (response != null && response.getRows() != null) {
                for (HouseCollectionResponseItem item : response.getRows()) {
                    selectList.add(new HouseCollectionItemResponse(item.getHouseResource()));
                }
            }
            adapter.updateData(selectList);
            if (selectList.isEmpty()) {
                binding.fragmentHouseReplaceStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            } else {
                binding.fragmentHouseReplaceStatus.dismiss();
            }
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {
        // A failed reload keeps the houses already shown; the empty status appears only when there
        // is nothing to show.
        if (selectList.isEmpty()) {
            binding.fragmentHouseReplaceStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        }
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }
}
