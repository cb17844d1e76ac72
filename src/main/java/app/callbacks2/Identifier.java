/*
 * Identifier whose equality and hash come from one wrapped value. It equals any IdentifierBase
 * whose getValue equals that value.
 */
package app.callbacks2;

public final class Identifier extends IdentifierBase {

    public final Object value;

    public Identifier(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IdentifierBase) {
            IdentifierBase that = (IdentifierBase) o;
            // value must be non-null, since both equals and hashCode call methods on it.
            return (this.value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // The hash is 1000003 XOR the value's hash.
        h *= 1000003;
        h ^= this.value.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Identifier{"
                + "value=" + value
                + "}";
    }
}
