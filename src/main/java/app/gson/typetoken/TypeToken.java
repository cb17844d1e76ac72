/*
 * Captures a generic type as a canonical Type, together with its raw class and a cached hash.
 * Equality compares types through GsonTypes, and toString prints the type.
 */
package app.gson.typetoken;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeToken() {
        // The no-arg form works only from a subclass that fixes T, such as an anonymous new
        // TypeToken<List<String>>(){}; a non-generic superclass throws.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        type = GsonTypes.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) GsonTypes.getRawType(type);
        // The hash is computed once, since the type never changes.
        hash = type.hashCode();
    }

    public TypeToken(Type type) {
        this.type = GsonTypes.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        hash = this.type.hashCode();
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && GsonTypes.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(type);
    }
}
