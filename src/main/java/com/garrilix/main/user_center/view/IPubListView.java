/*
 * A single callback through which a view receives the owner's house list response.
 */
package com.garrilix.main.user_center.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.response.OwnerHouseListResponse;

public interface IPubListView extends IBaseView {
    void requestSuccess(OwnerHouseListResponse data);
}
