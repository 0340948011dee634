/*
 * Checks when the force and velocity traces gain points as the model steps, and that a press on a
 * plot clears them.
 */
package users.br.ahmed.springforce2_pkg;

import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveTrace;

class PlotsTest extends ModelTestSupport {
  private void steps(int n) {
    // Calls step() directly, so the point counts depend on the number of calls and not on the
    // timer.
    for (int i = 0; i < n; i++) model._simulation.step();
  }

  @Test
  void tracesRecordAsTheModelSays() throws Exception {
    start();
    InteractiveTrace force = model._view.trace, velocity = model._view.trace2;
    onEdt(() -> {
      model.x = 10;
      model._play();
      int forcePoints = force.getPointCount(), velocityPoints = velocity.getPointCount();
      steps(10);
      assertEquals(velocityPoints + 10, velocity.getPointCount());
      assertEquals(forcePoints + 10, force.getPointCount());

      model._pause();
      steps(5);
      assertEquals(velocityPoints + 10, velocity.getPointCount());
      // While paused, only the force trace keeps recording.
      assertEquals(forcePoints + 15, force.getPointCount());

      model.drag = true;
      steps(5);
      // While the mass is dragged, the force trace records nothing.
      assertEquals(forcePoints + 15, force.getPointCount());

      model.drag = false;
      model.npt = 20;
      steps(30);
      // npt caps the force trace: after 30 more steps it holds 20 points.
      assertEquals(20, force.getPointCount());
    });
  }

  @Test
  void pressOnAPlotClearsTheTraces() throws Exception {
    start();
    onEdt(() -> {
      model.x = 10;
      model._play();
      steps(10);
      model._pause();
      mouse(model._view.plottingPanel2, MOUSE_PRESSED, 100, 50);
    });
    // The view's refresh after the press records the current point of the force again.
    assertEquals(1, model._view.trace.getPointCount());
    assertEquals(0, model._view.trace2.getPointCount());
  }
}
