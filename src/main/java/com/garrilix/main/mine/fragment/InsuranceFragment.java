/*
 * Lists insurance products of one type. initBundleData reads the type and creates the presenter,
 * initView sets up the list, and initData requests the type. setType requests again later. Results
 * come back through showResult, which fills the adapter.
 */
package com.garrilix.main.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentInsuranceBinding;
import com.garrilix.main.mine.adapter.InsuranceItemAdapter;
import com.garrilix.main.mine.biz.InsuranceBiz;
import com.garrilix.main.mine.presenter.InsuranceRecommendPresenter;
import com.garrilix.main.mine.response.InsuranceResponse;

/**
 * 保险推荐 of the assets page: the products of the type chosen on its tabs (argument
 * "Insurance_key": "" recommended, PROPERTY, LEASE, ACCIDENT; "position": the tab).
 */
public class InsuranceFragment extends BaseFragment<MainFragmentInsuranceBinding> {

    private InsuranceRecommendPresenter insuranceRecommendPresenter;
    private InsuranceItemAdapter insuranceItemAdapter;
    private String type = "";
    private int position;

    public static InsuranceFragment newInstance(Bundle bundle) {
        InsuranceFragment fragment = new InsuranceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_insurance;
    }

    @Override
    protected void initBundleData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A type given through setType before this point is overwritten when the arguments
            // carry the key. Without arguments, the default "" stays.
            type = arguments.getString("Insurance_key", type);
            position = arguments.getInt("position", position);
        }
        insuranceRecommendPresenter = new InsuranceRecommendPresenter(this, this);
        // The presenter is registered in presentersList as well as held in the field, which is
        // what initData and setType call.
        presentersList.add(insuranceRecommendPresenter);
    }

    @Override
    protected void initView() {
        insuranceItemAdapter = new InsuranceItemAdapter(getActivity());
        binding.insuranceList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.insuranceList.setAdapter(insuranceItemAdapter);
    }

    @Override
    protected void initData() {
        insuranceRecommendPresenter.request(type);
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Shows the products of another type.
     */
    public void setType(String type) {
        this.type = type;
        // Before initBundleData the presenter is null, so an early call only stores the type.
        // initData then requests it, unless the arguments replace it first.
        if (insuranceRecommendPresenter != null) {
            insuranceRecommendPresenter.request(type);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showResult(Object[] result) {
        // Only results tagged with InsuranceBiz's class name and carrying a non-null payload are
        // used. Other results reaching this view are ignored.
        if (InsuranceBiz.class.getName().equals(result[0]) && result[1] != null) {
            insuranceItemAdapter.updateData(((InsuranceResponse) result[1]).getProductList());
        }
    }
}
