/*
 * Fixed integer ids for the data-binding variable names used in this module.
 */
package com.garrilix.housepub;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
