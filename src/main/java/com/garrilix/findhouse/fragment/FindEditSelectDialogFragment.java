/*
 * A bottom-anchored, full-width dialog shows a four-column grid of EnumEntity labels and lets the
 * user toggle each label's selected flag. onLazyLoad reads the "listJsonStr" and "eventTag"
 * arguments, decodes the list with GsonClient and builds the adapter. Confirm posts the adapter's
 * whole list as a sticky EventBus message under eventTag and then dismisses. The list holds
 * selected and unselected items alike. Cancel only dismisses. Confirm reads mEditLabelAdapter and
 * eventTag, so it depends on onLazyLoad having run first.
 */
package com.garrilix.findhouse.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.adapter.FindDialogEditLabelAdapter;
import com.garrilix.findhouse.databinding.FindDialogFragmentFindEditSelectBinding;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.recyclerview.MenuDecoration;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FindEditSelectDialogFragment extends BaseDialogFragment<FindDialogFragmentFindEditSelectBinding> {

    private static final String TAG = "FindChooseAreaDialogFragment";
    /**
     * The labels decoded from the "listJsonStr" argument; the adapter is filled with this list,
     * and taps flip the select flag of the items in it.
     */
    private List<EnumEntity> mDataList;
    private FindDialogEditLabelAdapter mEditLabelAdapter;
    private int selectedNumber = 0;
    private String eventTag;
    private Dialog dialog;
    List<DistrictBean> mBusinessDistrictList;

    public List<DistrictBean> getBusinessDistrictList() {
        return mBusinessDistrictList;
    }

    public void setBusinessDistrictList(List<DistrictBean> mBusinessDistrictList) {
        this.mBusinessDistrictList = mBusinessDistrictList;
    }

    /**
     * The bundle should carry the "listJsonStr" and "eventTag" strings that onLazyLoad reads from
     * getArguments().
     */
    public static FindEditSelectDialogFragment newInstance(Bundle bundle) {
        FindEditSelectDialogFragment fragment = new FindEditSelectDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FindEditSelectDialogFragment newInstance() {
        FindEditSelectDialogFragment fragment = new FindEditSelectDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE,0);
    }

    @Override
    protected int getContentView() {
        return R.layout.find_dialog_fragment_find_edit_select;
    }

    @Override
    protected void initBundleData() {
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Touching outside does not close the dialog, so only the cancel and confirm buttons
            // dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The window background is fully transparent, so only the layout's own background is
            // drawn behind the content.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setWindowAnimations(R.style.find_dialog_style);
            // Clearing the decor padding lets the MATCH_PARENT width below reach both screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void initView() {

        // throttleFirst drops any further taps within one second of the first, and bindToLifecycle
        // ends the subscription with the fragment's lifecycle.
        RxView.clicks(binding.tvDialogCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> dismiss());
        RxView.clicks(binding.tvDialogConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> {
                    // Because the post is sticky, a subscriber that registers after the dialog is
                    // gone still gets the last list. Receivers must filter on isSelect()
                    // themselves.
                    EventBus.getDefault().postSticky(new EventMessage(eventTag,mEditLabelAdapter.getData()));
                    dismiss();
                });
    }

    @Override
    protected void initData() {

    }



    @Override
    public boolean registerEventBus() {
        // The fragment only posts events and never subscribes to them.
        return false;
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
        String listJsonStr = getArguments().getString("listJsonStr");
        eventTag = getArguments().getString("eventTag");
        mDataList = GsonClient.fromJson2List(listJsonStr, EnumEntity.class, -1);
        // Four columns; for example, ten labels fill rows of 4, 4 and 2.
        binding.findEditRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spacing of 4dp is converted to pixels for the current screen density in both directions.
        binding.findEditRecycleView.addItemDecoration(new MenuDecoration(getContext(),
                Utils.dp2px(getContext(), 4.0f), Utils.dp2px(getActivity(), 4.0f)));
        mEditLabelAdapter = new FindDialogEditLabelAdapter(mContext);
        binding.findEditRecycleView.setAdapter(mEditLabelAdapter);
        mEditLabelAdapter.updateData(mDataList);
        mEditLabelAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag is flipped on the adapter's own data object, so confirm later sends
                // this changed state. notifyItemChanged redraws only the tapped cell.
                boolean selected = mEditLabelAdapter.getData().get(position).isSelect();
                mEditLabelAdapter.getData().get(position).setSelect(!selected);

                mEditLabelAdapter.notifyItemChanged(position);
            }
        });
    }
}
