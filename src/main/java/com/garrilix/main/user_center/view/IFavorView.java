/*
 * View callbacks for adding a favorite by item id and removing one by its favorite id.
 */
package com.garrilix.main.user_center.view;

import com.garrilix.base.impl.IBaseView;

//收藏与取消收藏
public interface IFavorView extends IBaseView {
    void favorites(String id);//收藏
    void unFavorite(String favoriteId);//取消收藏
}
