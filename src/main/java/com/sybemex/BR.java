/*
 * Defines data binding variable ids; only the catch-all id, zero, exists.
 */
package com.sybemex;

public class BR {
  public static final int _all = 0;
}
