/*
 * Copies launch-intent extras onto a RecommendOtherHouseListActivity's @Autowired fields when
 * ARouter injects it. title and fromPage are read only when an extras bundle exists. When the
 * bundle or the key is missing, each field keeps its current value.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendOtherHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendOtherHouseListActivity substitute = (RecommendOtherHouseListActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.fromPage = substitute.getIntent().getExtras() == null ? substitute.fromPage : substitute.getIntent().getExtras().getString("fromPage", substitute.fromPage);
    // Reads straight from the intent, so an absent key leaves isNoData at its field value, which
    // is false by default.
    substitute.isNoData = substitute.getIntent().getBooleanExtra("isNoData", substitute.isNoData);
  }
}
