/*
 * Callbacks for ThirdAccountPresenter: WeChat authorization outcome, bind and unbind success, and
 * each WeChat bind-state entry found by checkBind.
 */
package com.garrilix.housecloud.model.personal.view;

import cn.sharesdk.framework.Platform;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.personal.response.BindStateResponse;

public interface IThirdView extends IBaseView {
    void WXBindSuccess(Platform platform);

    void bindSuccess();

    void unBindSuccess();

    void WXBindFiled(String res);

    void setWxBindState(BindStateResponse response);
}
