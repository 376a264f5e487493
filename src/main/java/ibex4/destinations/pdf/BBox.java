/*
 * A plain mutable rectangle given by lower-left and upper-right coordinates, with helpers that
 * measure it and rescale it by 1000.
 */
package ibex4.destinations.pdf;

import ibex4.utils.MathHelper;

public class BBox {
    public float llx, lly, urx, ury;

    public BBox() { }

    /**
     * Return the width from left to right.
     */
    public float getWidth() {
        float width = urx - llx;
        return width;
    }

    public float getHeight() {
        float height = Math.abs(ury - lly);
        return height;
    }

    public void round(int decimals) {
        // Each coordinate is divided by 1000, passed to MathHelper.Round with decimals, then
        // multiplied back by 1000.
        this.urx = (float)MathHelper.Round(this.urx / 1000f, decimals) * 1000f;
        this.llx = (float)MathHelper.Round(this.llx / 1000f, decimals) * 1000f;

        this.lly = (float)MathHelper.Round(this.lly / 1000f, decimals) * 1000f;
        this.ury = (float)MathHelper.Round(this.ury / 1000f, decimals) * 1000f;
    }

    public BBox fromMos() {
        // Divides this box's own fields and returns the same instance, not a copy.
        BBox box = this;
        box.urx /= 1000;
        box.llx /= 1000;

        box.lly /= 1000;
        box.ury /= 1000;
        return box;
    }
}
