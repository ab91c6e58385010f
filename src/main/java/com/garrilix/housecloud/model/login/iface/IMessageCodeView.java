package com.garrilix.housecloud.model.login.iface;

import com.garrilix.base.impl.IBaseView;

/**
 * Screens that request SMS codes through MessageCodePresenter and show the resend countdown.
 */
public interface IMessageCodeView extends IBaseView {
    void onCountDownStart(String text);

    void onCountDownEnd();
}
