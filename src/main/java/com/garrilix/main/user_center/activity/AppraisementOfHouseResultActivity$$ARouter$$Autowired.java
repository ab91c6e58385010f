/*
 * Copies the valueJsonStr and requestJsonData extras from the launching Intent into the matching
 * fields of AppraisementOfHouseResultActivity when ARouter injects it.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppraisementOfHouseResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppraisementOfHouseResultActivity substitute = (AppraisementOfHouseResultActivity)target;
    // A null extras bundle keeps the field as it is, and a missing key returns the field's own
    // value as the default, so an absent extra never overwrites the field.
    substitute.valueJsonStr = substitute.getIntent().getExtras() == null ? substitute.valueJsonStr : substitute.getIntent().getExtras().getString("valueJsonStr", substitute.valueJsonStr);
    substitute.requestJsonData = substitute.getIntent().getExtras() == null ? substitute.requestJsonData : substitute.getIntent().getExtras().getString("requestJsonData", substitute.requestJsonData);
  }
}
