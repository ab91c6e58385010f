/*
 * View callback fired once a phone number change succeeds.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;

public interface IChangePhoneView extends IBaseView{
    void changeSuccess();
}
