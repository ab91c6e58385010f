/*
 * Fills list rows for recommended insurance products: each row shows a product remark, a name, a
 * logo and a price line. The base adapter calls onCreateHolder to inflate a row binding and
 * onBindData to fill it from one InsuranceListResponse. The holder only carries that binding. The
 * logo is loaded with Glide into a target whose width and height are both imageWidth.
 */
package com.garrilix.housepub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.garrilix.housepub.databinding.InsuranceRecommendItemBinding;
import com.garrilix.housepub.response.InsuranceListResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;

import java.util.List;

public class HousePubInsuranceAdapter extends NBaseBindingAdapter<InsuranceListResponse, HousePubInsuranceAdapter.InsuranceHolder> {
    public HousePubInsuranceAdapter(Context context) {
        super(context);
    }

    public HousePubInsuranceAdapter(Context context, List<InsuranceListResponse> dataList) {
        super(context, dataList);
    }

    /**
     * Each of the four views it uses is set on every bind, including in the no-URL and no-price
     * branches, so a recycled row never keeps the logo or price of its earlier item. Glide uses
     * the same placeholder as the error image, so a failed load looks the same as a missing URL.
     */
    @Override
    public void onBindData(InsuranceHolder holder, InsuranceListResponse data, int position) {
        Log.i("bind", "bind data");
        // Both texts come straight from the response. TextView shows a null value as empty text.
        holder.binding.tvDesc.setText(data.getProductRemark());
        holder.binding.tvInsuranceName.setText(data.getProductName());
        // The logo is loaded only when a URL is present. Otherwise the request is skipped and the
        // placeholder is shown.
        if (!TextUtils.isEmpty(data.getDefaultImgUrl()))
            GlideApp.with(context).load(data.getDefaultImgUrl())
                    .placeholder(R.mipmap.ic_place_holder_large)
                    .error(R.mipmap.ic_place_holder_large)
                    .into(new SimpleTarget(holder.binding.ivInsuranceLogo,imageWidth, imageWidth));
        else
            holder.binding.ivInsuranceLogo.setImageResource(R.mipmap.ic_place_holder_large);
        // The price line is filled only when a lowest price exists, and cleared otherwise. The
        // text is the yuan value after "¥ " with a space, e.g. "¥ 99".
        if(data.getLowestPrice() != null)
            holder.binding.tvPriceSuggestion.setText("¥ "+ data.getLowestPriceYuan());
        else
            holder.binding.tvPriceSuggestion.setText("");


    }

    /**
     * attachToParent is false because the list attaches the row itself; passing parent still lets
     * the row's layout params resolve against it.
     */
    @Override
    public InsuranceHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new InsuranceHolder(InsuranceRecommendItemBinding.inflate(LayoutInflater.from(context),
                parent,false));
    }

    /**
     * Overrides the base adapter's image width fraction. onBindData passes imageWidth as both
     * width and height of the logo target.
     */
    @Override
    public float setImageWidthProportion() {
        return 0.21866667f;
    }

    /**
     * Holder that only keeps the inflated binding; onBindData reaches the row's views through
     * holder.binding.
     */
    static class InsuranceHolder extends BaseBindingHolder<InsuranceRecommendItemBinding> {

        public InsuranceHolder(ViewBinding binding) {
            super(binding);
        }
    }

}
