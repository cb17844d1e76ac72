/*
 * Declares a cloneable Material edge treatment with five public float fields and no behaviour of
 * its own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class FabCutoutEdgeTreatment extends EdgeTreatment implements Cloneable {

    public float u;

    public float v;

    public float w;

    public float x;

    public float y;
}
