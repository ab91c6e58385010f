package com.garrilix.replacement.model.main.model.view;

import com.garrilix.base.impl.IBaseView;

/**
 * The replacement home: its CMS content arrives through showResult, and it is told when the app
 * bar collapses or opens.
 */
public interface ICMSView extends IBaseView {

    void appbarClosed(boolean closed);
}
