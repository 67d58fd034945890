package com.fenletix.android.concerns

/** A generic concern. */
interface Concern
