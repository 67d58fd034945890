/*
 * Declares the hook a Hilt component implements to inject the fields of a CoachService.
 */
package com.fenletix.logbook.feature.coach;

public interface CoachService_GeneratedInjector {
  void injectCoachService(CoachService coachService);
}
