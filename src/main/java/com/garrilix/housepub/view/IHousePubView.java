package com.garrilix.housepub.view;

import com.garrilix.base.impl.IBaseView;

/**
 * 发布房源表单页
 */
public interface IHousePubView extends IBaseView {

    /**
     * 表单已提交
     */
    void commit();

    /**
     * 返回上一步
     */
    void goBack();

    /**
     * 退出发布
     */
    void exit();

    /**
     * 打开保险广告
     */
    void openInsurance();

    /**
     * 发布成功
     *
     * @param houseId 服务端返回的房源id
     */
    void upLoadSuccess(String houseId);
}
