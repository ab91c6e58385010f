/*
 * Callbacks a login view implements on top of IBaseView, covering view switching, checkbox-style
 * toggles, a countdown with its display text, and finishing the page.
 */
package com.garrilix.housecloud.model.login.iface;

import com.garrilix.base.impl.IBaseView;

public interface ILoginView extends IBaseView {
    void onViewChange(int whichView);
    void onPasswordLoginClick(boolean isChecked);
    void onMessageLoginClick(boolean isChecked);
    void onSetPasswordClick(boolean isChecked);
    void onSendMessageClick(boolean isChecked);
    /**
     * Receives the text to show while the countdown runs.
     */
    void onCountDownStart(String text);
    void onCountDownEnd();
    void pageFinish();
}
