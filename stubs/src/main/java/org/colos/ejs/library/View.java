// Stand-in for the framework's view interface, written for this project: what the simulation and
// the model ask of a view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  Component getComponent(String name);

  ControlElement getElement(String name);

  void reset();

  void initialize();

  void update();

  /** Copies the view's value of a variable into the model and frees it. */
  void read(String variable);

  /** Keeps the model from overwriting the view's value of a variable until it is read. */
  void blockVariable(String variable);
}
