/*
 * View callbacks that deliver the intention order list and update one item's favor value at a list
 * index.
 */
package com.garrilix.main.user_center.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.response.QueryIntentionOrderResponse;

public interface IntentionListView extends IBaseView {
    void intentionListResponse(QueryIntentionOrderResponse data);
    void changeItemFavor(int index,int favor);

}
