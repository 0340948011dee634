// Stand-in for the drawing library's arrow, written for this project: a segment with a filled
// head at (x + sizeX, y + sizeY).
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class ElementArrow extends ElementSegment {
  private static final double HEAD = 8; // pixels

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    super.draw(g, panel);
    double x1 = panel.toPixelX(x), y1 = panel.toPixelY(y);
    double x2 = panel.toPixelX(x + sizeX), y2 = panel.toPixelY(y + sizeY);
    double length = Math.hypot(x2 - x1, y2 - y1);
    if (length == 0) return;
    double head = Math.min(HEAD, length), ux = (x2 - x1) / length * head, uy = (y2 - y1) / length * head;
    Path2D.Double path = new Path2D.Double();
    path.moveTo(x2, y2);
    path.lineTo(x2 - ux - uy / 2, y2 - uy + ux / 2);
    path.lineTo(x2 - ux + uy / 2, y2 - uy - ux / 2);
    path.closePath();
    g.setColor(fillColor);
    g.fill(path);
  }
}
