package android.databinding;

/**
 * Stand-in for the data-binding runtime (not served): the component that binding adapters may
 * take. The app's bindings use none.
 */
public interface DataBindingComponent {}
