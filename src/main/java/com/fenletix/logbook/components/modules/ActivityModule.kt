/*
 * Declares an empty Dagger module with no provider methods or bindings.
 */
package com.fenletix.logbook.components.modules

import dagger.Module

@Module
class ActivityModule
