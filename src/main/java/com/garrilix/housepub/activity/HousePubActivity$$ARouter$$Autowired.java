/*
 * Fills `houseId`, `pubType` and `requestJsonData` on a `HousePubActivity` from its launching
 * intent's extras. When an extra is absent, each field keeps the value it already had. The string
 * reads check `getExtras()` for null first, while `getIntExtra` falls back to the current
 * `pubType` on its own.
 */
package com.garrilix.housepub.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HousePubActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes `target` is a `HousePubActivity`; any other object throws
    // `ClassCastException`.
    HousePubActivity substitute = (HousePubActivity)target;
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
    substitute.pubType = substitute.getIntent().getIntExtra("pubType", substitute.pubType);
    substitute.requestJsonData = substitute.getIntent().getExtras() == null ? substitute.requestJsonData : substitute.getIntent().getExtras().getString("requestJsonData", substitute.requestJsonData);
  }
}
