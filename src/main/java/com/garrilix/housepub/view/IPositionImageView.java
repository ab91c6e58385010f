/*
 * Lets the screen receive the url of an image to show.
 */
package com.garrilix.housepub.view;

import com.garrilix.base.impl.IBaseView;

/**
 * 按位置取的引导图
 */
public interface IPositionImageView extends IBaseView {

    void showImage(String url);
}
