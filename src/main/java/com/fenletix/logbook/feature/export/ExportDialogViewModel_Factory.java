package com.fenletix.logbook.feature.export;

import dagger.internal.Factory;

/**
 * The view model needs no dependencies, so one shared factory instance is enough.
 */
public final class ExportDialogViewModel_Factory implements Factory<ExportDialogViewModel> {
  @Override
  public ExportDialogViewModel get() {
    return newInstance();
  }

  public static ExportDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExportDialogViewModel newInstance() {
    return new ExportDialogViewModel();
  }

  private static final class InstanceHolder {
    static final ExportDialogViewModel_Factory INSTANCE = new ExportDialogViewModel_Factory();
  }
}
