package com.garrilix.search.net.view;

/**
 * 删除搜索记录
 */
public interface IRemoveSearchRecordView extends IBaseView {
    /**
     * 删除成功回调
     */
    void onRemoveSearchRecordSuccess();
}
