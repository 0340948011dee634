/*
 * Drives the model's play/pause, reset and initialize buttons and its k slider with Swing clicks
 * on the event thread. It then checks the model's fields, the play/pause icon and which controls
 * are enabled. Each test builds a fresh model through start(), and the shared cleanup pauses and
 * closes it afterwards.
 */
package users.br.ahmed.springforce2_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class ControlsTest extends ModelTestSupport {
  /**
   * Tells the button's state by its icon's description, which the assertions expect to end with
   * the image's file name.
   */
  private String image() { return ((ImageIcon) model._view.playPauseButton.getIcon()).getDescription(); }

  @Test
  void playPauseButtonRunsAndStopsTheMotion() throws Exception {
    start();
    onEdt(() -> model.x = 10);
    assertTrue(image().endsWith("play.gif"));
    onEdt(() -> model._view.playPauseButton.doClick());
    assertTrue(model._isPlaying());
    assertTrue(image().endsWith("pause.gif"));
    // Waits up to about five seconds; released at 10, above the equilibrium of 5, the mass has
    // moved back toward it by then.
    waitFor(() -> model.t > 0.3);
    assertTrue(model.x < 10);

    onEdt(() -> model._view.playPauseButton.doClick());
    assertTrue(model._isPaused());
    double t = model.t;
    // Time standing still over 200 ms shows the timer stopped, not only that the icon changed.
    Thread.sleep(200);
    assertEquals(t, model.t);
  }

  @Test
  void resetButtonBringsBackTheStart() throws Exception {
    start();
    onEdt(() -> {
      model.m = 2;
      model.k = 50;
      model.g = 3;
      model.x = 9;
      model.vx = 1;
      model.t = 4;
      model._play();
      model._view.resetButton.doClick();
    });
    assertTrue(model._isPaused());
    assertEquals(5, model.m);
    assertEquals(10, model.k);
    assertEquals(10, model.g);
    assertEquals(5, model.x);
    assertEquals(0, model.vx);
    assertEquals(0, model.t);
  }

  @Test
  void initializeAndSlidersWorkOnlyWhilePaused() throws Exception {
    start();
    onEdt(() -> {
      model.m = 4;
      model.k = 20;
      model.g = 5;
      model._view.playPauseButton.doClick();
    });
    assertFalse(model._view.buttoninit.isEnabled());
    assertFalse(model._view.sliderm.isEnabled());
    assertFalse(model._view.sliderk.isEnabled());
    assertFalse(model._view.sliderg.isEnabled());

    onEdt(() -> {
      model._view.playPauseButton.doClick();
      model.x = 0;
      model.t = 7;
      model._view.buttoninit.doClick();
    });
    assertTrue(model._view.buttoninit.isEnabled());
    assertTrue(model._view.sliderk.isEnabled());
    // Initialize keeps m, k, g and t but puts the mass at the equilibrium they give; the asserted
    // value matches m*g/k = 4*5/20 = 1.0.
    assertEquals(1.0, model.x);
    assertEquals(4, model.m);
    assertEquals(20, model.k);
    assertEquals(5, model.g);
    assertEquals(7, model.t);
  }

  @Test
  void sliderKSetsTheModelAndMovesTheEquilibrium() throws Exception {
    start();
    onEdt(() -> model._view.sliderk.setDoubleValue(20));
    assertEquals(20, model.k);
    // 2.5 matches the new equilibrium m*g/k = 5*10/20.
    assertEquals(2.5, model.x);
    assertEquals("k=20.0", label(model._view.sliderk));
  }
}
