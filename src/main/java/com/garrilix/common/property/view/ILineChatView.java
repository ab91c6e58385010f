package com.garrilix.common.property.view;

import com.garrilix.base.impl.IBaseView;

/**
 * View of a city price chart: the price points arrive through showResult.
 */
public interface ILineChatView extends IBaseView {
}
