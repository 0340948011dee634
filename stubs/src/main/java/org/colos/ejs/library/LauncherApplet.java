// Stand-in for the framework's applet base class, written for this project: it holds the model and
// can take the model's window into itself.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Moves the model's named window into this applet; that window shows no more. */
  public void captureWindow(Model model, String name) {
    Container host = getParent();
    getContentPane().add(((ControlFrame) model._getView().getElement(name)).capture(), BorderLayout.CENTER);
    // A window embedded in the parent frame stood where this applet stands: the applet takes its place back.
    if (host != null) host.add(this);
    validate();
  }

  public void _reset() { _model._reset(); }

  public void _initialize() { _model._initialize(); }
}
