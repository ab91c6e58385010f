/*
 * View contract extending IBaseView with one callback that delivers a price as a string.
 */
package com.garrilix.main.mine.view;

import com.garrilix.base.impl.IBaseView;

public interface ITradeView extends IBaseView {
    void price(String price);
}
