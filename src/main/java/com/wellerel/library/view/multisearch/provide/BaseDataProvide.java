package com.wellerel.library.view.multisearch.provide;

/**
 * Base of the filter-bar data providers.
 */
public abstract class BaseDataProvide {
}
