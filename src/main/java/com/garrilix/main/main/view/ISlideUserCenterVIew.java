/*
 * Callbacks for a slide-out user-center view: an insurance tap, opening a house-value URL and
 * refreshing the message count.
 */
package com.garrilix.main.main.view;

import com.garrilix.base.impl.IBaseView;

public interface ISlideUserCenterVIew extends IBaseView {

    void onInsuranceClick();

    void toHouseValue(String hotUrl);

    void refreshMessageCount();
}
