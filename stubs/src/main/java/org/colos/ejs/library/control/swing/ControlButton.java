// Stand-in for the framework's button element, written for this project: a JButton with an image
// found by the resource loader; a click runs its "action", then its second action.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> clicked()); }

  protected void clicked() { userAction("action"); }

  @Override
  public Object getObject() { return button; }

  protected Icon icon(String property) {
    return text(property) == null ? null : ResourceLoader.getIcon(text(property));
  }

  @Override
  protected void changed(String property) {
    if (property.equals("size")) {
      button.setPreferredSize(dimension(property));
      button.setMaximumSize(dimension(property));
    } else if (property.equals("image")) {
      button.setIcon(icon(property));
    }
    update();
  }

  @Override
  protected void update() { button.setEnabled(bool("enabled", true)); }
}
