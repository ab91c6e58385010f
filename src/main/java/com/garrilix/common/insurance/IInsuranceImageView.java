/*
 * View callback through which a presenter delivers a parsed insurance image response.
 */
package com.garrilix.common.insurance;

import com.garrilix.base.impl.IBaseView;

public interface IInsuranceImageView extends IBaseView {
    /**
     * 保险图片
     */
    void getInsuranceImage(InsuranceImageResponse insuranceImageResponse);

}
