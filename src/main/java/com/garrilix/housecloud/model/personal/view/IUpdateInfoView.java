/*
 * View callbacks for avatar and nickname update success.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;

public interface IUpdateInfoView extends IBaseView {
    void updateAvatarSuccess();

    void updateNickNameSuccess();
}
