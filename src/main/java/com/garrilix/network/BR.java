/*
 * Integer ids for data-binding variables; id 0 is the one DataBinderMapperImpl maps back to a
 * name.
 */
package com.garrilix.network;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
