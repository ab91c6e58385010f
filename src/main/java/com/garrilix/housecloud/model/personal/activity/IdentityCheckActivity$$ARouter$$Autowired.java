/*
 * Copies the "toPage" string from the launching intent's extras into IdentityCheckActivity.toPage
 * when ARouter injects the activity. If the intent has no extras or no "toPage" key, the field
 * keeps whatever value it already had.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IdentityCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IdentityCheckActivity substitute = (IdentityCheckActivity)target;
    // getString is given the current toPage as its default, so an absent key also leaves the field
    // unchanged.
    substitute.toPage = substitute.getIntent().getExtras() == null ? substitute.toPage : substitute.getIntent().getExtras().getString("toPage", substitute.toPage);
  }
}
