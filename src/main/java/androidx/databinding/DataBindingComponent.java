package androidx.databinding;

/**
 * Every binding adapter of the app and its libraries is static, so the component needs no
 * getters.
 */
public interface DataBindingComponent {
}
