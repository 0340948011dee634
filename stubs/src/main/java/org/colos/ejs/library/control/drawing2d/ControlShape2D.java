// Stand-in for the framework's 2D shape element, written for this project, and the base of the
// other 2D elements: it draws its element from "x", "y", "sizeX", "sizeY" and the colours at every
// update. When "enabledPosition" is true, a press on it runs "pressAction", a drag writes the
// mouse's position into the variables linked to "x" and "y" and runs "dragAction", and the release
// runs "releaseAction"; each then runs the second action.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  protected final Element element;

  public ControlShape2D() { this(new ElementShape()); }

  protected ControlShape2D(Element element) { this.element = element; }

  @Override
  public Object getObject() { return element; }

  @Override
  protected void update() {
    element.x = number("x", 0);
    element.y = number("y", 0);
    element.sizeX = number("sizeX", 0.1);
    element.sizeY = number("sizeY", 0.1);
    element.lineColor = color("lineColor", element.lineColor);
    element.fillColor = color("fillColor", element.fillColor);
    if (element instanceof ElementShape) {
      ElementShape shape = (ElementShape) element;
      shape.rectangle = "RECTANGLE".equals(text("style"));
      shape.pixelSize = bool("pixelSize", false);
      String position = text("elementposition");
      if (position != null) shape.position = position;
    }
  }

  /** A press at the pixel: whether this element takes it. */
  public boolean press(DrawingPanel2D panel, double px, double py) {
    if (!bool("enabledPosition", false) || !element.contains(panel, px, py)) return false;
    startChanging("x");
    startChanging("y");
    userAction("pressAction");
    return true;
  }

  public void drag(double x, double y) {
    userChanged("x", x);
    userChanged("y", y);
    userAction("dragAction");
  }

  public void release() { userAction("releaseAction"); }
}
