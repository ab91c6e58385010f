/*
 * Fills SafeCheckActivity.toPage from the launching intent's toPage extra. inject casts the target
 * and leaves the field unchanged when the intent has no extras or no such key.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SafeCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SafeCheckActivity substitute = (SafeCheckActivity)target;
    substitute.toPage = substitute.getIntent().getExtras() == null ? substitute.toPage : substitute.getIntent().getExtras().getString("toPage", substitute.toPage);
  }
}
