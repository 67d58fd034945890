package com.fenletix.android.concerns

/** A generic concern attached to services. */
interface ServiceConcern : Concern
