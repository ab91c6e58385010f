/*
 * View contract extending IBaseView with two no-argument callbacks, onSell and onFinish.
 */
package com.garrilix.main.mine.view;

import com.garrilix.base.impl.IBaseView;

public interface IPersonalAssetsView extends IBaseView {

    void onSell();

    void onFinish();
}
