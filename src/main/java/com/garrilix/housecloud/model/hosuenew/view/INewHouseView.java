package com.garrilix.housecloud.model.hosuenew.view;

import com.garrilix.base.impl.IBaseView;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

/**
 * 新房页: refreshes the list for a changed search.
 */
public interface INewHouseView extends IBaseView {

    void onRefresh(SelectRequest request);
}
