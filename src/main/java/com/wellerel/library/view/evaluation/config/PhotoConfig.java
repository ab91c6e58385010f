/*
 * Mutable holder of display flags and an image limit; EvaluationPhotoView fills it from XML
 * attributes and shares the instance with its adapter, passing it again through updateConfig when
 * setShowDelete changes it.
 */
package com.wellerel.library.view.evaluation.config;

public class PhotoConfig {

    private boolean showAddCount;

    /**
     * 是否显示删除按钮
     */
    private boolean showDelete = false;

    /**
     * 是否显示添加按钮
     */
    private boolean showAdd = true;

    /**
     * 全部显示的数量
     */
    private int fullSize;

    public boolean isShowAddCount() {
        return showAddCount;
    }

    public void setShowAddCount(boolean showAddCount) {
        this.showAddCount = showAddCount;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public int getFullSize() {
        return fullSize;
    }

    /**
     * fullSize stays 0 unless this is called; EvaluationPhotoView calls it only in its attribute
     * constructor, with 99 by default.
     */
    public void setFullSize(int fullSize) {
        this.fullSize = fullSize;
    }
}
