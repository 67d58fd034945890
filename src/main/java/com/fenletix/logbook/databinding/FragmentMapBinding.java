/*
 * Holds typed references to the views of the fragment_map layout: a nested PartMapDataBinding, the
 * root ConstraintLayout, a MapView, six image views and two text views. The inflate and bind
 * overloads follow one pattern: those without a component pass
 * DataBindingUtil.getDefaultComponent() on, and the rest call ViewDataBinding with
 * R.layout.fragment_map. A concrete subclass supplies the views to the protected constructor. The
 * constructor also registers the nested binding with this one.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.fenletix.logbook.R;

public abstract class FragmentMapBinding extends ViewDataBinding {
	/**
	 * Binding of a nested layout rather than a single view; its own fields give access to the
	 * views inside it.
	 */
	@NonNull
	public final PartMapDataBinding data;

	@NonNull
	public final ConstraintLayout fragmentMap;

	@NonNull
	public final AppCompatTextView infoBottom;

	@NonNull
	public final AppCompatTextView infoTop;

	/**
	 * A Google Maps MapView shows nothing until its host forwards lifecycle calls such as onCreate
	 * and onResume to it.
	 */
	@NonNull
	public final MapView map;

	@NonNull
	public final AppCompatImageView mapCompass;

	@NonNull
	public final AppCompatImageView mapMyBearing;

	@NonNull
	public final AppCompatImageView mapMyLocation;

	@NonNull
	public final AppCompatImageView mapMyTilt;

	@NonNull
	public final AppCompatImageView mapZoomIn;

	@NonNull
	public final AppCompatImageView mapZoomOut;

	/**
	 * Parameters follow the field names in alphabetical order; the six AppCompatImageView
	 * parameters share a type, so swapping two of them still compiles but fills the wrong field.
	 */
	protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
			PartMapDataBinding data, ConstraintLayout fragmentMap, AppCompatTextView infoBottom,
			AppCompatTextView infoTop, MapView map, AppCompatImageView mapCompass, AppCompatImageView mapMyBearing,
			AppCompatImageView mapMyLocation, AppCompatImageView mapMyTilt, AppCompatImageView mapZoomIn,
			AppCompatImageView mapZoomOut) {
		super(_bindingComponent, _root, _localFieldCount);
		this.data = data;
		// Registers the nested binding with this one as its container. This is done right after
		// the field is assigned, before the other views are stored.
		setContainedBinding(this.data);
		this.fragmentMap = fragmentMap;
		this.infoBottom = infoBottom;
		this.infoTop = infoTop;
		this.map = map;
		this.mapCompass = mapCompass;
		this.mapMyBearing = mapMyBearing;
		this.mapMyLocation = mapMyLocation;
		this.mapMyTilt = mapMyTilt;
		this.mapZoomIn = mapZoomIn;
		this.mapZoomOut = mapZoomOut;
	}

	@NonNull
	public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent).
	 */
	@Deprecated
	@NonNull
	public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// The explicit type argument makes inflateInternal return FragmentMapBinding without a
		// cast.
		return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot,
				component);
	}

	@NonNull
	public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent).
	 */
	@Deprecated
	@NonNull
	public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null root with attachToRoot false returns a tree that the caller must add to a parent
		// itself.
		return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false,
				component);
	}

	public static FragmentMapBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * This method receives DataBindingComponent instance as type Object.
	 *
	 * @Deprecated Use DataBindingUtil.bind(@NonNull View view, @Nullable DataBindingComponent
	 * component)
	 */
	@Deprecated
	public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
		// Casts the general ViewDataBinding from bind to this type; the view passed in must be the
		// root of a fragment_map layout.
		return (FragmentMapBinding) bind(component, view, R.layout.fragment_map);
	}
}
