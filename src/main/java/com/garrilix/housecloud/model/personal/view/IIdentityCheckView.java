/*
 * View callback fired once identity verification succeeds.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;

public interface IIdentityCheckView extends IBaseView{
    void identityCheckSuccess();
}
