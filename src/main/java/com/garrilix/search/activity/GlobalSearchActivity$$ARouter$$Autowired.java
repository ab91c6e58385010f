/*
 * Copies the "housePub" boolean extra from a GlobalSearchActivity's launch intent into its
 * housePub field, keeping the field's current value when the intent has no such extra.
 */
package com.garrilix.search.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GlobalSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GlobalSearchActivity substitute = (GlobalSearchActivity)target;
    substitute.housePub = substitute.getIntent().getBooleanExtra("housePub", substitute.housePub);
  }
}
