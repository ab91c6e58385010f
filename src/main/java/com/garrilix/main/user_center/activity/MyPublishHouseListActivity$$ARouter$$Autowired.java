/*
 * Copies the optional "fromPage" string extra from the launching intent into
 * MyPublishHouseListActivity.fromPage when ARouter injects that activity.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPublishHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPublishHouseListActivity substitute = (MyPublishHouseListActivity)target;
    // When the intent has no extras or no "fromPage" key, the field keeps the value it already
    // held.
    substitute.fromPage = substitute.getIntent().getExtras() == null ? substitute.fromPage : substitute.getIntent().getExtras().getString("fromPage", substitute.fromPage);
  }
}
