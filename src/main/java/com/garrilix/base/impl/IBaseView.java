package com.garrilix.base.impl;

/**
 * 视图基类: presenters report loading, messages and results through it.
 */
public interface IBaseView {

    void showLoading(String msg);

    void closeLoading();

    void showToast(String msg);

    /**
     * @param result result[0] is the class name of the biz that produced it, the rest its data
     */
    void showResult(Object[] result);

    void showErrorResult(String code, String msg);
}
