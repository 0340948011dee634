/*
 * Tests build the model through start() into the shared field and run Swing work through onEdt().
 * They feed input through the mouse and search helpers. The cleanup after each test pauses
 * whatever model the field holds and disposes its window.
 */
package users.br.ahmed.springforce2_pkg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.jupiter.api.AfterEach;

/** Builds the model as the program does, and closes it after each test. */
abstract class ModelTestSupport {
  protected springforce2 model;

  /** The model as main() builds it. */
  protected springforce2 start(String... args) {
    springforce2._common_initialization(args);
    return model = new springforce2(args);
  }

  @AfterEach
  void close() throws Exception {
    // Tests that never call start() leave the field null and clean up after themselves.
    if (model == null) return;
    onEdt(() -> {
      model._pause();
      Window window = SwingUtilities.getWindowAncestor(model._view.getComponent("drawingFrame"));
      if (window != null) window.dispose();
    });
  }

  interface Action {
    void run() throws Exception;
  }

  static void onEdt(Action action) throws Exception {
    Exception[] failure = {null};
    SwingUtilities.invokeAndWait(() -> {
      try {
        action.run();
      } catch (Exception exc) {
        failure[0] = exc;
      }
    });
    // Checked exceptions are carried out of the event thread and rethrown here; failed assertions,
    // being errors, reach the caller wrapped in the InvocationTargetException of invokeAndWait.
    if (failure[0] != null) throw failure[0];
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls every 50 ms for at most about 5 s and returns quietly on timeout, so the caller's next
    // assertion reports the failure.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
  }

  static String label(JSliderDouble slider) { return ((TitledBorder) slider.getBorder()).getTitle(); }

  static void mouse(Component target, int id, double x, double y) {
    // Only drag events carry the button-down mask, as a real drag holds the button; the double
    // coordinates are truncated to pixels.
    target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
        id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, (int) x, (int) y, 1, false, MouseEvent.BUTTON1));
  }

  /** The first component under the container that passes the test, or null. */
  static Component find(Container container, Predicate<Component> test) {
    for (Component child : container.getComponents()) {
      if (test.test(child)) return child;
      Component found = child instanceof Container ? find((Container) child, test) : null;
      if (found != null) return found;
    }
    return null;
  }
}
