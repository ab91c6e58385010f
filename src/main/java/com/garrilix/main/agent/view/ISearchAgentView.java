package com.garrilix.main.agent.view;

import com.garrilix.base.impl.IBaseView;

/**
 * The agent search screen: the community search result arrives through showResult.
 */
public interface ISearchAgentView extends IBaseView {
}
