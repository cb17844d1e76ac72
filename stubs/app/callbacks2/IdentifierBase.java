// Stands in for CameraX's Identifier base (camera-core is not on Maven Central): an identifier is
// known by its value.
package app.callbacks2;

public abstract class IdentifierBase {
    public abstract Object getValue();
}
