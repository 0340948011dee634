// Stand-in for the framework's plotting panel element, written for this project: a drawing panel
// element shown as a PlottingPanel2D, with "titleY", "TRmessage", "BRmessage" and
// "interiorBackground".
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlDrawingPanel {
  public ControlPlottingPanel() { super(new PlottingPanel2D()); }

  @Override
  protected void update() {
    PlottingPanel2D plot = (PlottingPanel2D) panel;
    plot.titleY = text("titleY");
    plot.topRightMessage = text("TRmessage");
    plot.bottomRightMessage = text("BRmessage");
    plot.interiorBackground = color("interiorBackground", plot.interiorBackground);
    super.update();
  }
}
