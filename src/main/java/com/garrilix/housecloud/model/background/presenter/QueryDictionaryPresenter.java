/*
 * Downloads three kinds of reference data (dictionary entries, business districts and subway
 * lines) and saves each into its own local database table. Each query method builds an
 * HttpRxCallback and hands it to the matching request class. In onSuccess it converts the parsed
 * list into entities and subscribes to a DAO insert on the io scheduler, with results observed on
 * the main thread. District and subway rows are tagged with the city code read through SPUtil,
 * which falls back to a default when none is stored. Only the dictionary path announces
 * completion, with a sticky event.
 */
package com.garrilix.housecloud.model.background.presenter;

import android.util.Log;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.db.entity.RegionEntity;
import com.garrilix.dataprovider.db.entity.SubwayEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.background.biz.QueryBusinessBiz;
import com.garrilix.housecloud.model.background.biz.QueryDictionaryBiz;
import com.garrilix.housecloud.model.background.biz.QuerySubwayBiz;
import com.garrilix.housecloud.model.background.request.Dictionary;
import com.garrilix.housecloud.model.background.response.BusinessDistrictResponse;
import com.garrilix.housecloud.model.background.response.HouseEnumResponse;
import com.garrilix.housecloud.model.background.response.SubwayResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryDictionaryPresenter extends BasePresenter<IBaseView, LifecycleProvider> {
    private static final String TAG = "QueryDictionaryPresente";


    public QueryDictionaryPresenter() {
        super();
    }

    public QueryDictionaryPresenter(IBaseView mViewCallback, LifecycleProvider mLifecycle) {
        super(mViewCallback, mLifecycle);
    }

    /**
     * Requests the dictionary groups listed by Dictionary for the given city, and cityCode is
     * forwarded unchanged.
     */
    public void queryDictionary(String cityCode) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Index 1 carries the list, matching the array built by QueryDictionaryBiz's
                // parser.
                List<HouseEnumResponse> data1 = (List<HouseEnumResponse>) data[1];
                List<EnumEntity> dictionaryBeans = new ArrayList<>();
                // Flattens the two-level response so that each entry of each group becomes one
                // EnumEntity. It holds the entry's key and value plus its group's code and name,
                // with the group code passed twice. For example, a group with three entries yields
                // three rows that share one group code.
                for (HouseEnumResponse houseEnumResponse : data1) {
                    for (HouseEnumResponse.ValueListBean valueListBean : houseEnumResponse.getValueList()) {
                        EnumEntity dictionaryBean = new EnumEntity(
                                valueListBean.getDictKey(),
                                valueListBean.getDictValue(),
                                houseEnumResponse.getCode(),
                                houseEnumResponse.getName(),
                                houseEnumResponse.getCode()
                        );
                        dictionaryBeans.add(dictionaryBean);
                    }
                }
                // Four fixed entries are appended after the server data under the house_features
                // group, so these options are stored alongside whatever the server returned.
                dictionaryBeans.add(new EnumEntity("FULL_FIVE", "满五年", "house_features", "房源特色", "house_features"));
                dictionaryBeans.add(new EnumEntity("FULL_TWO", "满两年", "house_features", "房源特色", "house_features"));
                dictionaryBeans.add(new EnumEntity("NOT_RENT", "未租赁", "house_features", "房源特色", "house_features"));
                dictionaryBeans.add(new EnumEntity("ONLY", "唯一住房", "house_features", "房源特色", "house_features"));
                AppDatabase.getInstance().enumEntityDao().insert(dictionaryBeans)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long[]>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Long[] longs) {
                                // The event is sticky, so a subscriber that registers after the
                                // insert finishes still receives it, and it is posted only when
                                // the insert succeeds.
                                EventBus.getDefault().postSticky(new EventMessage("MESSAGE_DICTIONARY_DATA_SUCCESS"));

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
        new QueryDictionaryBiz().queryEnum(new Dictionary().getCodes(), cityCode, callback);
    }


    /**
     * Requests the given city's business districts and passes them to formatData, which builds and
     * stores the rows. formatData tags the rows with the stored SP_KEY_CITY_CODE, so cityCode
     * should name that same city for the tag to match the data.
     */
    public void queryBusiness(String cityCode) {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... data) {
                List<BusinessDistrictResponse> data1 = (List<BusinessDistrictResponse>) data[1];
                // The list starts empty, and formatData fills it and performs the insert itself.
                List<RegionEntity> regionEntities = new ArrayList<>();
                formatData(regionEntities, data1);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String code, String msg) {

            }
        };
        new QueryBusinessBiz().queryBusiness(cityCode, callback);
    }


    /**
     * Requests all subway lines and stations and stores them as one flat list of LINE and STATION
     * rows, each tagged with the stored city code.
     */
    public void requestSubway() {
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Index 0, because QuerySubwayBiz's parser returns a one-element array holding
                // only the list.
                List<SubwayResponse> response1 = (List<SubwayResponse>) data[0];
                List<SubwayEntity> subwayBeans = new ArrayList<>();
                String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
                for (SubwayResponse subwayResponse : response1) {
                    Log.d(TAG, "onSuccess: " + subwayResponse.toString());
                    // A line named "不限" becomes a single LINE row with the fixed id "line000", and
                    // its station list is not read.
                    if (subwayResponse.getLineName().equals("不限")) {
                        SubwayEntity subwayEntity = new SubwayEntity(
                                "line000",
                                subwayResponse.getLineName(),
                                subwayResponse.getLineCode(),
                                "",
                                "",
                                "LINE",
                                cityCode);
                        subwayBeans.add(subwayEntity);
                    } else {
                        // Every other line gets a LINE row keyed by its own id, followed by one
                        // STATION row for each entry in its station list.
                        SubwayEntity subwayEntity = new SubwayEntity(
                                subwayResponse.getId(),
                                subwayResponse.getLineName(),
                                subwayResponse.getLineCode(),
                                "",
                                "",
                                "LINE",
                                cityCode);
                        subwayBeans.add(subwayEntity);
                        for (SubwayResponse.SubwayListBean subwayListBean : subwayResponse.getSubwayList()) {
                            // A station named "不限" is keyed by the line id joined with the line
                            // code and gets the station code "00000". This keeps each line's
                            // placeholder row distinct; for example, line id "12" with code "L1"
                            // gives "12L1".
                            if (subwayListBean.getStationName().equals("不限")) {
                                subwayEntity = new SubwayEntity(
                                        subwayResponse.getId() + subwayResponse.getLineCode(),
                                        subwayResponse.getLineName(),
                                        subwayResponse.getLineCode(),
                                        subwayListBean.getStationName(),
                                        "00000",
                                        "STATION",
                                        cityCode);
                                subwayBeans.add(subwayEntity);
                            } else {
                                subwayEntity = new SubwayEntity(
                                        subwayListBean.getId(),
                                        subwayResponse.getLineName(),
                                        subwayResponse.getLineCode(),
                                        subwayListBean.getStationName(),
                                        subwayListBean.getStationCode(),
                                        "STATION",
                                        cityCode);
                                subwayBeans.add(subwayEntity);
                            }

                        }
                    }
                }
                Log.d(TAG, "onSuccess:---- " + subwayBeans.size());

                // Subscribing starts the insert on the io scheduler, and on success it only logs
                // how many row ids came back.
                AppDatabase.getInstance()
                        .subWayDao()
                        .insert(subwayBeans)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Long[]>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Long[] longs) {
                                Log.d(TAG, "onSuccess: " + longs.length);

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
        new QuerySubwayBiz().requestSubway(callback);
    }


    /**
     * Turns each district into a level 2 RegionEntity and each of its children into a level 5
     * RegionEntity, appending all of them to regionEntities. It then inserts the whole list in one
     * call. The list is filled in place and should start empty, or any entries already in it are
     * inserted again.
     */
    public void formatData(List<RegionEntity> regionEntities, List<BusinessDistrictResponse> data1) {
        String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
        for (BusinessDistrictResponse businessDistrictResponse : data1) {
            // For a district the same value fills the first, third and last arguments. Its
            // children keep the district's value in the last argument, which ties each child to
            // its district.
            regionEntities.add(new RegionEntity(
                    businessDistrictResponse.getValue(),
                    businessDistrictResponse.getName(),
                    businessDistrictResponse.getValue(),
                    2,
                    cityCode,
                    businessDistrictResponse.getValue()
            ));
            // Children are optional, and a district without them adds only its own row.
            if (businessDistrictResponse.getChildren() != null) {
                for (BusinessDistrictResponse children : businessDistrictResponse.getChildren()) {
                    regionEntities.add(new RegionEntity(
                            businessDistrictResponse.getValue() + children.getValue(),
                            children.getName(),
                            children.getValue(),
                            5,
                            cityCode,
                            businessDistrictResponse.getValue()
                    ));
                }
            }
        }

        // Subscribing starts the insert on the io scheduler, and a failure only prints its stack
        // trace.
        AppDatabase.getInstance().regionEntityDao().insert(regionEntities)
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

                        e.printStackTrace();
                    }

                });
    }

    public static class DicRunnable implements Runnable {
        List<HouseEnumResponse> listBean;

        public DicRunnable(List<HouseEnumResponse> listBean) {
            this.listBean = listBean;
        }

        @Override
        public void run() {

        }

    }

}
