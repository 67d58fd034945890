/*
 * Declares the typed view fields of the item_message_location layout and the static entry points
 * that create or find its binding. Every inflate overload ends in inflateInternal with
 * R.layout.item_message_location. The bind overloads build or look up the binding for a view that
 * is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public abstract class ItemMessageLocationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTimestamp;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields; the two
     * text views arrive already cast from the slots that the subclass maps.
     */
    protected ItemMessageLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textMessage,
        androidx.appcompat.widget.AppCompatTextView textTimestamp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textMessage = textMessage;
        this.textTimestamp = textTimestamp;
    }
    @NonNull
    public static ItemMessageLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessageLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new layout is added to root. Otherwise root, if given,
        // only supplies layout parameters and the view stays detached.
        return ViewDataBinding.<ItemMessageLocationBinding>inflateInternal(inflater, R.layout.item_message_location, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMessageLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessageLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ItemMessageLocationBinding>inflateInternal(inflater, R.layout.item_message_location, null, false, component);
    }
    @NonNull
    public static ItemMessageLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessageLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated item_message_location layout; the cast
        // narrows the library's general binding type to this class.
        return (ItemMessageLocationBinding)bind(component, view, R.layout.item_message_location);
    }
}
