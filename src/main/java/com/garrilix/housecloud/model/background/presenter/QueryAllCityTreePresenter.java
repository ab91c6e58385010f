/*
 * Downloads the region tree, flattens it into CityBean rows and inserts them into the local
 * database. On success the callback takes the list from index 1 of the parsed array and walks it
 * with readAllCity. It then subscribes to the DAO insert, which runs on the io scheduler and
 * reports back on the main thread. Nothing is returned to the caller, and the stored rows are the
 * only effect.
 */
package com.garrilix.housecloud.model.background.presenter;

import com.github.promeg.pinyinhelper.Pinyin;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.CityBean;
import com.garrilix.housecloud.model.background.biz.QueryCityTreeBiz;
import com.garrilix.housecloud.model.background.response.CityTreeResponse;
import com.garrilix.network.observer.HttpRxCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QueryAllCityTreePresenter {
    private static final String TAG = "QueryAllCityTree";

    public void queryAllCityTree() {
        HttpRxCallback callback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object... data) {
                List<CityBean> cityBeans = new ArrayList<>();
                // Index 1 matches the array built by QueryCityTreeBiz's parser, whose index 0 is a
                // class name.
                List<CityTreeResponse> list = (List<CityTreeResponse>) data[1];
                readAllCity(list, cityBeans);
                // The insert is a Single and runs only once it is subscribed, so the subscribe
                // call is what starts the write.
                AppDatabase.getInstance()
                        .cityBeanDao()
                        .insertList(cityBeans)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long[]>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onSuccess(Long[] longs) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                        });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String code, String msg) {

            }
        };
        new QueryCityTreeBiz().queryAllCityTree(callback);
    }


    /**
     * Walks the tree depth first and appends each node's CityBean before those of its children. It
     * returns the same list it was given, and the recursive call relies on that shared list to
     * gather every level into one flat result.
     */
    public List<CityBean> readAllCity(List<CityTreeResponse> cityTreeResponseList, List<CityBean> provinceEntities) {
        for (CityTreeResponse cityTreeResponse : cityTreeResponseList) {
            // The skip comes before the recursion, so a node with id "0" is dropped together with
            // its whole subtree.
            if (cityTreeResponse.getId().equals("0")) {
                continue;
            }
            CityBean provinceEntity = new CityBean();
            String provinceNamePinyin = Pinyin.toPinyin(cityTreeResponse.getTitle(), "");
            // The first character of the joined pinyin becomes the sort letter, which needs a
            // non-empty pinyin because substring(0, 1) throws on an empty string.
            String sortLetter = provinceNamePinyin.substring(0, 1);
            provinceEntity.setCode(cityTreeResponse.getId());
            provinceEntity.setPinyin(provinceNamePinyin);
            provinceEntity.setPinyinFirst(sortLetter);
            // The level follows the parent id's length: a length of 1 gives level 1, 2 gives level
            // 2 and 4 gives level 3 (for example "0", "33", "3301"). Any other length leaves the
            // level unset, but the bean is still added.
            if (cityTreeResponse.getParentId().length() == 1) {
                // 省级
                provinceEntity.setLevel(1);
                // A top-level title containing 市 is stored in the city fields instead of the
                // province fields.
                if (cityTreeResponse.getTitle().contains("市")) {
                    //北京上海直辖市
                    provinceEntity.setCityName(cityTreeResponse.getTitle());
                    provinceEntity.setCityCode(cityTreeResponse.getId());

                } else {
                    provinceEntity.setProvinceName(cityTreeResponse.getTitle());
                    provinceEntity.setProvinceCode(cityTreeResponse.getId());
                }
            } else if (cityTreeResponse.getParentId().length() == 2) {
                // 市级
                provinceEntity.setLevel(2);
                provinceEntity.setCityName(cityTreeResponse.getTitle());
                provinceEntity.setCityCode(cityTreeResponse.getId());
            } else if (cityTreeResponse.getParentId().length() == 4) {
                // 区县级
                provinceEntity.setLevel(3);
                provinceEntity.setCountyName(cityTreeResponse.getTitle());
                provinceEntity.setCountyCode(cityTreeResponse.getId());
            }
            provinceEntities.add(provinceEntity);

            if (cityTreeResponse.getChildren() != null) {
                readAllCity(cityTreeResponse.getChildren(), provinceEntities);
            }
        }
        return provinceEntities;
    }

}
