// Stand-in for the framework's drawing panel element, written for this project: a DrawingPanel2D
// between "minimumX".."maximumX" and "minimumY".."maximumY" unless it autoscales. A mouse press on
// one of its elements that may be moved is handed to that element; any other press runs the
// panel's "pressaction".
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

public class ControlDrawingPanel extends ControlElement {
  protected final DrawingPanel2D panel;
  private final List<ControlShape2D> shapes = new ArrayList<>();
  private ControlShape2D pressed;

  public ControlDrawingPanel() { this(new DrawingPanel2D()); }

  protected ControlDrawingPanel(DrawingPanel2D drawingPanel) {
    panel = drawingPanel;
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        for (int i = shapes.size() - 1; i >= 0 && pressed == null; i--) {
          if (shapes.get(i).press(panel, event.getX(), event.getY())) pressed = shapes.get(i);
        }
        if (pressed == null) userAction("pressaction");
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (pressed != null) pressed.drag(panel.toWorldX(event.getX()), panel.toWorldY(event.getY()));
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        if (pressed != null) pressed.release();
        pressed = null;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void addChild(ControlElement child) {
    panel.addDrawable((Element) child.getObject());
    if (child instanceof ControlShape2D) shapes.add((ControlShape2D) child);
  }

  @Override
  protected void update() {
    panel.autoscaleX = bool("autoscaleX", false);
    panel.autoscaleY = bool("autoscaleY", false);
    if (!panel.autoscaleX) {
      panel.xmin = number("minimumX", panel.xmin);
      panel.xmax = number("maximumX", panel.xmax);
    }
    if (!panel.autoscaleY) {
      panel.ymin = number("minimumY", panel.ymin);
      panel.ymax = number("maximumY", panel.ymax);
    }
    panel.square = bool("square", false);
    panel.setBackground(color("background", panel.getBackground()));
    panel.repaint();
  }
}
