/*
 * Integer ids for data-binding variable names, with _all fixed at zero.
 */
package com.garrilix.housecloud;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
