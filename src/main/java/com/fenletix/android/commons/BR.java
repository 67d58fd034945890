/*
 * Integer ids for the module's bindable properties and layout variables, numbered from zero, that
 * bindings compare against field ids in their change callbacks.
 */
package com.fenletix.android.commons;

/**
 * Ids of the bindable properties and layout variables of this module, in the order the data-binding
 * mapper (InnerBrLookup) names them.
 */
public class BR {
  /**
   * Zero means every property changed; the location dialogs mark their included part dirty only
   * when they receive this id.
   */
  public static final int _all = 0;

  public static final int button1 = 1;

  public static final int button2 = 2;

  public static final int button3 = 3;

  public static final int checked = 4;

  public static final int iconId = 5;

  public static final int image = 6;

  public static final int imageId = 7;

  public static final int indicator = 8;

  public static final int line1 = 9;

  public static final int line2 = 10;

  public static final int multiSelect = 11;

  public static final int presenter = 12;

  public static final int progressBar = 13;

  public static final int progressCircle = 14;

  public static final int tag = 15;

  public static final int title = 16;
}
