// Stand-in for the framework's 2D arrow element, written for this project.
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;

public class ControlArrow2D extends ControlShape2D {
  public ControlArrow2D() { super(new ElementArrow()); }
}
