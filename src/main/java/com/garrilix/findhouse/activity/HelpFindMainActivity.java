/*
 * Screen that gathers the home-finding answers, builds QueryConditions from them and shows the
 * communities that FindHouseMainPresenter returns. The options arrive through two callbacks:
 * getRestricts brings rooms, prices and districts, and showResult brings purposes and last time's
 * conditions. applyLastConditions runs after each callback but acts only once both have arrived.
 * Each option list goes to its dialog fragment as a JSON string, and chosen lists come back as
 * sticky EventBus messages whose target onEvent matches to replace the stored list and its label.
 * Votes take the same event route to the presenter and return through refreshRecycleviewVote.
 */
package com.garrilix.findhouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.adapter.FindHouseLocationAdapter;
import com.garrilix.findhouse.adapter.FindHouseMainAdapter;
import com.garrilix.findhouse.databinding.FindActivityHelpFindMainBinding;
import com.garrilix.findhouse.fragment.FindChooseAreaDialogFragment;
import com.garrilix.findhouse.fragment.FindEditSelectDialogFragment;
import com.garrilix.findhouse.model.biz.QueryFindMainGetRestrictsBiz;
import com.garrilix.findhouse.model.presenter.FindHouseMainPresenter;
import com.garrilix.findhouse.model.request.LocalChangeVoteRequest;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.garrilix.findhouse.model.response.FindSearchRestrictsResponse;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.garrilix.findhouse.model.response.QueryConditions;
import com.garrilix.findhouse.model.view.IFindHouseMainView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.utils.GsonClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮我找房: asks where to live (business districts), the budget, the rooms and the buying purpose,
 * and lists the communities the server recommends for the answers. The answers given last time
 * come back with the conditions and are shown with their recommendations.
 */
public class HelpFindMainActivity extends BaseActivity<FindActivityHelpFindMainBinding> implements IFindHouseMainView {

    /**
     * Each tag names both the select dialog's fragment and the event target under which onEvent
     * expects that list back.
     */
    private static final String EVENT_BUDGET = "VALUE_FIND_HOUSE_BUDGET";
    private static final String EVENT_UNIT_TYPE = "VALUE_FIND_HOUSE_UNIT_TYPE";
    private static final String EVENT_PREFERENCE = "VALUE_FIND_HOUSE_PREFERENCE";

    private FindHouseMainPresenter presenter;
    private FindHouseLocationAdapter locationAdapter;
    private FindHouseMainAdapter recommendAdapter;

    /**
     * These lists stay null until the callbacks fill them, and null means not loaded: the select
     * rows then do nothing and the location row asks again.
     */
    private List<DistrictBean> districtList;
    private List<EnumEntity> roomList;
    private List<EnumEntity> priceList;
    private List<EnumEntity> preferenceList;
    /**
     * The answers of last time, applied once both the options and the conditions are in.
     */
    private QueryConditions lastConditions;

    @Override
    protected int getContentViewId() {
        return R.layout.find_activity_help_find_main;
    }

