package com.garrilix.main.home.view;

import com.garrilix.base.impl.IBaseView;

/**
 * "我的房子" tab: my property arrives through showResult.
 */
public interface IPersonalHouseView extends IBaseView {
}
