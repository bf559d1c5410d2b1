package androidx.databinding;

/**
 * The component the bindings receive: the app's adapters are all static, so it asks for no
 * instance adapters.
 */
public interface DataBindingComponent {
}
