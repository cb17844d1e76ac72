/*
 * Option key identified by id, value class and token; the constructor always leaves the token
 * null. Equality and hashing work across any Config.OptionKey by comparing all three.
 */
package app.callbacks2;

import java.util.Objects;

public final class Option<T> extends Config.OptionKey<T> {

    public final Class<T> valueClass;
    public final String id;
    public final Object value;

    public Option(String id, Class<T> valueClass) {
        this.id = id;
        // A null value class fails here with NullPointerException, so equals and hashCode can
        // dereference it.
        this.valueClass = Objects.requireNonNull(valueClass, "Null valueClass");
        value = null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getToken() {
        return value;
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Config.OptionKey) {
            Config.OptionKey<?> that = (Config.OptionKey<?>) o;
            return (this.id.equals(that.getId()))
                    && (this.valueClass.equals(that.getValueClass()))
                    && (this.value == null ? that.getToken() == null : this.value.equals(that.getToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds id, value class and token into the hash, multiplying by 1000003 before each XOR; a
        // null token adds 0.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.valueClass.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Option{"
                + "id=" + id
                + ", valueClass=" + valueClass
                + ", token=" + value
                + "}";
    }
}
