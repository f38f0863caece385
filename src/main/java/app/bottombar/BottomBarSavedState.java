package app.bottombar;

import q5.e_2;

/**
 * Holder for cradle geometry; every field starts at 0.
 */
public final class BottomBarSavedState extends e_2 implements Cloneable {

    public float fabCradleLeft;
    public float fabCradleRight;
    public float fabCradleTop;
    public float fabCradleBottom;
    public float cradleWidth;
    public float cradleHeight;
}
