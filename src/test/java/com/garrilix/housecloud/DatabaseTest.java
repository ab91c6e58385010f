package com.garrilix.housecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.dataprovider.db.entity.CityBean;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.db.entity.RegionEntity;
import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;
import com.garrilix.dataprovider.db.entity.SubwayEntity;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The Room database as the Application's init opens it (CommonModuleInit calls AppDatabase.init).
 * Writes run on Schedulers.io() as the app's callers do; Room refuses them on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DatabaseTest {

    private final AppDatabase db = AppDatabase.getInstance();

    /** AppDatabase is a process-wide singleton: drop it so the next test's Application opens its own. */
    @After
    public void closeDatabase() throws Exception {
        if (db != null) {
            db.close();
        }
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void afterAppInitEachDaoReadsBackWhatItWrote() throws Exception {
        assertNotNull(db);

        // The conversation list stays subscribed and refreshes when a conversation is written.
        TestObserver<List<ChatUser>> chats = db.chatUserDao().queryAllUser("me").test();
        chats.awaitCount(1);
        assertEquals(0, chats.values().get(0).size());
        db.chatUserDao().update("13800000000", "me", "王经理", "http://127.0.0.1/a.png", 1700000000000L, "你好")
                .subscribeOn(Schedulers.io()).blockingGet();
        chats.awaitCount(2);
        ChatUser chat = chats.values().get(1).get(0);
        assertEquals("13800000000", chat.getTargetId());
        assertEquals("王经理", chat.getTargetName());
        assertEquals("你好", chat.getLastMessage());
        assertEquals(1700000000000L, chat.getLastTime());
        chats.dispose();

        db.enumEntityDao().insert(new EnumEntity("2", "两室", "room_type"), new EnumEntity("1", "南", "towards"))
                .subscribeOn(Schedulers.io()).blockingGet();
        List<EnumEntity> rooms = db.enumEntityDao().queryByType("room_type").blockingFirst();
        assertEquals(1, rooms.size());
        assertEquals("两室", rooms.get(0).getEnumValue());
        assertEquals(2, db.enumEntityDao().queryAll().subscribeOn(Schedulers.io()).blockingGet().size());

        db.regionEntityDao().insert(Arrays.asList(
                new RegionEntity("330106", "西湖区", "330106", 2, "3301", "330106"),
                new RegionEntity("330106wl", "文三路", "wl", 5, "3301", "330106")))
                .subscribeOn(Schedulers.io()).blockingGet();
        List<RegionEntity> regions = db.regionEntityDao().queryByCity("3301").blockingFirst();
        assertEquals(2, regions.size());
        assertEquals(2L, (long) db.regionEntityDao().haveData().blockingFirst());

        db.subWayDao().insert(new SubwayEntity("L1", "1号线", "L1", "", "", "LINE", "3301"))
                .subscribeOn(Schedulers.io()).blockingGet();
        List<SubwayEntity> lines = db.subWayDao().queryByCity("3301").blockingFirst();
        assertEquals(1, lines.size());
        assertEquals("1号线", lines.get(0).getLineName());

        SearchHistoryEntity history = new SearchHistoryEntity();
        history.setCommunityId("翠苑一区_5");
        history.setCommunityName("翠苑一区");
        history.setCityCode("3301");
        history.setType(5);
        history.setTime(System.currentTimeMillis());
        db.searchHistoryEntityDao().insetHistory(history).subscribeOn(Schedulers.io()).blockingGet();
        List<SearchHistoryEntity> histories = db.searchHistoryEntityDao().querySearchHistory("3301", 5, 50).blockingFirst();
        assertEquals(1, histories.size());
        assertEquals("翠苑一区", histories.get(0).getCommunityName());
    }

    @Test
    public void cityRowsReadBackHotCitiesFirstAndCountiesUnderTheirCity() throws Exception {
        // Rows as QueryAllCityTreePresenter flattens the city tree: province, cities, counties.
        List<CityBean> rows = new ArrayList<>();
        rows.add(province("33", "浙江省", "zhejiangsheng"));
        rows.add(city("3302", "宁波市", "ningboshi", false));
        rows.add(city("3301", "杭州市", "hangzhoushi", true));
        rows.add(city("3303", "温州市", "wenzhoushi", false));
        rows.add(county("330106", "西湖区", "xihuqu"));
        rows.add(county("330102", "上城区", "shangchengqu"));
        rows.add(county("330203", "海曙区", "haishuqu"));
        db.cityBeanDao().insertList(rows).subscribeOn(Schedulers.io()).blockingGet();

        // Cities only, hot ones first, then by pinyin.
        List<CityBean> cities = db.cityBeanDao().getAllCityAndCounty().blockingFirst();
        assertEquals(Arrays.asList("杭州市", "宁波市", "温州市"), cityNames(cities));

        // A city's own row first (the "不限" option), then its counties by pinyin.
        List<CityBean> hangzhou = db.cityBeanDao().findAllCounty("3301").blockingFirst();
        assertEquals(3, hangzhou.size());
        assertEquals("3301", hangzhou.get(0).getCode());
        assertEquals("杭州市", hangzhou.get(0).getCityName());
        assertEquals("上城区", hangzhou.get(1).getCountyName());
        assertEquals("西湖区", hangzhou.get(2).getCountyName());
        assertNull(hangzhou.get(2).getCityName());

        // Writing the tree again replaces the rows rather than failing on their codes.
        db.cityBeanDao().insertList(rows).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(3, db.cityBeanDao().getAllCityAndCounty().blockingFirst().size());
        assertEquals(2, db.cityBeanDao().findAllCounty("3302").blockingFirst().size());
    }

    private static List<String> cityNames(List<CityBean> beans) {
        List<String> names = new ArrayList<>();
        for (CityBean bean : beans) {
            names.add(bean.getCityName());
        }
        return names;
    }

    private static CityBean province(String code, String name, String pinyin) {
        CityBean bean = bean(code, pinyin, 1);
        bean.setProvinceName(name);
        bean.setProvinceCode(code);
        return bean;
    }

    private static CityBean city(String code, String name, String pinyin, boolean hot) {
        CityBean bean = bean(code, pinyin, 2);
        bean.setCityName(name);
        bean.setCityCode(code);
        bean.setHotCity(hot);
        return bean;
    }

    private static CityBean county(String code, String name, String pinyin) {
        CityBean bean = bean(code, pinyin, 3);
        bean.setCountyName(name);
        bean.setCountyCode(code);
        return bean;
    }

    private static CityBean bean(String code, String pinyin, int level) {
        CityBean bean = new CityBean();
        bean.setCode(code);
        bean.setPinyin(pinyin);
        bean.setPinyinFirst(pinyin.substring(0, 1));
        bean.setLevel(level);
        return bean;
    }
}
