package com.fenletix.logbook.databinding;

/**
 * Type of PartOngoingControlsBindingImpl's unused placeholder field; the binding keeps no
 * ConstraintLayout of its own, so nothing is held here.
 */
final class ConstraintLayoutHolder {
}
