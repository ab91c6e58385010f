/*
 * View callback with a single hook reporting that a house card was saved.
 */
package com.garrilix.findhouse.model.view;

import com.garrilix.base.impl.IBaseView;

public interface IFindHouseView extends IBaseView {
    void saveHouseCardSuccess();
}
