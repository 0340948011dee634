// Stand-in for the drawing library's panel, written for this project: draws its elements in world
// coordinates between its limits, with equal scales when square, or fitted to its elements when it
// autoscales.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean autoscaleX, autoscaleY, square;
  protected final List<Element> elements = new ArrayList<>();

  public void addDrawable(Element element) { elements.add(element); }

  /** The part of the panel where the world is drawn. */
  protected Rectangle interior() { return new Rectangle(0, 0, getWidth(), getHeight()); }

  /** Pixels per world unit in the interior, along x (horizontal) or y; one scale when square. */
  private double scale(Rectangle r, boolean horizontal) {
    double sx = r.width / (xmax - xmin), sy = r.height / (ymax - ymin);
    return square ? Math.min(sx, sy) : horizontal ? sx : sy;
  }

  public double toPixelX(double x) {
    Rectangle r = interior();
    double s = scale(r, true);
    return r.x + (r.width - s * (xmax - xmin)) / 2 + s * (x - xmin);
  }

  public double toPixelY(double y) {
    Rectangle r = interior();
    double s = scale(r, false);
    return r.y + (r.height + s * (ymax - ymin)) / 2 - s * (y - ymin);
  }

  public double toWorldX(double px) { return xmin + (px - toPixelX(xmin)) / scale(interior(), true); }

  public double toWorldY(double py) { return ymin + (toPixelY(ymin) - py) / scale(interior(), false); }

  /** Fits the limits that autoscale to the elements, with a margin. */
  private void autoscale() {
    double[] b = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
    for (Element element : elements) element.extend(b);
    if (b[0] > b[1]) return;
    for (int i = 0; i < 4; i += 2) {
      double margin = b[i + 1] - b[i] > 1e-9 ? (b[i + 1] - b[i]) * 0.05 : Math.max(1, Math.abs(b[i]) * 0.1);
      b[i] -= margin;
      b[i + 1] += margin;
    }
    if (autoscaleX) {
      xmin = b[0];
      xmax = b[1];
    }
    if (autoscaleY) {
      ymin = b[2];
      ymax = b[3];
    }
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    if (autoscaleX || autoscaleY) autoscale();
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    paintBehind(g);
    g.clip(interior());
    for (Element element : elements) element.draw(g, this);
    g.dispose();
  }

  /** What is drawn behind the elements. */
  protected void paintBehind(Graphics2D g) {}
}
