/*
 * Drags the mass with synthetic mouse events on the drawing panel. A paused mass follows the
 * pointer and stretches the spring, and the release starts the motion; a playing mass ignores the
 * drag.
 */
package users.br.ahmed.springforce2_pkg;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class DrawingTest extends ModelTestSupport {
  /** Presses the mass a little below its top and drags it 30 pixels down; returns where to. */
  private double pressAndDragTheMass() {
    DrawingPanel2D panel = model._view.drawingPanel;
    double px = panel.toPixelX(model.x2 + model.size2), py = panel.toPixelY(model.y3) + 5;
    mouse(panel, MOUSE_PRESSED, px, py);
    mouse(panel, MOUSE_DRAGGED, px, py + 30);
    // Converts back from the pixel that the drag event actually carried, truncated to an int as
    // mouse() does, so the expected y3 matches exactly.
    return panel.toWorldY((int) (py + 30));
  }

  @Test
  void draggingThePausedMassStretchesTheSpringAndReleasePlays() throws Exception {
    start();
    onEdt(() -> {
      double y3 = pressAndDragTheMass();
      assertTrue(model.drag);
      assertEquals(y3, model.y3, 1e-9);
      // The stretch is measured against the spring's rest length: x = y2 - y3 - L0.
      assertEquals(model.y2 - y3 - model.L0, model.x, 1e-9);
      assertTrue(model.x > 5);
      // Only the release's type matters to these assertions; its position is arbitrary.
      mouse(model._view.drawingPanel, MOUSE_RELEASED, 0, 0);
    });
    assertFalse(model.drag);
    assertTrue(model._isPlaying());
  }

  @Test
  void theMassStaysWhilePlaying() throws Exception {
    start();
    onEdt(() -> {
      model._play();
      pressAndDragTheMass();
      assertFalse(model.drag);
      assertEquals(5, model.x);
      assertEquals(model.y2 - model.L0 - 5, model.y3, 1e-9);
    });
  }
}
