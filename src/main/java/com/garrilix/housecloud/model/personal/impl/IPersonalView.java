/*
 * Callbacks that PersonalInfoPresenter uses to report whether identity checking is needed, that
 * logout happened, and profile data.
 */
package com.garrilix.housecloud.model.personal.impl;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.response.PersonInfoResponse;

public interface IPersonalView extends IBaseView {

    void needIdentify(boolean isNeed);

    void onLogout();

    void getPersonInfo(PersonInfoResponse personInfo);
}
