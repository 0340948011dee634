// Stand-in for the framework's window element, written for this project: a JFrame around a panel,
// or that panel alone inside the frame given to the control for this window's name. Closing the
// window runs its "onExit" action, then exits when "exit" is true.
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlPanel {
  private JFrame frame; // null when the window is embedded in another frame
  private boolean captured;

  @Override
  protected void added() {
    Frame parent = control.getParentFrame(name);
    if (parent != null) {
      parent.add(panel);
      return;
    }
    frame = new JFrame();
    frame.setContentPane(panel);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        userAction("onExit");
        if (bool("exit", false)) System.exit(0);
        frame.setVisible(false);
      }
    });
  }

  @Override
  public Object getObject() { return frame != null ? frame : panel; }

  @Override
  public Component getComponent() { return panel; }

  /** Hands the window's panel to whoever takes it in; the window shows no more. */
  public JComponent capture() {
    captured = true;
    update();
    return panel;
  }

  @Override
  protected void changed(String property) {
    if (frame == null) {
      if (property.equals("size")) panel.setPreferredSize(dimension(property));
      else super.changed(property);
      return;
    }
    switch (property) {
      case "title": frame.setTitle(text(property)); break;
      case "size": frame.setSize(dimension(property)); break;
      case "location":
        Dimension at = dimension(property);
        Point location = new Point(at.width, at.height);
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int screen = EjsControl.getDefaultScreen();
        if (screen >= 0 && screen < screens.length) {
          Point origin = screens[screen].getDefaultConfiguration().getBounds().getLocation();
          location.translate(origin.x, origin.y);
        }
        frame.setLocation(location);
        break;
      default: super.changed(property);
    }
  }

  /** Shows the window as "visible" says, though only after the view's reset when "waitForReset". */
  @Override
  protected void update() {
    if (frame == null) return;
    boolean visible = bool("visible", true) && !captured && (control.wasReset() || !bool("waitForReset", false));
    if (frame.isVisible() != visible) frame.setVisible(visible);
  }
}
