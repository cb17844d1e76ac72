package app.bottombar;

import app.shape.BaseEdgeTreatment;

/**
 * Adds five public float fields and Cloneable to the base edge treatment.
 */
public final class FabCutoutEdgeTreatment extends BaseEdgeTreatment implements Cloneable {

    public float u;

    public float v;

    public float w;

    public float x;

    public float y;
}
