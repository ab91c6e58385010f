/*
 * Copies the "houseId" string extra of the launching intent into the target HouseDetailActivity's
 * houseId field when inject is called with that activity.
 */
package com.garrilix.main.user_center.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HouseDetailActivity substitute = (HouseDetailActivity)target;
        // If the intent has no extras or no "houseId" key, the field keeps whatever value it
        // already held.
        substitute.houseId = substitute.getIntent().getExtras() == null ? substitute.houseId : substitute.getIntent().getExtras().getString("houseId", substitute.houseId);

    }
}
