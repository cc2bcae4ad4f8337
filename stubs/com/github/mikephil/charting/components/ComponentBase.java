/* Stand-in for MPAndroidChart (JitPack only, not served by the registry): holds what it is given; no renderer. */
package com.github.mikephil.charting.components;

/** What every chart component can be given: on/off, text colour and size, offset; none of it is drawn. */
public abstract class ComponentBase {
    /**
     * Ignored here; in the library, a disabled component is not drawn.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setYOffset(float offset) {
    }
}
