/*
 * Callbacks for a screen that receives a requested token and can close itself.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.personal.response.AlibabaTokenResponse;

public interface IAlibabaView extends IBaseView {
    void requestTokenSuccess(AlibabaTokenResponse response);

    void finishPage(boolean b);
}
