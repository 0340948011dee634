// Stand-in for the framework's slider of doubles, written for this project: a JSlider whose
// integer positions are hundredths of its double values.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final double STEPS_PER_UNIT = 100;

  public void setDoubleRange(double minimum, double maximum) {
    setMinimum((int) Math.round(minimum * STEPS_PER_UNIT));
    setMaximum((int) Math.round(maximum * STEPS_PER_UNIT));
  }

  public double getDoubleValue() { return getValue() / STEPS_PER_UNIT; }

  public void setDoubleValue(double value) { setValue((int) Math.round(value * STEPS_PER_UNIT)); }
}
