/*
 * Copies the string extras code, mobile and smsCodeTypeEnum from the target activity's launching
 * intent into its public fields of the same names. A field keeps its current value when the intent
 * has no extras bundle or the bundle lacks that key. inject expects a SetThirdAccountActivity as
 * target, and any other type fails the cast.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetThirdAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetThirdAccountActivity substitute = (SetThirdAccountActivity)target;
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("code", substitute.code);
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    substitute.smsCodeTypeEnum = substitute.getIntent().getExtras() == null ? substitute.smsCodeTypeEnum : substitute.getIntent().getExtras().getString("smsCodeTypeEnum", substitute.smsCodeTypeEnum);
  }
}
