package unnamed;

import d.a.a.a.v0.c.n0;
import d.x.c.j_2;

public final class ValueProvider extends j_2 implements d.x.b.a {
    public final int kind;
    /**
     * Must be an n0 or null; anything else makes e() throw ClassCastException.
     */
    public final Object value;

    public ValueProvider(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    // Both known kinds return the stored value; any other kind is rejected.
    @Override
    public final Object e() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Throwing null raises a NullPointerException, so any kind other than 0 or 1 fails
                // here.
                throw null;
            }
            return (n0) this.value;
        }
        return (n0) this.value;
    }
}
