// Stand-in for the framework's 2D spring element, written for this project: a 2D element drawn as
// a spring of the given "radius".
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementSpring;

public class ControlSpring2D extends ControlShape2D {
  public ControlSpring2D() { super(new ElementSpring()); }

  @Override
  protected void update() {
    super.update();
    ((ElementSpring) element).radius = number("radius", 0.1);
  }
}
