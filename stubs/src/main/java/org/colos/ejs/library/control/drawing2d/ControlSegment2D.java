// Stand-in for the framework's 2D segment element, written for this project.
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementSegment;

public class ControlSegment2D extends ControlShape2D {
  public ControlSegment2D() { super(new ElementSegment()); }
}
