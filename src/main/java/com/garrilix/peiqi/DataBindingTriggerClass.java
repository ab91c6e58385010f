package com.garrilix.peiqi;

/**
 * class to trigger compilation of data binding classes in referenced libraries. This allows
 * usage of data binding in the library projects.
 */
@SuppressWarnings("WeakerAccess")
public class DataBindingTriggerClass {}
