/*
 * Marker view for SMS screens; adds nothing to the base view contract.
 */
package com.garrilix.housecloud.model.personal.view;

import com.garrilix.base.impl.IBaseView;

public interface ISMSView extends IBaseView{
}
