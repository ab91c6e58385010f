/*
 * Copies the "communityId" string extra from the CommunityActivity's launching intent into its
 * public field when the activity is injected.
 */
package com.garrilix.housecloud.model.community.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityActivity substitute = (CommunityActivity)target;
    // With no extras bundle, or with no "communityId" key in it, the field keeps whatever value it
    // already had.
    substitute.communityId = substitute.getIntent().getExtras() == null ? substitute.communityId : substitute.getIntent().getExtras().getString("communityId", substitute.communityId);
  }
}
