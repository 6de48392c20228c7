package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler; databinding-runtime refers to it
 * but does not ship it. The app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
