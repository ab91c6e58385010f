/*
 * Copies the "soldOutBeanStr" intent extra into the SellDetailListActivity field of the same name
 * when ARouter injects the activity.
 */
package com.garrilix.main.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SellDetailListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SellDetailListActivity substitute = (SellDetailListActivity)target;
    // Missing extras or a missing key leave the field at its current value. The string is stored
    // as given and is not parsed here.
    substitute.soldOutBeanStr = substitute.getIntent().getExtras() == null ? substitute.soldOutBeanStr : substitute.getIntent().getExtras().getString("soldOutBeanStr", substitute.soldOutBeanStr);
  }
}
