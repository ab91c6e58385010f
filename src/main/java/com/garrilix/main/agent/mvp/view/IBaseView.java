package com.garrilix.main.agent.mvp.view;

/**
 * 视图基类 of the agent screens: a failed request reports its code and message.
 */
public interface IBaseView {

    void onError(String code, String msg);
}
