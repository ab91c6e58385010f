/*
 * Shows a grouped list of five enum-backed listing attributes and returns the user's choices
 * through EventBus. Its starting data comes from a sticky START_UP_HOUSE_PUB_INFO_MORE message. A
 * non-empty prior selection is shown again; otherwise the options are read from the local enum
 * table on a background thread and grouped by type. Commit posts the adapter's data as
 * VALUE_HOUSE_PUB_MORE_INFO, while the title-bar back posts the list field under the same target.
 */
package com.garrilix.housepub.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.housepub.R;
import com.garrilix.housepub.biz.InsurancePopupInfoBiz;
import com.garrilix.housepub.databinding.PubActivityAddMoreBinding;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.multisearch.adapter.MultipleAdapter;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.provide.DataProviderImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousePubMoreActivity extends BaseActivity<PubActivityAddMoreBinding> implements IBaseView, View.OnClickListener {
    private final static String TAG = "HousePubActivity";

    /**
     * Created only once data is available, either from the prior selection or after the database
     * query; until then commit does nothing.
     */
    private MultipleAdapter multipleAdapter;
    private IDataProvider dataProvider;
    /**
     * Posted by the title-bar back. It holds a Gson copy of the prior selection, or the same
     * groups the adapter was built from when the options were loaded fresh.
     */
    private List<SearchEntity> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.pub_activity_add_more;
    }

    @Override
    protected void initView() {
        initTitleBar(binding.pubMoreTitleBar);
        binding.pubMoreTitleBar.setAutoBack(false);
        binding.pubMoreTitleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                // The title-bar back also posts a result, so the caller receives data on either
                // exit.
                EventBus.getDefault().post(
                        new EventMessage("VALUE_HOUSE_PUB_MORE_INFO", list)
                );
                finish();
            }
        });

        binding.pubMoreCommit.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showResult(Object[] data) {
        String imp = (String) data[0];
        if (imp.equals(InsurancePopupInfoBiz.class.getName())) {

        }
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Results are forwarded to every attached fragment, so a request started by a fragment
        // still reaches it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, result);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.pubMoreCommit.getId()) {

            // No adapter means no data has loaded yet or the query failed; the screen then stays
            // open and posts nothing.
            if (multipleAdapter == null) {
                return;
            }
            List<SearchEntity> data = multipleAdapter.getData();

            EventBus.getDefault().post(
                    new EventMessage("VALUE_HOUSE_PUB_MORE_INFO", data)
            );

            finish();
        }
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        String target = eventMessage.getTarget();
        if (target.equals("START_UP_HOUSE_PUB_INFO_MORE")) {
            // Removing the sticky event stops a later instance of this screen from receiving the
            // same, now stale, selection again.
            EventBus.getDefault().removeStickyEvent(eventMessage);
            List<SearchEntity> oldList = (List<SearchEntity>) eventMessage.getValue();
            dataProvider = new DataProviderImpl();
            dataProvider.setCurrentModel(3);

            if (oldList != null && oldList.size() >= 1) {
                // Serialising and parsing gives a separate copy, so list is kept apart from
                // oldList, which is the list given to the adapter.
                list = GsonClient.fromJson2List(GsonClient.toJson(oldList), SearchEntity.class, -1);
                multipleAdapter = new MultipleAdapter(this, 3, dataProvider);
                multipleAdapter.setSingle(true);
                multipleAdapter.updateData(oldList);

                binding.pubMoreList.setAdapter(multipleAdapter);
            } else {
                loadData();
            }
        }
    }

    private void loadData() {
        // Each of the five enum type keys must equal a group id created in onNext; rows of any
        // other type are dropped.
        AppDatabase
                .getInstance()
                .enumEntityDao()
                .queryByType(
                        //房本年限
                        "age_limit",

                        //唯一住房
                        "only_house",

                        //装修程度
                        "decoration_level",

                        //房屋可租状况
                        "rent",

                        //物业类型
                        "property_type"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<EnumEntity>>() {
                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {

                        //房本年限
                        list.add(new SearchEntity("age_limit", "房本年限", new ArrayList<>()));

                        //是否为唯一住房
                        list.add(new SearchEntity("only_house", "唯一住房", new ArrayList<>()));

                        //房屋装修情况
                        list.add(new SearchEntity("decoration_level", "装修程度", new ArrayList<>()));

                        //房源可租状况
                        list.add(new SearchEntity("rent", "租赁情况", new ArrayList<>()));

                        //物业类型
                        list.add(new SearchEntity("property_type", "物业类型", new ArrayList<>()));


                        // Each row is checked against every group and added as an unselected child
                        // of the group whose id equals its enum type; for example, a
                        // decoration_level row joins the decoration group. Children keep the order
                        // in which the query returned them.
                        for (EnumEntity bean : enumEntities) {
                            for (SearchEntity entity : list) {
                                if (bean.getEnumType().equals(entity.getId())) { //如果房屋基础信息的字段跟服务的标记一致
                                    entity.getChildList().add(new SearchEntity(bean.getEnumKey(), bean.getEnumValue(), false));
                                }
                            }
                        }

                        multipleAdapter = new MultipleAdapter(HousePubMoreActivity.this, 3, dataProvider);
                        multipleAdapter.setSingle(true);
                        multipleAdapter.updateData(list);

                        binding.pubMoreList.setAdapter(multipleAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is only logged: no adapter is created, so commit does
                        // nothing and the title-bar back posts an empty list.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }
}
