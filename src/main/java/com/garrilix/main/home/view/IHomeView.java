package com.garrilix.main.home.view;

import com.garrilix.base.impl.IBaseView;

/**
 * The CMS home page: CMS results through showResult, and the city bar's actions.
 */
public interface IHomeView extends IBaseView {

    void initImmersionBar();

    void onLocateClick();

    /**
     * The user takes the located city.
     */
    void onLocateSwitch();

    /**
     * The user keeps the saved city.
     */
    void onLocateSwitchDismiss();
}
