/*
 * Holds six float measurements of a cradle and its bounds on an EdgeTreatment, with no behavior of
 * its own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomBarSavedState extends EdgeTreatment implements Cloneable {

    public float fabCradleLeft;
    public float fabCradleRight;
    public float fabCradleTop;
    public float fabCradleBottom;
    public float cradleWidth;
    public float cradleHeight;
}
