/*
 * Settings type whose EMPTY instance adds no members.
 */
package app.callbacks2;

public interface Defaults {
    Defaults EMPTY = new Defaults() {
    };
}
