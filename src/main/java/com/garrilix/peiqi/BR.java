/*
 * Integer ids for binding variables, named back by DataBinderMapperImpl's InnerBrLookup.
 */
package com.garrilix.peiqi;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
