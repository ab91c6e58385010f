/*
 * Integer ids for data-binding variable names; 0, _all, means every property.
 */
package com.garrilix.common;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
