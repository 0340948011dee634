// Stand-in for the framework's view controller, written for this project: a table of the variables
// that the view's elements link to, the named elements, and the action strings that they run on
// the registered targets (the simulation by default).
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static int defaultScreen;

  private final Simulation simulation;
  private final String windowName;
  private final Frame parentFrame;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;
  private boolean wasReset;

  /** With a window name and a frame, that window is built inside the frame instead of on its own. */
  public EjsControl(Simulation simulation, String windowName, Frame parentFrame) {
    this.simulation = simulation;
    this.windowName = windowName;
    this.parentFrame = parentFrame;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  /** The frame that the named window is embedded in, or null when it has its own. */
  public Frame getParentFrame(String window) {
    return window.equals(windowName) ? parentFrame : null;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Resources are looked for at the codebase too. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** While false, the elements' actions are not run. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Entries of a menu of the elements; this stand-in has no such menu. */
  public void addElementsMenuEntries() {}

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    element.added();
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return elements.get(name).getComponent(); }

  public void setValue(String variable, Object value) { values.put(variable, value); }

  public double getDouble(String variable) { return ((Number) values.get(variable)).doubleValue(); }

  public int getInt(String variable) { return ((Number) values.get(variable)).intValue(); }

  public boolean getBoolean(String variable) { return (Boolean) values.get(variable); }

  boolean isVariable(String name) { return values.containsKey(name); }

  Object getValue(String variable) { return values.get(variable); }

  /** Runs the action when an element changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, v -> new ArrayList<>()).add(action);
  }

  /** Sends the model's values to the table; the view of each model does it. */
  public void propagateValues() {}

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Whether the view has been reset once. */
  public boolean wasReset() { return wasReset; }

  public void reset() {
    wasReset = true;
    resetTraces();
  }

  public void initialize() { resetTraces(); }

  public void resetTraces() {
    for (ControlElement element : elements.values()) element.clear();
  }

  /** An element starts changing a variable: the model may not overwrite it until it is read. */
  void block(String variable) { simulation.getView().blockVariable(variable); }

  /** An element changed a variable: its listeners run. */
  void variableChanged(String variable, Object value) {
    setValue(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) invoke(action);
  }

  /** Runs an element's action, unless the simulation is not to be updated. */
  void act(String action) {
    if (updateSimulation) invoke(action);
  }

  /**
   * Calls "target.method()" on a registered target, or "method()" and "method("arg")" on the
   * simulation; a value may stand between percent signs.
   */
  Object invoke(String action) {
    String call = action.replace("%", "").trim();
    int open = call.indexOf('('), dot = call.lastIndexOf('.', open);
    Object target = dot < 0 ? simulation : targets.get(call.substring(0, dot));
    String argument = call.substring(open + 1, call.lastIndexOf(')')).replace("\"", "").trim();
    try {
      Method method = argument.isEmpty()
          ? target.getClass().getMethod(call.substring(dot + 1, open))
          : target.getClass().getMethod(call.substring(dot + 1, open), String.class);
      method.setAccessible(true);
      return argument.isEmpty() ? method.invoke(target) : method.invoke(target, argument);
    } catch (InvocationTargetException exc) {
      throw new RuntimeException(exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot run " + action, exc);
    }
  }
}
