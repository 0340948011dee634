/*
 * Checks the model's starting window and state, and its steps against the exact harmonic solution.
 * It also tests the switches that enable an evolution page and replace its ODE solver. The Euler
 * solver defined here gives a result that is easy to compute by hand.
 */
package users.br.ahmed.springforce2_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

class ModelTest extends ModelTestSupport {
  @Test
  void startsPausedAtEquilibriumInItsWindow() {
    start();
    JFrame frame = (JFrame) model._view.drawingFrame;
    assertEquals("Frame", frame.getTitle());
    assertEquals(new Rectangle(24, 0, 817, 453), frame.getBounds());
    assertTrue(frame.isShowing());
    assertTrue(model._isPaused());
    // 5 is the equilibrium stretch m*g/k = 5*10/10 for the starting m, k and g.
    assertEquals(5, model.x);
    assertEquals(0, model.vx);
    assertEquals(0, model.t);
    assertEquals("m=5.0", label(model._view.sliderm));
    assertEquals("g=10.0", label(model._view.sliderg));
  }

  @Test
  void stepsFollowTheHarmonicMotion() throws Exception {
    start();
    onEdt(() -> {
      model.x = 10;
      for (int i = 1; i <= 200; i++) {
        model._simulation.step();
        assertEquals(0.05 * i, model.t, 1e-9);
        // Started at 10 and at rest, the mass swings about 5 with amplitude 5 and angular
        // frequency sqrt(k/m) = sqrt(10/5) = sqrt(2); each step adds 0.05 to t.
        assertEquals(5 + 5 * Math.cos(Math.sqrt(2) * model.t), model.x, 1e-4);
      }
    });
  }

  /** A solver of Euler's method, to be set in place of the model's own. */
  public static class Euler implements ODESolverInterpolator {
    private final ODE ode;
    private double stepSize;

    public Euler(ODE ode) { this.ode = ode; }

    public ODE getODE() { return ode; }

    public double getInternalStepSize() { return stepSize; }

    public void setInternalStepSize(double size) { stepSize = size; }

    public double internalStep(double maxStep) {
      double[] state = ode.getState(), rate = new double[state.length];
      ode.getRate(state, rate);
      // The step never exceeds the limit the caller passes, and the returned h tells the caller
      // how far time actually went.
      double h = Math.min(stepSize, maxStep);
      for (int i = 0; i < state.length; i++) state[i] += h * rate[i];
      return h;
    }
  }

  @Test
  void callerSwitchesPagesAndSolvers() throws Exception {
    start();
    // The first key of the model's ODE table is taken as the evolution page's name.
    String evolution = model._privateOdesList.keys().nextElement();
    model._setPageEnabled(evolution, false);
    onEdt(() -> model._simulation.step());
    assertEquals(0, model.t);

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      model._setPageEnabled("no such page", false);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("Page not found: no such page"));

    model._setPageEnabled(evolution, true);
    model._setSolverClass(evolution, Euler.class);
    onEdt(() -> {
      model.x = 10;
      model._simulation.step();
    });
    // One Euler step from x = 10, vx = 0 gives vx = 0.05*(-10*10/5 + 10) = -0.5.
    assertEquals(0.05 * (-model.k * 10 / model.m + model.g), model.vx, 1e-12);
  }
}
