// Stand-in for the framework's slider element, written for this project: a JSliderDouble over
// "minimum".."maximum", linked to its "variable", its value written in its border through the
// DecimalFormat "format". When the user moves it, the variable's listeners run, then its
// "dragaction", then its second action.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private final TitledBorder label = BorderFactory.createTitledBorder("");
  private boolean showing;

  public ControlSlider() {
    slider.setBorder(label);
    slider.addChangeListener(event -> {
      showLabel();
      if (!showing) {
        userChanged("variable", slider.getDoubleValue());
        userAction("dragaction");
      }
    });
    slider.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        if (slider.isEnabled()) startChanging("variable");
      }
    });
  }

  @Override
  public Object getObject() { return slider; }

  private void showLabel() {
    String format = text("format");
    label.setTitle(format == null ? "" : new DecimalFormat(format).format(slider.getDoubleValue()));
    slider.repaint();
  }

  @Override
  protected void update() {
    showing = true;
    slider.setDoubleRange(number("minimum", 0), number("maximum", 1));
    slider.setDoubleValue(number("variable", 0));
    slider.setEnabled(bool("enabled", true));
    showLabel();
    showing = false;
  }
}
