/*
 * Copies the "houseId" intent extra into PersonalAssetsActivity's houseId field when ARouter
 * injects the activity.
 */
package com.garrilix.main.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalAssetsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalAssetsActivity substitute = (PersonalAssetsActivity)target;
    // With no extras, or no "houseId" key, the field keeps the value it already had.
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
  }
}
