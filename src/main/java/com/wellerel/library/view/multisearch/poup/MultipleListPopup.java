/*
 * Shows a search filter popup whose layout depends on the data provider's current model: a single
 * sort list, a three-level area list, or a general filter list with reset and confirm buttons.
 * MultiplePresenter routes button and background taps back into onConfirm, onReset and
 * parentClick, which write the edited entries into the provider, notify the Builder callbacks,
 * refresh the title view and dismiss. The entries are snapshotted before editing, and the dismiss
 * listener restores that snapshot and the confirmed prices unless confirm or reset set
 * clickControl first. The Builder must carry a provider and a value list before create(), since
 * construction reads both at once.
 */
package com.wellerel.library.view.multisearch.poup;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.databinding.ItemViewMultiplePopupwindowBinding;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.popup.BasePopupWindow;
import com.wellerel.library.popup.Params;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.MultipleTitleView;
import com.wellerel.library.view.multisearch.adapter.AreaAdapter;
import com.wellerel.library.view.multisearch.adapter.MultipleAdapter;
import com.wellerel.library.view.multisearch.adapter.SortAdapter;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.ArrayList;
import java.util.List;

public class MultipleListPopup extends BasePopupWindow implements IMultipleView {
    private static final String TAG = "MultipleListPopup";
    private Builder builder;
    private ItemViewMultiplePopupwindowBinding binding;
    private MultiplePresenter multiplePresenter;
    private MultipleAdapter multiSearchAdapter;
    private AreaAdapter firstAdapter;
    private AreaAdapter secondAdapter;
    private AreaAdapter thirdAdapter;
    private SortAdapter sortAdapter;
    private Context context;
    /**
     * Set to true by onConfirm and onReset just before dismiss, so the dismiss listener knows not
     * to roll back the edits.
     */
    private boolean clickControl = false;
    /**
     * Snapshot of the entries as they were on opening. It stays empty in sort mode, which never
     * fills it.
     */
    private List<SearchEntity> beforeList = new ArrayList<>();
    /**
     * Second-level index last tapped while the first-level entry named "地铁" was current.
     */
    private int subwayItem = 0;
    /**
     * Second-level index last tapped while the first-level entry named "区域" was current.
     */
    private int areaItem = 0;
    /**
     * Name of the first-level entry last tapped. secondListClick compares it to choose which index
     * field to record.
     */
    private String currentItem = "";

    /**
     * The super call comes first, then the content view is built straight away, so every Builder
     * field read by initView must already be set.
     */
    public MultipleListPopup(Context context, Builder builder) {
        super(context, builder);
        this.builder = builder;
        this.context = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        initView();
        // Runs after initView because the binding it passes is created there.
        setContentView(binding.getRoot());
    }


