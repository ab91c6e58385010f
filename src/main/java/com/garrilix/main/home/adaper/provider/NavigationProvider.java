/*
 * Binds the home page's menu floor into a five-column grid whose cells come from the floor's
 * content list. A tapped cell becomes a CMSHelper.jump call carrying that cell's type, name and
 * link, except that HELP_FIND_HOUSE entries jump with only their type. The class also serves as
 * the view of a FindHouseConditionPresenter, showing and dismissing a wait dialog on the hosting
 * activity through the IBaseView callbacks.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.R;
import com.garrilix.main.home.presenter.FindHouseConditionPresenter;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.main.adapter.HomeMenuAdapter;
import com.garrilix.main.widget.CMSHelper;
import com.garrilix.main.widget.MenuDecoration;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.BaseBindingAdapter;

/**
 * 首页菜单
 */
public class NavigationProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> implements IBaseView {

    private static final String TAG = "MenuProvider";

    private FindHouseConditionPresenter findHouseConditionPresenter = new FindHouseConditionPresenter(this, null);

    @Override
    public int getItemViewType() {
        // The host multi-item adapter routes floors to this provider by this value. The providers
        // here return 1, 3 and 4, so each value must stay distinct.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_holder_home_navigation;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.home_navigation);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        // convert runs again every time a recycled holder is rebound, and that reuses the same
        // RecyclerView. Without this check, each rebind would stack another MenuDecoration and the
        // spacing between cells would keep growing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MenuDecoration(getContext(), 5));
        }
        // A fresh adapter is built on every bind, so the grid always reflects the entries of the
        // floor currently being bound rather than a recycled one.
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(getContext(), item.getCmsFloorContentModelList());
        recyclerView.setAdapter(homeMenuAdapter);

        homeMenuAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean bean
                        = (CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean) homeMenuAdapter.getItem(position);

                // For HELP_FIND_HOUSE only the type is forwarded, and the name and link go as
                // empty strings. Every other type forwards all three fields unchanged.
                if (bean.getType().equals("HELP_FIND_HOUSE")) {
                    // The cast requires the provider's context to be an Activity; any other
                    // context makes the click throw ClassCastException.
                    CMSHelper.jump("HELP_FIND_HOUSE", "", "", (Activity) context);
                } else {
                    CMSHelper.jump(bean.getType(),
                            bean.getName(),
                            bean.getLinkUrl(),
                            (Activity) context);
                }
            }
        });
    }

    @Override
    public void showLoading(String message) {
        // The dialog is attached to the provider's context, which must be an AppCompatActivity for
        // this cast to succeed.
        WaitDialog.show(((AppCompatActivity) getContext()), message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showErrorResult(String action, String message) {

    }

    @Override
    public void showResult(Object[] objects) {

    }

}
