// Stand-in for the drawing library's base of the drawing elements, written for this project: a
// position (x, y), a size (sizeX, sizeY) that may be negative, and colours.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class Element {
  public double x, y, sizeX, sizeY;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;

  public abstract void draw(Graphics2D g, DrawingPanel2D panel);

  /** Widens the bounds {xmin, xmax, ymin, ymax} to take in this element. */
  public void extend(double[] bounds) {
    include(bounds, x, y);
    include(bounds, x + sizeX, y + sizeY);
  }

  protected static void include(double[] bounds, double x, double y) {
    bounds[0] = Math.min(bounds[0], x);
    bounds[1] = Math.max(bounds[1], x);
    bounds[2] = Math.min(bounds[2], y);
    bounds[3] = Math.max(bounds[3], y);
  }

  /** Whether the pixel lies on this element. */
  public boolean contains(DrawingPanel2D panel, double px, double py) { return false; }
}
