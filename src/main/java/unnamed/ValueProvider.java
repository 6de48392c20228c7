package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public final class ValueProvider extends Lambda implements Function0 {
    public final int kind;
    /**
     * Must be a ReceiverParameterDescriptor or null; anything else makes invoke() throw ClassCastException.
     */
    public final Object value;

    public ValueProvider(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    // Both known kinds return the stored value; any other kind is rejected.
    @Override
    public final Object invoke() {
        if (kind != 0) {
            if (kind != 1) {
                // Throwing null raises a NullPointerException, so any kind other than 0 or 1 fails
                // here.
                throw null;
            }
            return (ReceiverParameterDescriptor) this.value;
        }
        return (ReceiverParameterDescriptor) this.value;
    }
}
