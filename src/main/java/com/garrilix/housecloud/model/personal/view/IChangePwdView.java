/*
 * View callback fired once a password change succeeds.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;

public interface IChangePwdView extends IBaseView{
    void changeSuccess();
}
