/*
 * Drives the CMS home page. The constructor wires the city bar's three buttons to the view.
 * requestCMS loads the page template and, on success, shows it and starts one request per AGENT,
 * COMMUNITY_RECOMMEND or HOUSE_RECOMMEND floor. Each floor request saves its answer as JSON under
 * its SP key, then calls refreshFloors, which rebinds the whole home list so the providers read
 * the new data. Floor failures are silent through FloorCallback, so data saved by an earlier load
 * stays on screen.
 */
package com.garrilix.main.home.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.databinding.MainFragmentHomeBinding;
import com.garrilix.main.home.adaper.HomeNewAdapter;
import com.garrilix.main.home.biz.AgentMainRequestBiz;
import com.garrilix.main.home.biz.CMSBiz;
import com.garrilix.main.home.biz.HouseRecommendBiz;
import com.garrilix.main.home.biz.RecommendCommunityBiz;
import com.garrilix.main.home.request.CommunityRecommendRequest;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.home.response.CommunityRecommendResponse;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.main.home.view.IHomeView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

/**
 * The CMS home page: loads the page template, then the data of the floors that need the server
 * (gold-medal brokers, recommended communities, recommended houses). Like the template in
 * "sp.home.page", each floor's data is kept in SP ("sp.home.agent", "sp.home.community",
 * "sp.home.house"), where its provider reads it, so a cached page shows at once.
 */
public class HomePresenter extends BasePresenter<IHomeView, LifecycleProvider> {

    /**
     * These keys are shared with AgentProvider, CommunityRecommendProvider and
     * HouseRecommendProvider, which read them on every bind; renaming one side alone leaves that
     * floor reading the empty default.
     */
    public static final String SP_HOME_AGENT = "sp.home.agent";
    public static final String SP_HOME_COMMUNITY = "sp.home.community";
    public static final String SP_HOME_HOUSE = "sp.home.house";

    /**
     * Kept for refreshFloors, which needs the home list's adapter.
     */
    private final MainFragmentHomeBinding binding;

    public HomePresenter(IHomeView view, LifecycleProvider provider, Context context, MainFragmentHomeBinding binding) {
        super(view, provider);
        this.binding = binding;
        // Called once at construction, before any request.
        view.initImmersionBar();
        binding.homeLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the view detaches, so each listener checks getView()
                // before delegating.
                if (getView() != null) {
                    getView().onLocateClick();
                }
            }
        });
        binding.homeLocateChangeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().onLocateSwitch();
                }
            }
        });
        binding.homeLocateChangeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().onLocateSwitchDismiss();
                }
            }
        });
    }

    public void requestCMS(String template) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                // Index 1 of the callback's result array holds the parsed answer, as in every
                // callback here.
                CMSResponse response = (CMSResponse) result[1];
                // A null answer or floor list shows nothing and requests no floor, leaving the
                // page as it was.
                if (response == null || response.getCmsFloorModelList() == null) {
                    return;
                }
                // The whole array goes to the view, and floors are requested only after it is
                // shown.
                getView().showResult(result);
                requestFloors(response);
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new CMSBiz().request(template, rxCallback, getActivity());
    }

    /**
     * 金牌经纪人 for the AGENT floor.
     */
    public void requestAgent() {
        // Unlike the other floor requests, this one is public and saves result[1] whole, without a
        // null check.
        new AgentMainRequestBiz().request(getActivity(), new FloorCallback() {
            @Override
            public void onSuccess(Object[] result) {
                SPUtil.putData(SP_HOME_AGENT, GsonClient.toJson(result[1]));
                refreshFloors();
            }
        });
    }

    private void requestFloors(CMSResponse response) {
        // One request is made per matching floor: a template with two AGENT floors asks twice, and
        // the later answer overwrites the key. Other floor types need nothing beyond the template.
        for (CMSResponse.CmsFloorModelListBean floor : response.getCmsFloorModelList()) {
            if (HomeNewAdapter.AGENT.equals(floor.getCmsType())) {
                requestAgent();
            } else if (HomeNewAdapter.COMMUNITY_RECOMMEND.equals(floor.getCmsType())) {
                requestCommunity();
            } else if (HomeNewAdapter.HOUSE_RECOMMEND.equals(floor.getCmsType())) {
                requestHouse();
            }
        }
    }

    private void requestCommunity() {
        CommunityRecommendRequest request = new CommunityRecommendRequest();
        // Uses the saved city code, or "3301" when none is saved; requestHouse uses the same key
        // and default.
        request.setCityAreaCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        request.setType("TRANSPORTATION");
        new RecommendCommunityBiz().request(request, getActivity(), new FloorCallback() {
            @Override
            public void onSuccess(Object[] result) {
                CommunityRecommendResponse response = (CommunityRecommendResponse) result[1];
                // A null answer keeps the previously saved list and skips the refresh.
                if (response != null) {
                    SPUtil.putData(SP_HOME_COMMUNITY, GsonClient.toJson(response.getRows()));
                    refreshFloors();
                }
            }
        });
    }

    private void requestHouse() {
        SelectRequest request = new SelectRequest();
        request.setCityCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        new HouseRecommendBiz().request(request, getActivity(), new FloorCallback() {
            @Override
            public void onSuccess(Object[] result) {
                HouseRecommendResponse response = (HouseRecommendResponse) result[1];
                if (response != null) {
                    // getRows never returns null, so an answer without rows still saves an empty
                    // list, and the floor empties on refresh.
                    SPUtil.putData(SP_HOME_HOUSE, GsonClient.toJson(response.getRows()));
                    refreshFloors();
                }
            }
        });
    }

    /**
     * Binds the floors again so their providers show the data just kept.
     */
    private void refreshFloors() {
        RecyclerView.Adapter adapter = binding.homeList.getAdapter();
        // Skipped when the view is gone or the list has no adapter yet; notifyDataSetChanged
        // rebinds every floor, not only the one whose data changed.
        if (getView() != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A floor's data is extra: a failure leaves the floor as it was.
     */
    private abstract class FloorCallback extends HttpRxCallback {
        /**
         * Empty overrides mean no toast and no closeLoading for floor requests, so subclasses
         * implement only onSuccess.
         */
        @Override
        public void onError(String code, String error) {
        }

        @Override
        public void onCancel() {
        }
    }
}
