// Stand-in for the drawing library's spring, written for this project: a coil of the given radius
// from (x, y) to (x + sizeX, y + sizeY), with straight ends.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class ElementSpring extends Element {
  private static final int LOOPS = 10, POINTS = 200;
  private static final double ENDS = 0.1; // straight part at each end, as a fraction of the length

  public double radius = 0.1;

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    double x1 = panel.toPixelX(x), y1 = panel.toPixelY(y);
    double dx = panel.toPixelX(x + sizeX) - x1, dy = panel.toPixelY(y + sizeY) - y1;
    double length = Math.hypot(dx, dy);
    if (length == 0) return;
    double r = Math.abs(panel.toPixelX(x + radius) - panel.toPixelX(x));
    Path2D.Double path = new Path2D.Double();
    path.moveTo(x1, y1);
    for (int i = 0; i <= POINTS; i++) {
      double s = (double) i / POINTS, coil = (s - ENDS) / (1 - 2 * ENDS);
      double offset = coil < 0 || coil > 1 ? 0 : r * Math.sin(2 * Math.PI * LOOPS * coil);
      path.lineTo(x1 + s * dx - offset * dy / length, y1 + s * dy + offset * dx / length);
    }
    g.setColor(lineColor);
    g.draw(path);
  }
}
