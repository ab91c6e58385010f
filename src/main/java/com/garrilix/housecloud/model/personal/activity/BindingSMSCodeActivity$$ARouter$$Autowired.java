/*
 * Runs during ARouter injection and fills BindingSMSCodeActivity.toPage from the launch extras.
 * The field is left unchanged when there are no extras or no "toPage" key.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindingSMSCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindingSMSCodeActivity substitute = (BindingSMSCodeActivity)target;
    // The null check on getExtras() covers launches that carry no extras at all.
    substitute.toPage = substitute.getIntent().getExtras() == null ? substitute.toPage : substitute.getIntent().getExtras().getString("toPage", substitute.toPage);
  }
}
