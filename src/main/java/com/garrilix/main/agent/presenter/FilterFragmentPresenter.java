/*
 * Builds a two-group filter tree (area and distance) from county rows read from the app database,
 * and shows it in a popup anchored to the title view when that view is clicked. The full
 * constructor stores the binding and activity and then starts the load at once. The query runs on
 * the IO scheduler, and the tree is filled on the main thread in onNext. onClick reads the same
 * areaList, so a click before the rows arrive opens the popup with whatever the list holds then,
 * which may be nothing.
 */
package com.garrilix.main.agent.presenter;

import android.app.Activity;
import android.view.View;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.CityBean;
import com.garrilix.main.agent.view.IFilterView;
import com.garrilix.main.databinding.MainFragmentAgentFilterBinding;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.poup.AreaListPopup;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilterFragmentPresenter extends BasePresenter<IFilterView, LifecycleProvider> implements View.OnClickListener {
    private static final String TAG = "FilterFragmentPresenter";


    private MainFragmentAgentFilterBinding binding;
    private Activity context;
    /**
     * Starts empty and is filled in onNext. Index 0 is the area group and index 1 the distance
     * group, and the loop and distance options reach them by those positions.
     */
    private List<SearchEntity> areaList = new ArrayList<>();

    /**
     * This constructor sets neither binding nor context and does not call initData, so areaList
     * stays empty.
     */
    public FilterFragmentPresenter() {
    }

    public FilterFragmentPresenter(IFilterView view, LifecycleProvider lifecycleProvider, MainFragmentAgentFilterBinding binding, Activity activity) {
        super(view, lifecycleProvider);
        this.binding = binding;
        this.context = activity;
        // The call comes after the fields are assigned, so every field is set before any result
        // can be delivered on the main thread.
        initData();

    }

    private void initData() {

        // The county rows for the code passed to findAllCounty are read off the main thread. They
        // are observed on the main thread so that areaList is changed on the same thread onClick
        // reads it from.
        AppDatabase.getInstance()
                .cityBeanDao()
                .findAllCounty("3301")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<CityBean>>() {
                    @Override
                    public void onNext(List<CityBean> cityBeans) {
                        // The group entries get new mutable lists because their children are
                        // appended right after. The distance group is created in the same pass, so
                        // both groups exist before any child is added.
                        areaList.add(new SearchEntity("121", "区域 ", true,
                                2, new ArrayList<>()));
                        areaList.add(new SearchEntity("1", "距离 ", false,
                                2, new ArrayList<>()));
                        // Each row adds one area child carrying that row's city code. A row whose
                        // city name is set gets the label "不限", and a row with a null city name is
                        // labelled with its county name. For example, rows [city set, code A] and
                        // [city null, code B, county C] give children (A, "不限") and (B, C).
                        for (CityBean cityBean : cityBeans) {
                            if (cityBean.getCityName() != null) {
                                areaList.get(0).getChildList().add(new SearchEntity(cityBean.getCityCode(), "不限",
                                        false, 5, null));
                            } else {
                                areaList.get(0).getChildList().add(new SearchEntity(cityBean.getCityCode(),
                                        cityBean.getCountyName(), false, 5, null));
                            }
                        }
                        // The distance options are four fixed entries whose code and label are the
                        // same string.
                        areaList.get(1).getChildList().add(new SearchEntity("1km",
                                "1km", false, 5, null));
                        areaList.get(1).getChildList().add(new SearchEntity("2.5km",
                                "2.5km", false, 5, null));
                        areaList.get(1).getChildList().add(new SearchEntity("5km",
                                "5km", false, 5, null));
                        areaList.get(1).getChildList().add(new SearchEntity("10km",
                                "10km", false, 5, null));
                    }

                    // A failed query leaves areaList as it was, so the popup shows no groups from
                    // this load.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View view) {
        // No view means the presenter is detached, so the click is ignored.
        if (getView() == null) {
            return;
        }

        // Only clicks on the filter title open the popup. Any other view passed here does nothing.
        if (view.getId() == this.binding.agentFilterTitle.getId()) {
            // A new popup is built on each click and handed the same areaList instance, so it
            // reflects whatever onNext has added by then.
            AreaListPopup areaListPopup = new AreaListPopup.Builder(context)
                    .setValue(areaList)
                    // 选择监听
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    })
                    .setOnSelect(new AreaListPopup.OnSelect() {
                        @Override
                        public void onSelect(String title, String itemStr) {
                        }
                    })
                    .create();
            // The popup is anchored to the same title view that was clicked.
            areaListPopup.showAtAnchorView(binding.agentFilterTitle, 2, 0);
        }
    }
}
