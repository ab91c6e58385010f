package com.garrilix.common.property.view;

import com.garrilix.base.impl.IBaseView;

/**
 * View of the "my assets" tab: my houses arrive through showResult.
 */
public interface IAssetsParentView extends IBaseView {
}
