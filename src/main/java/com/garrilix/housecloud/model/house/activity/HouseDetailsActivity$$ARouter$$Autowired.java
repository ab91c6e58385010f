/*
 * Copies the houseId extra of the launching intent into HouseDetailsActivity.houseId; with no
 * extras, or no houseId key, the field keeps its current value.
 */
package com.garrilix.housecloud.model.house.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseDetailsActivity substitute = (HouseDetailsActivity)target;
    // The null check is needed because getExtras returns null when the intent carries no extras.
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
  }
}
