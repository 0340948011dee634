// Stand-in for the framework's two-state button, written for this project: while its boolean
// "variable" is true it shows "imageOn" and a click runs "actionOn"; while false, "imageOff" and
// "actionOff".
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private String shownImage;

  private boolean on() { return bool("variable", true); }

  @Override
  protected void clicked() { userAction(on() ? "actionOn" : "actionOff"); }

  @Override
  protected void update() {
    super.update();
    String image = on() ? "imageOn" : "imageOff";
    if (text(image) != null && !text(image).equals(shownImage)) {
      shownImage = text(image);
      button.setIcon(icon(image));
    }
  }
}
