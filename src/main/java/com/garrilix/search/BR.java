/*
 * Fixed bindable ids 0 to 2, which the mapper's id-to-name table mirrors.
 */
package com.garrilix.search;

/**
 * 请勿修改该文件
 */
public class BR {
  public static final int _all = 0;

  public static final int community = 1;

  public static final int handler = 2;
}
