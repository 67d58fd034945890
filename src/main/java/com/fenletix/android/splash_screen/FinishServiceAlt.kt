package com.fenletix.android.splash_screen

/**
 * Makes the service finish the work
 */
internal fun finishServiceAlt(service: ApplicationPrepareService) = service.finish()
