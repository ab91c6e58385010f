package com.garrilix.housecloud.model.house.impl;

import com.garrilix.base.impl.IBaseView;

/**
 * A page that lists communities or projects from the server.
 */
public interface IHotCommunityView extends IBaseView {
}
