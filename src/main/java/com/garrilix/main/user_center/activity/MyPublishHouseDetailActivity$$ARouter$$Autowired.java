/*
 * Copies the launch intent's extras into the houseId and isOwner fields of the activity passed to
 * inject. A field keeps its current value when its extra is absent.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPublishHouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPublishHouseDetailActivity substitute = (MyPublishHouseDetailActivity)target;
    // houseId is read from the extras bundle only when a bundle exists; with no extras at all the
    // field stays unchanged.
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
    substitute.isOwner = substitute.getIntent().getBooleanExtra("isOwner", substitute.isOwner);
  }
}
