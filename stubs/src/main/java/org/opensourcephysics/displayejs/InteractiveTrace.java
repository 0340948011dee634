// Stand-in for the display library's trace, written for this project: a list of points, each
// joined to the one before it or not, drawn in its colour.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class InteractiveTrace extends Element {
  private final List<double[]> points = new ArrayList<>(); // {x, y, 1 when joined to the one before}

  /**
   * Adds a point, unless noRepeat is set and it repeats the last one; keeps at most maximum points
   * (all when maximum is not positive), forgetting the oldest.
   */
  public void addPoint(double x, double y, boolean connected, int maximum, boolean noRepeat) {
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (noRepeat && last != null && last[0] == x && last[1] == y) return;
    points.add(new double[] {x, y, connected ? 1 : 0});
    while (maximum > 0 && points.size() > maximum) points.remove(0);
  }

  public void clear() { points.clear(); }

  public int getPointCount() { return points.size(); }

  @Override
  public void extend(double[] bounds) {
    for (double[] p : points) include(bounds, p[0], p[1]);
  }

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setColor(lineColor);
    for (int i = 0; i < points.size(); i++) {
      double[] p = points.get(i);
      double px = panel.toPixelX(p[0]), py = panel.toPixelY(p[1]);
      if (i > 0 && p[2] == 1) {
        double[] q = points.get(i - 1);
        g.draw(new Line2D.Double(panel.toPixelX(q[0]), panel.toPixelY(q[1]), px, py));
      } else {
        g.fill(new Rectangle2D.Double(px - 1, py - 1, 2, 2));
      }
    }
  }
}
