/*
 * Fills ConnectAttentionListActivity.houseId from the launching Intent's "houseId" extra when
 * ARouter injects the activity.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConnectAttentionListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConnectAttentionListActivity substitute = (ConnectAttentionListActivity)target;
    // A null extras bundle or a missing key leaves houseId at its current value instead of
    // clearing it.
    substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);
  }
}