    private void initView() {
        binding = ItemViewMultiplePopupwindowBinding.inflate(LayoutInflater.from(context), null, false);
        multiplePresenter = new MultiplePresenter(this, binding);
        binding.multipleSubmitReset.setOnClickListener(multiplePresenter);
        binding.multipleSubmitConfirm.setOnClickListener(multiplePresenter);
        binding.multipleParent.setOnClickListener(multiplePresenter);
        binding.multipleSecondList.setVisibility(View.GONE);
        binding.multipleThirdList.setVisibility(View.GONE);
        binding.multipleFirstList.setLayoutManager(new LinearLayoutManager(context));
        binding.multipleSecondList.setLayoutManager(new LinearLayoutManager(context));
        // Model 4 gets the sort list, models 5 and 8 get the three-level area lists, and any other
        // model gets the general filter list.
        if (builder.dataProvider.getCurrentModel() == 4) {
            initSortView();
        } else if (builder.dataProvider.getCurrentModel() == 5 || builder.dataProvider.getCurrentModel() == 8) {
            initAreaView();
        } else {
            initNormalView();
        }
        setOnAttach(builder.onAttach);
        // Dismissal without confirm or reset undoes the session. The entry list goes back to the
        // snapshot, and the working min and max prices and their texts go back to the last
        // confirmed values.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!clickControl) {
                    builder.dataProvider.updateList(beforeList);
                    builder.dataProvider.setMaxPrice(builder.dataProvider.getConfirmMaxPrice());
                    builder.dataProvider.setMinPrice(builder.dataProvider.getConfirmMinPrice());
                    builder.dataProvider.setMaxPriceText(builder.dataProvider.getMaxConfirmPriceText());
                    builder.dataProvider.setMinPriceText(builder.dataProvider.getMinConfirmPriceText());
                    // 还原价格
                }
                // Always receives builder.request, even after confirm, where onConfirm was handed
                // the provider's selected request instead.
                if (builder.onDismiss != null) {
                    builder.onDismiss.onDismiss(builder.request);
                }
            }
        });
    }

    private void initAreaView() {
        final List<SearchEntity> list = builder.list;
        // Taken before any adapter can change the entries, by a JSON round trip through
        // GsonClient. The dismiss listener hands this snapshot to updateList when the user leaves
        // without confirming.
        beforeList = GsonClient.fromJson2List(GsonClient.toJson(builder.list), SearchEntity.class, -1);
        ConstraintLayout.LayoutParams firstLayout = (ConstraintLayout.LayoutParams) binding.multipleFirstList.getLayoutParams();
        binding.multipleFirstList.setBackgroundColor(Color.parseColor("#F7F7F7"));
        firstAdapter = new AreaAdapter(context);
        firstAdapter.setLevel(1);
        binding.multipleFirstList.setAdapter(firstAdapter);
        firstAdapter.updateData(list);
        firstAdapter.setOnItemClickListener(firstListClick);
        binding.multipleSecondList.setVisibility(View.VISIBLE);
        binding.multipleSecondList.setBackgroundColor(Color.parseColor("#F7F7F7"));
        secondAdapter = new AreaAdapter(context);
        secondAdapter.setLevel(2);
        secondAdapter.setOnItemClickListener(secondListClick);
        binding.multipleSecondList.setAdapter(secondAdapter);
        // The second list starts with the children of the first selected first-level entry. If
        // none is selected, it stays empty until a first-level tap.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                secondAdapter.updateData(list.get(i).getChildList());
                break;
            }
        }
        binding.multipleThirdList.setVisibility(View.VISIBLE);
        binding.multipleThirdList.setBackgroundResource(R.color.white);
        thirdAdapter = new AreaAdapter(context);
        thirdAdapter.setLevel(5);
        binding.multipleThirdList.setAdapter(thirdAdapter);
        // Only the first selected first-level entry is searched. Within it the inner loop does not
        // stop, so if several second-level children are selected, the last one decides what the
        // third list shows.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                for (int j = 0; j < list.get(i).getChildList().size(); j++) {
                    if (list.get(i).getChildList().get(j).isSelect()) {
                        thirdAdapter.updateData(list.get(i).getChildList().get(j).getChildList());
                    }
                }
                break;
            }
        }
        ConstraintLayout.LayoutParams multipleSubmitParentLayoutParams = (ConstraintLayout.LayoutParams) binding.multipleSubmitParent.getLayoutParams();
        // -1 clears the bottom constraint of the submit bar, and a height of -2 makes the first
        // list wrap its content.
        multipleSubmitParentLayoutParams.bottomToBottom = -1;
        firstLayout.height = -2;
        binding.multipleSubmitParent.setLayoutParams(multipleSubmitParentLayoutParams);
        binding.multipleFirstList.setLayoutParams(firstLayout);

        // With three or fewer first-level entries, all three lists get a fixed 240dp height,
        // replacing the wrap-content height set just above.
        if (builder.list.size() <= 3) {
            ConstraintLayout.LayoutParams firstLayout2 = (ConstraintLayout.LayoutParams) binding.multipleFirstList.getLayoutParams();
            firstLayout2.height = Utils.dp2px(context, 240);
            binding.multipleFirstList.setLayoutParams(firstLayout2);
            ConstraintLayout.LayoutParams secondLayout = (ConstraintLayout.LayoutParams) binding.multipleSecondList.getLayoutParams();
            secondLayout.height = Utils.dp2px(context, 240);
            binding.multipleSecondList.setLayoutParams(secondLayout);
            ConstraintLayout.LayoutParams thirdLayout = (ConstraintLayout.LayoutParams) binding.multipleThirdList.getLayoutParams();
            thirdLayout.height = Utils.dp2px(context, 240);
            binding.multipleThirdList.setLayoutParams(thirdLayout);

        }
        // For model 8 this listener replaces secondListClick, so second-level taps no longer reach
        // the third list.
        if (builder.dataProvider.getCurrentModel() == 8) {
            secondAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {


                    // Clears the selection of entries other than the tapped one, then redraws. The
                    // loop stops early if it reaches the tapped entry while that entry is
                    // selected, leaving any later entries as they are.
                    for (int i = 0; i < secondAdapter.getData().size(); i++) {
                        if (secondAdapter.getData().get(i).isSelect()) {
                            if (position == i) {
                                break;
                            }
                            secondAdapter.getData().get(i).setSelect(false);
                            if (position == i) {
                                secondAdapter.getData().get(position).setSelect(true);
                            }
                        }
                    }
                    secondAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A first-level tap resets every child and grandchild under the tapped entry, so that only
     * entries named "不限" are selected. The reset children go to the second list.
     */
    private NBaseBindingAdapter.OnItemClickListener firstListClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Recorded so a later second-level tap can tell "区域" from "地铁" by name.
            currentItem = firstAdapter.getItem(position).getName();
            Log.d(TAG, "onItemClick: " + currentItem);
            List<SearchEntity> list = firstAdapter.getItem(position).getChildList();
            // Only the "不限" entries stay selected when switching the first level
            for (SearchEntity searchEntity :
                    list) {
                if (searchEntity.getName().equals("不限")) {
                    searchEntity.setSelect(true);
                } else {
                    searchEntity.setSelect(false);
                }
                for (SearchEntity childEntity :
                        searchEntity.getChildList()) {
                    if (childEntity.getName().equals("不限"))
                        childEntity.setSelect(true);
                    else
                        childEntity.setSelect(false);
                }
            }
            secondAdapter.updateData(list);
            // Emptied because no second-level entry has been picked yet under the new first-level
            // choice.
            thirdAdapter.updateData(null);
        }
    };
    /**
     * A second-level tap records its index for the current first-level name, then shows the tapped
     * entry's children in the third list.
     */
    private final NBaseBindingAdapter.OnItemClickListener secondListClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            if (currentItem.equals("区域"))
                areaItem = position;
            else if (currentItem.equals("地铁"))
                subwayItem = position;

            // True when at least one child other than "不限" is selected. Without such a child, the
            // first "不限" child is selected, so the third list never opens with nothing chosen.
            boolean hasSelect = false;
            for (SearchEntity searchEntity :
                    secondAdapter.getItem(position).getChildList()) {
                if (searchEntity.isSelect() && !searchEntity.getName().equals("不限"))
                    hasSelect = true;
            }

            if (!hasSelect) {
                // Nothing specific selected: fall back to the first "不限" entry
                for (SearchEntity searchEntity :
                        secondAdapter.getItem(position).getChildList()) {
                    if (searchEntity.getName().equals("不限")) {
                        searchEntity.setSelect(true);
                        break;
                    }
                }
                thirdAdapter.updateData(secondAdapter.getItem(position).getChildList());
                return;
            }
            thirdAdapter.updateData(secondAdapter.getItem(position).getChildList());

        }
    };

    /**
     * In sort mode one full-width list applies a choice at once. The submit bar is hidden, and
     * each tap updates the title, the request and the confirm callback before dismissing.
     */
    private void initSortView() {
        ConstraintLayout.LayoutParams firstLayout = (ConstraintLayout.LayoutParams) binding.multipleFirstList.getLayoutParams();
        firstLayout.matchConstraintPercentWidth = 1f;
        binding.multipleFirstList.setPadding(0, Utils.dp2px(context, 10), 0, Utils.dp2px(context, 21));
        firstLayout.height = -2;
        firstLayout.bottomToTop = -1;
        binding.multipleFirstList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        sortAdapter = new SortAdapter(context);
        binding.multipleFirstList.setAdapter(sortAdapter);
        // The sort options are the children of the first entry in the provider's model-4 data
        // list, so that list must not be empty.
        sortAdapter.updateData(builder.dataProvider.getDataList(4).get(0).getChildList());
        Log.d(TAG, "initSortView: " + sortAdapter.getItemCount());
        binding.multipleSubmitParent.setVisibility(View.GONE);
        sortAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d(TAG, "onItemClick: " + sortAdapter.getItem(position).getOrderBy() + " " + sortAdapter.getItem(position).getSort());
                Log.d(TAG, "onItemClick: " + builder.request);
                // Only the first title entry with view type 4 is updated. Position 0 puts it back
                // to the unselected "排序" label, and any other position marks it selected and shows
                // the option's name.
                for (MultipleTitleEntity titleEntity :
                        builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel())) {
                    if (titleEntity.getViewType()!=4)
                        continue;
                    if (position==0){
                        titleEntity.setSelect(false);
                        titleEntity.setHaveData(false);
                        titleEntity.setValue("排序");
                    }else {
                        titleEntity.setSelect(true);
                        titleEntity.setHaveData(true);
                        titleEntity.setValue(sortAdapter.getItem(position).getName());
                    }
                    break;
                }


                // The request's order fields are written before onConfirm runs, so the callback
                // sees the new sort.
                if (builder.request != null) {
                    builder.request.setOrderBy(sortAdapter.getItem(position).getOrderBy());
                    builder.request.setSort(sortAdapter.getItem(position).getSort());
                }

                if (builder.onConfirm != null) {
                    builder.onConfirm.onClick(builder.request);
                }
                // clickControl stays false on this path, so the dismiss listener still runs its
                // restore step with beforeList.
                dismiss();
            }
        });

    }

    /**
     * The general filter view shows all entries in one padded, full-width list from
     * MultipleAdapter, with the submit bar below.
     */
    private void initNormalView() {
        ConstraintLayout.LayoutParams firstLayout = (ConstraintLayout.LayoutParams) binding.multipleFirstList.getLayoutParams();
        firstLayout.matchConstraintPercentWidth = 1f;
        binding.multipleFirstList.setPadding(Utils.dp2px(context, 16), 0, Utils.dp2px(context, 16), 0);
        binding.multipleFirstList.setBackgroundColor(Color.WHITE);
        multiSearchAdapter = new MultipleAdapter(context, builder.dataProvider.getCurrentModel(), builder.dataProvider);
        binding.multipleFirstList.setAdapter(multiSearchAdapter);
        multiSearchAdapter.updateData(builder.list);
        beforeList = GsonClient.fromJson2List(GsonClient.toJson(builder.list), SearchEntity.class, -1);
        ConstraintLayout.LayoutParams multipleSubmitParentLayoutParams = (ConstraintLayout.LayoutParams) binding.multipleSubmitParent.getLayoutParams();

        // For model 3 the submit bar is pinned to multipleSubmitLine, and a height of 0 stretches
        // the list to fill its constraints. Other models let the list wrap its content.
        if (builder.dataProvider.getCurrentModel() == 3) {
            multipleSubmitParentLayoutParams.bottomToBottom = binding.multipleSubmitLine.getId();
            firstLayout.height = 0;
        } else {
            firstLayout.height = -2;
        }
        binding.multipleSubmitParent.setLayoutParams(multipleSubmitParentLayoutParams);
        binding.multipleFirstList.setLayoutParams(firstLayout);
    }

    /**
     * Rejects the prices, validates and saves the adapter data, reports the selected request, then
     * refreshes the title view.
     */
    @Override
    public void onConfirm() {
        // A max price of 0 means no upper bound. For example, min 500 with max 0 passes, while min
        // 500 with max 300 shows the toast and keeps the popup open, still restoring on dismissal.
        if (builder.dataProvider.getMaxPrice() < builder.dataProvider.getMinPrice() && builder.dataProvider.getMaxPrice() != 0) {
            Toasts.showToast(context, "最高价不能小于最低价");
            return;
        }
        // Set before dismiss so the dismiss listener keeps the saved edits.
        clickControl = true;
        // At most one of these adapters exists for a given model; the sort model creates neither,
        // so only the provider's request is reported.
        if (multiSearchAdapter != null) {
            builder.dataProvider.updateList(multiSearchAdapter.getData());
        }
        if (firstAdapter != null) {
            builder.dataProvider.updateList(firstAdapter.getData());
        }
        builder.onConfirm.onClick(builder.dataProvider.getSelectedRequest());
        if (builder.multipleTitleView != null) {
            // A title list of exactly four entries goes through setDataThree. Any other size uses
            // setData.
            if (builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()).size() == 4) {
                builder.multipleTitleView.setDataThree(builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()));
            } else
                builder.multipleTitleView.setData(builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()));
        }
        dismiss();
    }

    /**
     * Lets the provider reset the current model, passes the resulting request to onReset,
     * refreshes the title view and dismisses. clickControl is set first, so the snapshot is not
     * put back over the reset.
     */
    @Override
    public void onReset() {
        clickControl = true;
        builder.onReset.onClick(builder.dataProvider.reset(builder.dataProvider.getCurrentModel()));
        if (builder.multipleTitleView != null) {
            if (builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()).size() == 4) {
                builder.multipleTitleView.setDataThree(builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()));
            } else
                builder.multipleTitleView.setData(builder.dataProvider.getTitleList(builder.dataProvider.getCurrentModel()));
        }
        dismiss();
    }

    /**
     * A tap on the popup's background closes it like any other dismissal, rolling back unconfirmed
     * edits.
     */
    @Override
    public void parentClick() {
        Log.d(TAG, "parentClick: ");
        dismiss();
    }

    /**
     * Carries the data and callbacks for one popup; create() passes this same Builder to the
     * popup. onConfirm and onReset are called without null checks in onConfirm and onReset, so the
     * filter views need both.
     */
    public static class Builder extends Params {
        public IDataProvider dataProvider;
        public List<SearchEntity> list;
        public SelectRequest request;
        public OnClick onReset;
        public OnClick onConfirm;

        public Context context;
        public OnDismiss onDismiss;
        public BasePopupWindow.OnAttach onAttach;
        public MultipleTitleView multipleTitleView;
        public View anchorView;
        public OnItemClickListener onItemClickListener;
        private int column;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProvider(IDataProvider dataProvider) {
            this.dataProvider = dataProvider;
            return this;
        }

        public Builder setValue(List<SearchEntity> value) {
            this.list = value;
            return this;
        }

        public Builder setRequest(SelectRequest request) {
            this.request = request;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setMultipleTitleView(MultipleTitleView multipleTitleView) {
            this.multipleTitleView = multipleTitleView;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setOnReset(OnClick onReset) {
            this.onReset = onReset;
            return this;
        }

        public Builder setOnConfirm(OnClick onConfirm) {
            this.onConfirm = onConfirm;
            return this;
        }

        public Builder setOnDismiss(OnDismiss onDismiss) {
            this.onDismiss = onDismiss;
            return this;
        }

        public Builder setOnAttach(BasePopupWindow.OnAttach onAttach) {
            this.onAttach = onAttach;
            return this;
        }

        public Builder setColumn(int column) {
            this.column = column;
            return this;
        }

        public MultipleListPopup create() {
            return new MultipleListPopup(context, this);
        }
    }

    public interface OnClick {
        void onClick(SelectRequest request);
    }

    public interface OnDismiss {
        void onDismiss(SelectRequest request);
    }
}
