// Stand-in for the framework's panel element, written for this project: a JPanel with a layout
// ("border", "HBOX" or "GRID:rows,columns,hgap,vgap"), colours and a border; a child goes where
// its "position" says.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  protected final JPanel panel = new JPanel(new BorderLayout());

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void changed(String property) {
    switch (property) {
      case "layout":
        String layout = text(property);
        if (layout.equals("HBOX")) {
          panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        } else if (layout.startsWith("GRID:")) {
          String[] n = layout.substring(5).split(",");
          panel.setLayout(new GridLayout(Integer.parseInt(n[0]), Integer.parseInt(n[1]),
              Integer.parseInt(n[2]), Integer.parseInt(n[3])));
        } else {
          panel.setLayout(new BorderLayout());
        }
        break;
      case "background": panel.setBackground(color(property, null)); break;
      case "foreground": panel.setForeground(color(property, null)); break;
      case "borderType":
        panel.setBorder(BorderFactory.createEtchedBorder(
            text(property).startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
        break;
      default: update();
    }
  }

  @Override
  protected void addChild(ControlElement child) {
    String position = child.text("position");
    if (panel.getLayout() instanceof BorderLayout) {
      position = position == null ? BorderLayout.CENTER
          : Character.toUpperCase(position.charAt(0)) + position.substring(1);
      panel.add(child.getComponent(), position);
    } else {
      panel.add(child.getComponent());
    }
  }
}
