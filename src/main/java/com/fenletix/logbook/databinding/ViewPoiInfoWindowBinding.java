/*
 * Exposes the point of interest info window's views as typed, non-null fields. A subclass finds
 * the four views in the inflated layout and passes them to the protected constructor in
 * alphabetical order. The base class receives the root and binding component before the views are
 * stored, so every field is set once the constructor returns.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for view_poi_info_window: the icon, name, position and description of a point of interest.
 */
public abstract class ViewPoiInfoWindowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imagePointOfInterestIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPointOfInterestDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPointOfInterestName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPointOfInterestPosition;

    /**
     * The three text views share a type, so the compiler can't catch a swapped argument. The
     * annotations only state that none of them may be null.
     */
    protected ViewPoiInfoWindowBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull androidx.appcompat.widget.AppCompatImageView imagePointOfInterestIcon,
            @NonNull androidx.appcompat.widget.AppCompatTextView textPointOfInterestDescription,
            @NonNull androidx.appcompat.widget.AppCompatTextView textPointOfInterestName,
            @NonNull androidx.appcompat.widget.AppCompatTextView textPointOfInterestPosition) {
        super(bindingComponent, root, localFieldCount);
        this.imagePointOfInterestIcon = imagePointOfInterestIcon;
        this.textPointOfInterestDescription = textPointOfInterestDescription;
        this.textPointOfInterestName = textPointOfInterestName;
        this.textPointOfInterestPosition = textPointOfInterestPosition;
    }
}
