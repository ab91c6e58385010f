package com.garrilix.base.utils.luban;

/**
 * Decides whether an image path is compressed.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
