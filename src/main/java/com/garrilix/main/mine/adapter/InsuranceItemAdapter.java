/*
 * Shows insurance products as cards, capped at three rows by getRealItemCount. Each card loads its
 * image with Glide and shows the name and remark. The price is built as "¥<price> 起" with the
 * number enlarged. A tap first reports the product id through the optional presenter, then opens
 * the product URL in an H5 web view. setAddress stores the address and copies it into the request
 * object that the adapter keeps.
 */
package com.garrilix.main.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.presenter.InsuranceActionUploadPresenter;
import com.garrilix.housepub.request.UploadInsuranceActionRequest;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderInsuranceBinding;
import com.garrilix.main.mine.response.InsuranceResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.List;

/**
 * 保险推荐项
 */
public class InsuranceItemAdapter extends NBaseBindingAdapter<InsuranceResponse.ProductListBean, InsuranceItemAdapter.InsuranceHolder> {
    private static final String TAG = "InsuranceItemAdapter";
    /**
     * One request object per adapter; setAddress writes the address into it each time it is
     * called.
     */
    UploadInsuranceActionRequest request = new UploadInsuranceActionRequest();



    static class InsuranceHolder extends BaseBindingHolder<MainItemHolderInsuranceBinding> {
        public InsuranceHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    public InsuranceItemAdapter(Context context) {
        super(context);
    }
    public InsuranceItemAdapter(Context context, List<InsuranceResponse.ProductListBean> dataList) {
        super(context, dataList);
    }

    /**
     * Stays null until the setter is called; in that case clicks still open the product page but
     * skip the report.
     */
    private InsuranceActionUploadPresenter insuranceActionUploadPresenter;

    public void setInsuranceActionUploadPresenter(InsuranceActionUploadPresenter insuranceActionUploadPresenter) {
        this.insuranceActionUploadPresenter = insuranceActionUploadPresenter;
    }
    private String address;

    public void setAddress(String address) {
        this.address = address;
        // The address is copied into the request as well as stored in the field, so the request
        // always carries the latest value.
        request.setAddress(address);
    }
    @Override
    public void onBindData(@NonNull InsuranceHolder holder, InsuranceResponse.ProductListBean data, int position) {
        // The same placeholder is used while loading and on error, and the image is center-cropped
        // into the logo view.
        GlideApp.with(context).load(data.getDefaultImgUrl()).placeholder(R.mipmap.ic_place_holder_large).error(R.mipmap.ic_place_holder_large).centerCrop().into(holder.binding.itemInsuranceLogo);
        holder.binding.itemInsuranceName.setText(data.getProductName());
        holder.binding.itemInsuranceIntroduction.setText(data.getProductRemark());
        final String text = "¥" + data.getLowestPriceYuan() + " 起";
        SpannableString spannableString = new SpannableString(text);

        // The span runs from index 1 to length-2 (end exclusive), skipping the leading "¥" and the
        // trailing " 起". E.g. "¥199 起" has length 6, so the span covers 1..4, which is "199" at
        // 1.3 times the size.
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 1, text.length() - 2, 0);
        holder.binding.itemInsurancePrice.setText(spannableString);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The report is sent before the page opens, and only when a presenter has been
                // set.
                if (insuranceActionUploadPresenter != null) {
                    insuranceActionUploadPresenter.request(data.getId());
                }
                // The cast needs the adapter's context to be an Activity; any other context throws
                // ClassCastException on click.
                new WebViewBuilder.Builder((Activity) context).build().openH5(data.getProductUrl());

            }
        });

    }

    @Override
    public int getRealItemCount() {
        // A null list yields zero rows instead of throwing.
        if (dataList == null) return 0;
        // Caps the rows at three, e.g. five products show 3 cards and two products show 2.
        return Math.min(dataList.size(), 3);
    }

    @NonNull
    @Override
    public InsuranceHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params from it, while attachToRoot is false
        // because the RecyclerView attaches the row itself.
        MainItemHolderInsuranceBinding binding = MainItemHolderInsuranceBinding.inflate(LayoutInflater.from(context), parent, false);
        return new InsuranceHolder(binding);
    }


}
