package com.garrilix.main.agent.view;

import com.garrilix.base.impl.IBaseView;

/**
 * The agent filter (area and distance) fragment.
 */
public interface IFilterView extends IBaseView {
}
