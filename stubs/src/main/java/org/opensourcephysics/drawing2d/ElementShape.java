// Stand-in for the drawing library's shape, written for this project: an ellipse or a rectangle
// placed at (x, y) as its element position says (CENTERED, NORTH, SOUTH, WEST, SOUTH_WEST...);
// sizes are in pixels when pixelSize is set.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

public class ElementShape extends Element {
  public boolean rectangle, pixelSize;
  public String position = "CENTERED";

  /** Where (x, y) lies in the shape, from its left (0) to its right (1). */
  private double anchorX() { return position.contains("WEST") ? 0 : position.contains("EAST") ? 1 : 0.5; }

  /** Where (x, y) lies in the shape, from its bottom (0) to its top (1). */
  private double anchorY() { return position.contains("SOUTH") ? 0 : position.contains("NORTH") ? 1 : 0.5; }

  private Shape shape(DrawingPanel2D panel) {
    double px = panel.toPixelX(x), py = panel.toPixelY(y);
    double width = pixelSize ? sizeX : panel.toPixelX(x + sizeX) - px;
    double height = pixelSize ? sizeY : py - panel.toPixelY(y + sizeY);
    double left = px - anchorX() * width, top = py - (1 - anchorY()) * height;
    RectangularShape shape = rectangle ? new Rectangle2D.Double() : new Ellipse2D.Double();
    shape.setFrameFromDiagonal(left, top, left + width, top + height);
    return shape;
  }

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    Shape shape = shape(panel);
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(shape);
    }
    g.setColor(lineColor);
    g.draw(shape);
  }

  @Override
  public void extend(double[] bounds) {
    if (pixelSize) {
      include(bounds, x, y);
    } else {
      include(bounds, x - anchorX() * sizeX, y - anchorY() * sizeY);
      include(bounds, x + (1 - anchorX()) * sizeX, y + (1 - anchorY()) * sizeY);
    }
  }

  @Override
  public boolean contains(DrawingPanel2D panel, double px, double py) {
    return shape(panel).contains(px, py);
  }
}
