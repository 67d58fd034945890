/*
 * Binds a presenter's state to a row of six action buttons and an included weather-buttons layout,
 * re-applying only the pieces that changed. Setting the presenter, or a change notification from
 * it, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, reads only the presenter getters the bits call for, and pushes the
 * values into the views. The nested weather binding is invalidated, given the lifecycle owner and
 * executed along with this one, so its pending state counts as this binding's.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

public class PartOngoingControlsBindingImpl extends PartOngoingControlsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eight slots: the root at index 0, the six buttons at 1 to 6, and the included weather
		// layout at 7, matching the casts in the private constructor.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		// The include is nested under the root view (index 0) and its binding lands in slot 7.
		sIncludes.setIncludes(0, new String[] {"part_weather_buttons"}, new int[] {7}, new int[] {R.layout.part_weather_buttons});
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final ConstraintLayoutHolder unusedHolderPlaceholder = null;
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	// listeners
	private OnClickListenerImpl mPresenterActionAndroidViewViewOnClickListener;

	public PartOngoingControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the inflated tree once and returns the views in the slot order set up
		// in the static block.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private PartOngoingControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field 0 is the presenter, 1 the included weather buttons.
		super(bindingComponent, root, 2
				, (androidx.appcompat.widget.AppCompatToggleButton) bindings[1]
				, (androidx.appcompat.widget.AppCompatButton) bindings[2]
				, (androidx.appcompat.widget.AppCompatButton) bindings[3]
				, (androidx.appcompat.widget.AppCompatButton) bindings[4]
				, (androidx.appcompat.widget.AppCompatButton) bindings[5]
				, (androidx.appcompat.widget.AppCompatButton) bindings[6]
				, (PartWeatherButtonsBinding) bindings[7]
		);
		// Tags are reset to null once the views have been located.
		this.actionNewEngineEntry.setTag(null);
		this.actionNewEntry.setTag(null);
		this.actionNewNarrativeEntry.setTag(null);
		this.actionNewPhotoEntry.setTag(null);
		this.actionTripPauseResume.setTag(null);
		this.actionTripStop.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Forces a complete first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs: bit 0x20 alone marks everything dirty, because every
			// mask tested in executeBindings (0x21, 0x25, 0x29, 0x31) contains it.
			mDirtyFlags = 0x20L;
		}
		weather.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Work pending in the nested weather binding also counts as pending here.
		if (weather.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the presenter variable is known; any other id returns false, so the caller can tell
		// it was not applied.
		if (BR.presenter == variableId) {
			setPresenter((com.fenletix.logbook.presenters.PartControlsPresenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartControlsPresenter Presenter) {
		// Registering at local field 0 subscribes to this presenter's change notifications in
		// place of the previous one's; they arrive through onFieldChange case 0.
		updateRegistration(0, Presenter);
		this.mPresenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.presenter);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		weather.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local ids follow the constructor's note: 0 is the presenter, 1 the weather binding.
		// Returning true means a dirty bit was set.
		switch (localFieldId) {
			case 0:
				return onChangePresenter((com.fenletix.logbook.presenters.PartControlsPresenter) object, fieldId);
			case 1:
				return onChangeWeather((PartWeatherButtonsBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangePresenter(com.fenletix.logbook.presenters.PartControlsPresenter Presenter, int fieldId) {
		// BR._all re-applies every presenter binding. A single property sets a narrower bit, so an
		// engineRunning change sets 0x4 and only the checked state is redone. Unknown ids return
		// false.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == BR.engineRunning) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == BR.lastEngineRpm) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		} else if (fieldId == BR.playPauseIcon) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeWeather(PartWeatherButtonsBinding Weather, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so changes arriving during the pass set fresh
			// bits and request another rebind.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.fenletix.logbook.presenters.PartControlsPresenter presenter = mPresenter;
		boolean presenterEngineRunning = false;
		java.lang.String presenterLastEngineRpm = null;
		android.graphics.drawable.Drawable presenterPlayPauseIcon = null;
		OnClickListenerImpl presenterActionAndroidViewViewOnClickListener = null;

		// Example: after only a lastEngineRpm change, dirtyFlags is 0x8; 0x25 & 0x8 is zero and
		// 0x29 & 0x8 is not, so only the RPM text is read and set.
		if ((dirtyFlags & 0x3dL) != 0) {
			if ((dirtyFlags & 0x25L) != 0) {
				// A null presenter leaves the defaults (unchecked, null text, null icon, null
				// listener), which also clears the click handlers.
				if (presenter != null) {
					presenterEngineRunning = presenter.getEngineRunning();
				}
			}
			if ((dirtyFlags & 0x29L) != 0) {
				if (presenter != null) {
					presenterLastEngineRpm = presenter.getLastEngineRpm();
				}
			}
			if ((dirtyFlags & 0x31L) != 0) {
				if (presenter != null) {
					presenterPlayPauseIcon = presenter.getPlayPauseIcon();
				}
			}
			if ((dirtyFlags & 0x21L) != 0) {
				if (presenter != null) {
					if (mPresenterActionAndroidViewViewOnClickListener == null) {
						mPresenterActionAndroidViewViewOnClickListener = new OnClickListenerImpl();
					}
					// setValue returns this for a non-null presenter, so one listener object is
					// created once and reused across rebinds.
					presenterActionAndroidViewViewOnClickListener = mPresenterActionAndroidViewViewOnClickListener.setValue(presenter);
				}
			}
		}
		if ((dirtyFlags & 0x25L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionNewEngineEntry, presenterEngineRunning);
		}
		if ((dirtyFlags & 0x29L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionNewEngineEntry, presenterLastEngineRpm);
		}
		if ((dirtyFlags & 0x21L) != 0) {
			// All six buttons share one listener, and the presenter's action receives the clicked
			// view.
			this.actionNewEngineEntry.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
			this.actionNewEntry.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
			this.actionNewNarrativeEntry.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
			this.actionNewPhotoEntry.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
			this.actionTripPauseResume.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
			this.actionTripStop.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.actionTripPauseResume, presenterPlayPauseIcon);
		}
		// The nested weather binding is executed on every pass, whatever the dirty bits.
		executeBindingsOn(weather);
	}

	// Listener Stub Implementations
	public static class OnClickListenerImpl implements android.view.View.OnClickListener {
		/**
		 * The presenter clicks are forwarded to; replaced on each rebind where bit 0x1 or 0x20 is
		 * set.
		 */
		private com.fenletix.logbook.presenters.PartControlsPresenter value;

		public OnClickListenerImpl setValue(com.fenletix.logbook.presenters.PartControlsPresenter value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			// This listener is attached only after setValue returned this, so value was non-null
			// then.
			this.value.action(arg0);
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): presenter
		flag 1 (0x2L): weather
		flag 2 (0x4L): presenter.engineRunning
		flag 3 (0x8L): presenter.lastEngineRpm
		flag 4 (0x10L): presenter.playPauseIcon
		flag 5 (0x20L): null
	flag mapping end*/
}
