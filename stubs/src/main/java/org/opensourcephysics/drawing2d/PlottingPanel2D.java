// Stand-in for the drawing library's plotting panel, written for this project: a drawing panel
// with axes and their numbers around its interior, a title for the y axis, and messages at the top
// right and bottom right.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class PlottingPanel2D extends DrawingPanel2D {
  private static final int LEFT = 55, RIGHT = 10, TOP = 10, BOTTOM = 25;

  public String titleY = "", topRightMessage = "", bottomRightMessage = "";
  public Color interiorBackground = Color.WHITE;

  @Override
  protected Rectangle interior() {
    return new Rectangle(LEFT, TOP, getWidth() - LEFT - RIGHT, getHeight() - TOP - BOTTOM);
  }

  /** A round step that gives about five ticks over the range. */
  private static double tick(double range) {
    double step = Math.pow(10, Math.floor(Math.log10(range / 5)));
    return range / step > 25 ? step * 5 : range / step > 10 ? step * 2 : step;
  }

  @Override
  protected void paintBehind(Graphics2D g) {
    Rectangle r = interior();
    g.setColor(interiorBackground);
    g.fill(r);
    g.setColor(Color.BLACK);
    g.draw(r);
    double dx = tick(xmax - xmin), dy = tick(ymax - ymin);
    for (long i = (long) Math.ceil(xmin / dx); i * dx <= xmax; i++) {
      int px = (int) toPixelX(i * dx);
      String text = number(i * dx, dx);
      g.drawLine(px, r.y + r.height, px, r.y + r.height - 4);
      g.drawString(text, px - g.getFontMetrics().stringWidth(text) / 2, r.y + r.height + 14);
    }
    for (long i = (long) Math.ceil(ymin / dy); i * dy <= ymax; i++) {
      int py = (int) toPixelY(i * dy);
      String text = number(i * dy, dy);
      g.drawLine(r.x, py, r.x + 4, py);
      g.drawString(text, r.x - 3 - g.getFontMetrics().stringWidth(text), py + 4);
    }
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(r.y + r.height / 2), 12);
    rotated.dispose();
    message(g, topRightMessage, r.y + 2);
    message(g, bottomRightMessage, r.y + r.height - 18);
  }

  private static String number(double value, double step) {
    return String.format("%." + (int) Math.max(0, -Math.floor(Math.log10(step))) + "f", value);
  }

  private void message(Graphics2D g, String text, int top) {
    if (text == null || text.isEmpty()) return;
    Rectangle r = interior();
    int width = g.getFontMetrics().stringWidth(text) + 8;
    g.setColor(Color.YELLOW);
    g.fillRect(r.x + r.width - width - 2, top, width, 16);
    g.setColor(Color.BLACK);
    g.drawRect(r.x + r.width - width - 2, top, width, 16);
    g.drawString(text, r.x + r.width - width + 2, top + 12);
  }
}
