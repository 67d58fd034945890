package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it: one getter per class that
 * holds instance binding adapters. The app's adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
