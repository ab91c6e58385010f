/*
 * Runs during ARouter injection and copies launch extras into the public fields of an
 * AlibabaRealNameActivity. When an extra is missing, each field keeps its current value as the
 * default.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlibabaRealNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlibabaRealNameActivity substitute = (AlibabaRealNameActivity)target;
    // getExtras() can be null, so the string fields are read behind a null check. The int field
    // uses getIntExtra, which takes a default directly.
    substitute.toPage = substitute.getIntent().getExtras() == null ? substitute.toPage : substitute.getIntent().getExtras().getString("toPage", substitute.toPage);
    substitute.pubType = substitute.getIntent().getIntExtra("pubType", substitute.pubType);
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
  }
}
