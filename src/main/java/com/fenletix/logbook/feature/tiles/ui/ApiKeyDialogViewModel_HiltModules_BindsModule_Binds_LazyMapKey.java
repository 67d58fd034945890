package com.fenletix.logbook.feature.tiles.ui;

/**
 * Holds the class-name string that serves as the lazy map key for BindsModule.binds. The string
 * must match the fully qualified name of ApiKeyDialogViewModel.
 */
public final class ApiKeyDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class should never be used, but it produces the string value of the lazy map key so it can
   * be processed by the Hilt compiler.
   */
  static ApiKeyDialogViewModel keepFieldType;

  /**
   * The lazy map key for the binding contributed by {@link
   * com.fenletix.logbook.feature.tiles.ui.ApiKeyDialogViewModel_HiltModules.BindsModule#binds(ApiKeyDialogViewModel)}
   *
   * @see com.fenletix.logbook.feature.tiles.ui.ApiKeyDialogViewModel_HiltModules.BindsModule#binds(ApiKeyDialogViewModel)
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.tiles.ui.ApiKeyDialogViewModel";
}
