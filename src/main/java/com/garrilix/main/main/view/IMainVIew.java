/*
 * Contract for the main screen's view: it receives the user's profile response and the search
 * request for a house-list refresh or for the next page.
 */
package com.garrilix.main.main.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

public interface IMainVIew extends IBaseView {

    void requestUserInfo(PersonInfoResponse response);

    void refreshHouse(SelectRequest selectRequest, boolean isRefresh);

    void loadMore(SelectRequest selectRequest);

}
