package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartOngoingControlsBindingImpl extends PartOngoingControlsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Sized for 8 bindings, indices 0 through 7, so index 7 must stay within it.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		// The root view, at index 0, holds the part_weather_buttons layout included as binding
		// index 7.
		sIncludes.setIncludes(0, new String[] {"part_weather_buttons"}, new int[] {7}, new int[] {R.layout.part_weather_buttons});
		// Null, because no views are looked up by ID here.
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final ConstraintLayoutHolder unusedHolderPlaceholder = null;
}
