/*
 * Declares the single hook through which an OngoingTripService receives its injected fields.
 */
package com.fenletix.logbook.feature.trips.services;

public interface OngoingTripService_GeneratedInjector {
  void injectOngoingTripService(OngoingTripService service);
}
