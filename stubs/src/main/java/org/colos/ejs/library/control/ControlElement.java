// Stand-in for the framework's base of the view's elements, written for this project. A property's
// value is a method "%target.method()%", called whenever it is read; the name of a variable of the
// control, linked both ways; or else a literal.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class ControlElement {
  protected EjsControl control;
  protected String name;
  private final Map<String, String> properties = new HashMap<>();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (property.equals("parent")) control.getElement(value).addChild(this);
    else changed(property);
    return this;
  }

  /** The Swing component or drawing element that this element shows. */
  public abstract Object getObject();

  public Component getComponent() { return (Component) getObject(); }

  /** Called once the control holds this element under its name. */
  protected void added() {}

  /** A property was set. */
  protected void changed(String property) { update(); }

  /** Shows the current values of the linked variables and methods. */
  protected void update() {}

  /** Forgets what has been recorded (traces). */
  protected void clear() {}

  protected void addChild(ControlElement child) {
    ((Container) getComponent()).add(child.getComponent());
  }

  /** The property as written, or what its method gives. */
  public String text(String property) {
    String value = properties.get(property);
    return value != null && value.startsWith("%") ? String.valueOf(control.invoke(value)) : value;
  }

  private Object value(String property) {
    String value = properties.get(property);
    if (value == null) return null;
    if (value.startsWith("%")) return control.invoke(value);
    return control.isVariable(value) ? control.getValue(value) : value;
  }

  protected double number(String property, double otherwise) {
    Object value = value(property);
    if (value == null) return otherwise;
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  protected boolean bool(String property, boolean otherwise) {
    Object value = value(property);
    if (value == null) return otherwise;
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean((String) value);
  }

  /** The variable that the property is linked to, or null. */
  protected String variable(String property) {
    String value = properties.get(property);
    return value != null && control.isVariable(value) ? value : null;
  }

  /** A colour by name (BLACK, DARKGRAY, green...) or as "r,g,b[,a]"; otherwise when not set. */
  protected Color color(String property, Color otherwise) {
    String value = text(property);
    if (value == null) return otherwise;
    for (Field field : Color.class.getFields()) {
      if (field.getName().replace("_", "").equalsIgnoreCase(value)) {
        try {
          return (Color) field.get(null);
        } catch (IllegalAccessException exc) {
          throw new IllegalStateException(exc);
        }
      }
    }
    String[] c = value.split(",");
    return new Color(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()),
        Integer.parseInt(c[2].trim()), c.length > 3 ? Integer.parseInt(c[3].trim()) : 255);
  }

  /** A size written "width,height". */
  protected Dimension dimension(String property) {
    String[] size = text(property).split(",");
    return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
  }

  /** The user starts changing the variable that the property is linked to. */
  protected void startChanging(String property) {
    String variable = variable(property);
    if (variable != null) control.block(variable);
  }

  /** The user changed the variable that the property is linked to: the control's listeners run. */
  protected void userChanged(String property, Object value) {
    String variable = variable(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** The user acted: the element's action runs, then its second action. */
  protected void userAction(String property) {
    if (properties.containsKey(property)) control.act(properties.get(property));
    if (properties.containsKey("_ejs_SecondAction_")) control.act(properties.get("_ejs_SecondAction_"));
  }
}
