package com.garrilix.main.mine.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.mine.response.MyCenterResponse;

/**
 * The personal centre: its data, or the cached copy when the request fails.
 */
public interface IMineView extends IBaseView {

    void showUserCenterData(MyCenterResponse response);

    void refreshLocalCache();
}
