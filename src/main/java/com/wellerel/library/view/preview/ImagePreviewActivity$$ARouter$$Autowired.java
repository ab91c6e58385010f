/*
 * Fills an ImagePreviewActivity's public fields from its launching Intent: the image URL list from
 * the serializable extra "previewImageList" and the start page from the int extra
 * "currentPosition".
 */
package com.wellerel.library.view.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ImagePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImagePreviewActivity substitute = (ImagePreviewActivity)target;
    substitute.previewImageList = (ArrayList<String>)substitute.getIntent().getSerializableExtra("previewImageList");
    // The field's current value is passed as the default, so a missing extra leaves
    // currentPosition at its initial 0.
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
  }
}