    @Override
    protected void initBundleData() {
        presenter = new FindHouseMainPresenter(this, this);
        presentersList.add(presenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.titleBar);

        binding.findLocationRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        locationAdapter = new FindHouseLocationAdapter(this, new ArrayList<>());
        binding.findLocationRecycleView.setAdapter(locationAdapter);

        binding.findRecommendRecycleView.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new FindHouseMainAdapter(this, new ArrayList<>());
        binding.findRecommendRecycleView.setAdapter(recommendAdapter);

        binding.findLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the districts are asked for again when they did not come
                if (districtList == null) {
                    presenter.queryLocations(true);
                } else {
                    showAreaDialog();
                }
            }
        });
        binding.findBudgetLayout.setOnClickListener(v -> showSelectDialog(priceList, EVENT_BUDGET));
        binding.findUnitTypeLayout.setOnClickListener(v -> showSelectDialog(roomList, EVENT_UNIT_TYPE));
        binding.findPreferenceLayout.setOnClickListener(v -> showSelectDialog(preferenceList, EVENT_PREFERENCE));
        binding.findSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter.queryExchangeGoodHouseRestrict();
        // Both lookups start together, and the code below copes with their callbacks arriving in
        // either order.
        presenter.queryLocations(false);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    private void showAreaDialog() {
        Bundle bundle = new Bundle();
        // The list travels as a JSON string, so the dialog works on its own copy and districtList
        // changes only when an event hands a list back.
        bundle.putString("listJsonStr", GsonClient.toJson(districtList));
        FindChooseAreaDialogFragment.newInstance(bundle).show(getSupportFragmentManager(), "FindChooseAreaDialogFragment");
    }

    private void showSelectDialog(List<EnumEntity> list, String eventTag) {
        if (list == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("listJsonStr", GsonClient.toJson(list));
        bundle.putString("eventTag", eventTag);
        FindEditSelectDialogFragment.newInstance(bundle).show(getSupportFragmentManager(), eventTag);
    }

    /**
     * The dialogs' choices and the votes of the recommendation cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        // EventBus keeps one sticky event per class, so the latest EventMessage is replayed on
        // registration. Each matched branch removes it so it is not handled again on the next
        // registration, while unmatched targets stay sticky.
        String target = message.getTarget();
        if ("VALUE_FIND_HOUSE_PASS_EDIT_LOCATION_INFO".equals(target)) {
            EventBus.getDefault().removeStickyEvent(message);
            districtList = (List<DistrictBean>) message.getValue();
            showLocations();
        } else if (EVENT_BUDGET.equals(target)) {
            EventBus.getDefault().removeStickyEvent(message);
            priceList = (List<EnumEntity>) message.getValue();
            binding.findBudgetValue.setText(selectedNames(priceList, "不限"));
        } else if (EVENT_UNIT_TYPE.equals(target)) {
            EventBus.getDefault().removeStickyEvent(message);
            roomList = (List<EnumEntity>) message.getValue();
            binding.findUnitTypeValue.setText(selectedNames(roomList, "不限"));
        } else if (EVENT_PREFERENCE.equals(target)) {
            EventBus.getDefault().removeStickyEvent(message);
            preferenceList = (List<EnumEntity>) message.getValue();
            binding.findPreferenceValue.setText(selectedNames(preferenceList, "不限"));
        } else if ("VALUE_CHANGE_VOTE".equals(target)) {
            EventBus.getDefault().removeStickyEvent(message);
            // The event was already removed, so a vote made while logged out is dropped, not
            // replayed after login.
            if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                ARouter.getInstance().build("/app/app_login").navigation();
                return;
            }
            presenter.changeVoteRequest((LocalChangeVoteRequest) message.getValue());
        }
    }

    /**
     * Flattens the selected children of every district into the strip and the label. A '不限' child
     * shows its district's name, so district A with '不限' and district B with X and Y chosen reads
     * 'A、X、Y'. Callers set districtList first, because it is not null-checked here.
     */
    private void showLocations() {
        List<DistrictChildBean> selected = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (DistrictBean district : districtList) {
            for (DistrictChildBean child : district.getSelectedChildren()) {
                selected.add(child);
                if (names.length() > 0) {
                    names.append("、");
                }
                // "不限" stands for the whole district
                names.append("不限".equals(child.getName()) ? district.getName() : child.getName());
            }
        }
        locationAdapter.updateData(selected);
        binding.findLocationValue.setText(names.length() > 0 ? names.toString() : "请选择商圈");
    }

    /**
     * Unlike selectedKeys, this expects a non-null list; selected values X and Y give 'X、Y', and
     * nothing selected gives the none text.
     */
    private static String selectedNames(List<EnumEntity> list, String none) {
        StringBuilder names = new StringBuilder();
        for (EnumEntity entity : list) {
            if (entity.isSelect()) {
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(entity.getEnumValue());
            }
        }
        return names.length() > 0 ? names.toString() : none;
    }

    /**
     * A null list, meaning not loaded, gives an empty list.
     */
    private static List<String> selectedKeys(List<EnumEntity> list) {
        List<String> keys = new ArrayList<>();
        if (list != null) {
            for (EnumEntity entity : list) {
                if (entity.isSelect()) {
                    keys.add(entity.getEnumKey());
                }
            }
        }
        return keys;
    }

    /**
     * The answers as they stand: the chosen business districts, the price ranges joined into one
     * "min-max" range (fen), the room numbers and the first chosen purpose.
     */
    private QueryConditions conditions() {
        QueryConditions conditions = new QueryConditions();
        List<String> locations = new ArrayList<>();
        if (districtList != null) {
            for (DistrictBean district : districtList) {
                for (DistrictChildBean child : district.getSelectedChildren()) {
                    // A child is identified by its value, falling back to its code;
                    // applyLastConditions matches by the same rule.
                    locations.add(child.getValue() != null ? child.getValue() : child.getCode());
                }
            }
        }
        conditions.setAddLocation(locations);
        // Each price key must be two integers joined by '-'. The smallest lower bound and the
        // largest upper bound win, so '100-200' and '300-500' give '100-500'. With nothing
        // selected, max stays -1 and the budget is null.
        long min = Long.MAX_VALUE;
        long max = -1;
        for (String range : selectedKeys(priceList)) {
            String[] bounds = range.split("-");
            min = Math.min(min, Long.parseLong(bounds[0]));
            max = Math.max(max, Long.parseLong(bounds[1]));
        }
        conditions.setBudget(max < 0 ? null : min + "-" + max);
        conditions.setUnitType(selectedKeys(roomList));
        List<String> preferences = selectedKeys(preferenceList);
        // With several purposes selected, only the first in list order is sent; with none, null is
        // sent.
        conditions.setPreference(preferences.isEmpty() ? null : preferences.get(0));
        return conditions;
    }

    private void submit() {
        QueryConditions conditions = conditions();
        // Only a location is required; budget, rooms and purpose may stay empty or null.
        if (conditions.getAddLocation().isEmpty()) {
            showToast("请选择想住的商圈");
            return;
        }
        presenter.queryFindHouseRecmmend(conditions);
    }

    /**
     * Marks last time's answers in the options and shows their recommendations, once the options
     * and the conditions are both in.
     */
    private void applyLastConditions() {
        // Called from both callbacks, this waits until the conditions, districts, rooms and
        // purposes are all present.
        if (lastConditions == null || districtList == null || roomList == null || preferenceList == null) {
            return;
        }
        QueryConditions last = lastConditions;
        // Clearing the field first makes this run once per conditions response, so a later
        // getRestricts, such as the location row's retry, does not overwrite the user's choices.
        lastConditions = null;
        for (DistrictBean district : districtList) {
            for (DistrictChildBean child : district.getChildren()) {
                // Every child is reset, so one that is not in the last locations ends up
                // deselected.
                child.setSelected(last.getAddLocation().contains(child.getValue() != null ? child.getValue() : child.getCode()));
            }
        }
        showLocations();
        for (EnumEntity price : priceList) {
            // A price is marked when its range fits inside the joined budget, so with '100-200'
            // and '300-500' chosen last time, the budget '100-500' also marks '200-300'.
            price.setSelect(last.getBudget() != null && inRange(price.getEnumKey(), last.getBudget()));
        }
        binding.findBudgetValue.setText(selectedNames(priceList, "不限"));
        for (EnumEntity room : roomList) {
            room.setSelect(last.getUnitType().contains(room.getEnumKey()));
        }
        binding.findUnitTypeValue.setText(selectedNames(roomList, "不限"));
        for (EnumEntity preference : preferenceList) {
            // equals against a null preference is false, so no purpose is marked.
            preference.setSelect(preference.getEnumKey().equals(last.getPreference()));
        }
        binding.findPreferenceValue.setText(selectedNames(preferenceList, "不限"));
        if (!last.getAddLocation().isEmpty()) {
            // The request is rebuilt from the freshly marked options rather than sending last
            // unchanged, so it matches what the labels show.
            presenter.queryFindHouseRecmmend(conditions());
        }
    }

    /**
     * Whether the price range "min-max" lies within the budget "min-max".
     */
    private static boolean inRange(String range, String budget) {
        String[] r = range.split("-");
        String[] b = budget.split("-");
        // Both bounds are inclusive: '100-200' lies within '100-500', and '50-200' does not.
        return Long.parseLong(r[0]) >= Long.parseLong(b[0]) && Long.parseLong(r[1]) <= Long.parseLong(b[1]);
    }

    @Override
    public void getRestricts(boolean isE, List<EnumEntity> proLists, List<EnumEntity> purList, List<DistrictBean> disList) {
        roomList = proLists;
        priceList = purList;
        districtList = disList;
        // The lists are stored first; then the last answers are applied if showResult has already
        // delivered them.
        applyLastConditions();
        // With isE true, the area dialog opens after the last answers are marked, so it shows
        // those selections.
        if (isE) {
            showAreaDialog();
        }
    }

    @Override
    public void showResult(Object[] result) {
        // result[0] names the biz class of the finished request; results of any other request are
        // ignored here.
        if (QueryFindMainGetRestrictsBiz.class.getName().equals(result[0])) {
            FindSearchRestrictsResponse response = (FindSearchRestrictsResponse) result[1];
            List<EnumEntity> preferences = new ArrayList<>();
            for (FindSearchRestrictsResponse.PreferenceBean preference : response.getPreferenceList()) {
                preferences.add(new EnumEntity(preference.getCode(), preference.getName(), "buy_house_purpose"));
            }
            preferenceList = preferences;
            // Applied now if getRestricts has already run, otherwise on its later call.
            lastConditions = response.getLastConditions();
            applyLastConditions();
        }
    }

    @Override
    public void showRecommendList(List<HouseRecommendBean> proLists) {
        recommendAdapter.updateData(proLists);
        // An empty list shows the no-match status; any result hides it.
        if (proLists.isEmpty()) {
            binding.findStatusView.showStatus("暂无符合条件的小区", "换个条件试试吧～", R.mipmap.ic_no_data);
        } else {
            binding.findStatusView.dismiss();
        }
    }

    @Override
    public void showRecommendListError() {
        // Old cards are cleared so they do not sit under the error status.
        recommendAdapter.updateData(new ArrayList<>());
        binding.findStatusView.showStatus("推荐加载失败", "稍后再试试吧～", R.mipmap.ic_no_data);
    }

    @Override
    public void refreshRecycleviewVote(LocalChangeVoteRequest localChangeVoteRequest) {
        int position = localChangeVoteRequest.getPosition();
        // The card at the request's position is updated in place, and only that row is redrawn.
        HouseRecommendBean bean = recommendAdapter.getData().get(position);
        bean.setUpvotes(localChangeVoteRequest.getUpvotes());
        bean.setUserUpvote(localChangeVoteRequest.getUserUpvote());
        recommendAdapter.notifyItemChanged(position);
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }
}
