/*
 * Defines the state store behind the multi-condition search: setup from enum entities and a search
 * mode, per-tab option and title lists, the current tab, a price range held both as typed text and
 * as integers, a separate confirmed range, per-tab reset, and loading of business-area and city
 * information. MultipleAdapter reads the current mode and the stored price texts and writes both
 * the typed texts and the integer bounds.
 */
package com.wellerel.library.view.multisearch.api;

import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.List;

/**
 * 数据提供者
 */
public interface IDataProvider {
    /**
     * 根据传入的类型  使用数据初始化
     */
    void init(List<EnumEntity> hotChoiceData, int searchModel);

    /**
     * 添加标签
     */
    void addTask();

    /**
     * 清空tag
     */
    void clearTask();

    /**
     * 获取当前的流
     */
    SelectRequest getSelectedRequest();

    /**
     * 获取当前的最大最小价格
     */
    int getMaxPrice();

    /**
     * Lower bound of the current range; MultipleAdapter sets it to 0 when the min field is empty
     * or a preset option is clicked.
     */
    int getMinPrice();

    /**
     * 获取全部数据的备份
     */
    List<SearchEntity> getMoreInfoList();

    /**
     * 更新数据
     */
    void updateList(List<SearchEntity> sqlDataList);

    /**
     * 更新TitleList的数据
     */
    void updateTitleList(int position, MultipleTitleEntity data);

    /**
     * 获取当前目前切换到的tab
     */
    int getCurrentModel();

    /**
     * 切换当前的tab
     */
    void setCurrentModel(int currentModel);

    /**
     * 获取当前的信息 包括tabName 当前selectText 和 当前多选数据
     */
    List<MultipleTitleEntity> getTitleList(int position);

    /**
     * 根据下标获取全部数据
     */
    List<SearchEntity> getDataList(int position);

    /**
     * 获取输入的最大价格文字
     */
    String getMaxPriceText();

    /**
     * 设置输入的最大价格文字
     */
    void setMaxPriceText(String maxText);

    /**
     * 获取输入的最小价格文字
     */
    String getMinPriceText();

    /**
     * 设置输入的最小价格文字
     */
    void setMinPriceText(String minText);

    /**
     * 设置最小价格
     */
    void setMinPrice(int minPrice);

    /**
     * 设置最大价格
     */
    void setMaxPrice(int maxPrice);

    /**
     * 获取整体的价格最大值
     */
    int getConfirmMaxPrice();

    /**
     * 获取整体的价格最小值
     */
    int getConfirmMinPrice();

    /**
     * Text forms of the confirmed range, paired with getConfirmMaxPrice and getConfirmMinPrice in
     * the same way the typed texts are paired with getMaxPrice and getMinPrice.
     */
    String getMaxConfirmPriceText();

    String getMinConfirmPriceText();

    /**
     * Setters for the confirmed texts; the interface does not tie them to the integer confirmed
     * values.
     */
    void setMaxConfirmPriceText(String maxConfirmPriceText);

    void setMinConfirmPriceText(String minConfirmPriceText);

    /**
     * 重置tabIndex的所有数据
     */
    SelectRequest reset(int tabIndex);

    /**
     * 获取商圈数据，小区列表，楼盘列表数据
     */
    void getBusinessInfo();

    /**
     * 读取城市信息
     */
    void readCityInfo();
}
