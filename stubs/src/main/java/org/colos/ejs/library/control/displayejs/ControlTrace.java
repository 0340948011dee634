// Stand-in for the framework's trace element, written for this project: at every update, while
// "active", its InteractiveTrace takes the point ("x", "y"), joined to the one before when
// "connected", skipping a repeat when "norepeat", keeping at most "maxpoints".
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();

  @Override
  public Object getObject() { return trace; }

  @Override
  protected void changed(String property) {
    if (property.equals("color")) trace.lineColor = color(property, trace.lineColor);
  }

  @Override
  protected void update() {
    if (bool("active", true)) {
      trace.addPoint(number("x", 0), number("y", 0), bool("connected", true),
          (int) number("maxpoints", 0), bool("norepeat", false));
    }
  }

  @Override
  protected void clear() { trace.clear(); }
}
