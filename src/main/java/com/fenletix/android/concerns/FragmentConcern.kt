package com.fenletix.android.concerns

/** A generic concern attached to fragments. */
interface FragmentConcern : Concern
