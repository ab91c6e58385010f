/*
 * Binding variable ids; this package's mapper only names id 0.
 */
package com.garrilix.replacement;

public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
