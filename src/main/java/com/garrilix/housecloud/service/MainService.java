/*
 * Background job service that prepares cached data when the job starts. It creates the cache
 * folder and starts continuous AMap location, which stores coordinates in SPUtil. It also checks
 * three local dictionary tables, fetches any that are empty, and requests the city tree.
 * Separately, it drives its own LifecycleRegistry from its Android callbacks and listens on
 * EventBus for "START_TIMER" messages that start or stop a 60-second countdown. The countdown
 * state is shared through the inCountDown field and the SP_KEY_MESSAGE_COUNT_DOWN preference.
 */
package com.garrilix.housecloud.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.background.presenter.QueryAllCityTreePresenter;
import com.garrilix.housecloud.model.background.presenter.QueryDictionaryPresenter;
import com.wellerel.library.utils.LogUtils;
import com.garrilix.base.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainService extends JobService implements LifecycleOwner {
    private static final String TAG = "MainService";
    public static final int MESSAGE_REQUEST_DELAYED = 1;
    private static final long millsInFuture = 60000L;
    private static final long millsInterval = 1000L;
    private QueryDictionaryPresenter queryDictionaryPresenter;
    /**
     * Limits the province write to the first fix that carries a non-empty city.
     */
    private boolean isFirstLoad = true;
    private AMapLocationClient mLocationClient = null;
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    // 定位结果监听
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getCity() != null && !aMapLocation.getCity().equals("")) {
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        SPUtil.putData("SP_KEY_PROVINCE", aMapLocation.getProvince());
                    }
                }
                SPUtil.putData("sp.key.locate.lat", aMapLocation.getLatitude() + "");
                SPUtil.putData("sp.key.locate.lng", aMapLocation.getLongitude() + "");
            }
        }
    };
    /**
     * Bound to the main looper, so messages run on the main thread whatever thread sends them.
     * Returning false hands each message on to Handler.handleMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });
    private String smsCodeTypeEnum = "";
    private boolean inCountDown = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // Registration is needed for onEvent to receive START_TIMER; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // Reached only if the service is also started with startService. The system is told not to
        // recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // 创建文件目录
        Utils.createDir(Utils.CACHE_PATH);
        // 获取位置信息
        location();
        checkCacheData();
        // 缓存城市树
        new QueryAllCityTreePresenter().queryAllCityTree();
        handler.sendEmptyMessageDelayed(MESSAGE_REQUEST_DELAYED, 500);
        // Returning true keeps the job active after this method returns, while location and the
        // database queries continue asynchronously.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        releaseLocation();
        // Returning true asks JobScheduler to reschedule the stopped job.
        return true;
    }

    private void checkCacheData() {
        // Created before the subscriptions, because all three result callbacks call it.
        queryDictionaryPresenter = new QueryDictionaryPresenter();
        // 查询所有字典
        AppDatabase.getInstance().enumEntityDao().queryAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<EnumEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<EnumEntity> enumEntities) {
                                    // For an empty table, the dictionary is requested for the
                                    // stored city code, with "3301" as the default. Otherwise a
                                    // sticky event tells subscribers, including late ones, that
                                    // the data already exists.
                                    if (enumEntities.size() < 1) {
                                        // 请求接口缓存字典信息
                                        queryDictionaryPresenter.queryDictionary(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
                                    } else {
                                        EventBus.getDefault().postSticky(new EventMessage("MESSAGE_DICTIONARY_DATA_SUCCESS"));
                                    }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "failure: " + e.getMessage());
                    }
                });
        // 查询区域地区字典
        AppDatabase.getInstance().regionEntityDao().haveData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A count below 1 means the region table is empty, so business-area data
                        // is requested for the same city code.
                        if (aLong < 1) {
                            // 请求接口缓存商圈信息
                            queryDictionaryPresenter.queryBusiness(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // 查询地铁线路字典
        AppDatabase.getInstance().subWayDao().haveData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Same empty-table rule as above, applied to subway lines.
                        if (aLong < 1) {
                            // 请求接口缓存地铁区域信息
                            queryDictionaryPresenter.requestSubway();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // cancel() never runs onFinish. So if a countdown was in progress, onFinish is called by
        // hand to reset the stored flag and post STOP_TIMER.
        countDownTimer.cancel();
        if (inCountDown) {
            countDownTimer.onFinish();
        }
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        // Stops location even if onStopJob already did; the null check makes the second call do
        // nothing.
        releaseLocation();
    }

    // 初始化地图定位
    private void location() {
        // 开启定位
        if (null == mLocationClient) {
            // The client is built only once per lifetime, because releaseLocation sets it back to
            // null.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位option
            mLocationClient.setLocationOption(getDefaultOption());
            //设置定位监听
            mLocationClient.setLocationListener(aMapLocationListener);
        }
        // 启动定位
        if (!mLocationClient.isStarted()) {
            // Guards against starting location twice when the job starts again.
            mLocationClient.startLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void releaseLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopAssistantLocation();
            //停止定位
            mLocationClient.stopLocation();
            //销毁定位
            mLocationClient.onDestroy();
            // Setting the client to null lets a later location() call build a new client.
            mLocationClient = null;
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(12000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // Called on the class rather than on mOption, so the protocol applies to every location
        // client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    // 读秒定时器
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the flag stays true while the countdown runs.
            inCountDown = true;
            SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", true);
            String value = ((int) (millisUntilFinished / 1000)) + "S";
            EventBus.getDefault().post(new EventMessage("START_TIMER_MILLIS", value));
        }

        @Override
        public void onFinish() {
            // Clears both the field and the stored flag, then tells listeners the countdown ended.
            inCountDown = false;
            SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", false);
            EventBus.getDefault().post(new EventMessage("STOP_TIMER", ""));
        }
    };

    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.getTarget().equals("START_TIMER")) {
            // 读秒定时器开始或停止
            boolean inCountDown = (boolean) message.getValue();
            if (inCountDown) {
                if (smsCodeTypeEnum.equals(inCountDown)) {// 在短时间内点击获取码按钮 禁止启动定时
                    // this.inCountDown reads the field updated by onTick, not the local variable
                    // of the same name.
                    if (this.inCountDown) {
                        EventBus.getDefault().post(new EventMessage("START_TIMER_ERROR", "发送验证码过于频繁，请稍后重试"));
                    } else {
                        countDownTimer.start();
                    }
                } else {
                    // cancel() before start() drops the timer's pending tick, so the restart
                    // begins one fresh 60-second run.
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            } else {
                // The stored flag is cleared here directly, because cancel() does not reach
                // onFinish.
                SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", false);
                countDownTimer.cancel();
            }
        }
    }
}
