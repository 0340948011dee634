// Stand-in for the numerics library's Cash-Karp solver, written for this project: the embedded
// Runge-Kutta 4(5) pair of Cash and Karp, taking the fifth-order result, with step-size control.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class CashKarp45 implements ODESolverInterpolator {
  private static final double[][] A = {
      {},
      {1 / 5.0},
      {3 / 40.0, 9 / 40.0},
      {3 / 10.0, -9 / 10.0, 6 / 5.0},
      {-11 / 54.0, 5 / 2.0, -70 / 27.0, 35 / 27.0},
      {1631 / 55296.0, 175 / 512.0, 575 / 13824.0, 44275 / 110592.0, 253 / 4096.0}};
  private static final double[] B5 = {37 / 378.0, 0, 250 / 621.0, 125 / 594.0, 0, 512 / 1771.0};
  private static final double[] B4 =
      {2825 / 27648.0, 0, 18575 / 48384.0, 13525 / 55296.0, 277 / 14336.0, 1 / 4.0};
  /**
   * The error tolerance is a fixed absolute bound with no setter in this stub, whereas the
   * library's adaptive Runge-Kutta solvers let their tolerances be set.
   */
  private static final double TOLERANCE = 1.0e-6;

  private final ODE ode;
  private double maximumStepSize = 0.1, stepSize = 0.1;

  public CashKarp45(ODE ode) { this.ode = ode; }

  @Override
  public ODE getODE() { return ode; }

  @Override
  public double getInternalStepSize() { return stepSize; }

  /** Sets the step size, which the control never grows beyond. */
  @Override
  public void setInternalStepSize(double size) { maximumStepSize = stepSize = size; }

  @Override
  public double internalStep(double maxStep) {
    double[] state = ode.getState();
    int n = state.length;
    double h = Math.min(stepSize, maxStep);
    double[][] k = new double[6][n];
    double[] stage = new double[n];
    for (int s = 0; s < 6; s++) {
      for (int i = 0; i < n; i++) {
        stage[i] = state[i];
        for (int j = 0; j < s; j++) stage[i] += h * A[s][j] * k[j][i];
      }
      ode.getRate(stage, k[s]);
    }
    double error = 0;
    for (int i = 0; i < n; i++) {
      double fifth = state[i], difference = 0;
      for (int s = 0; s < 6; s++) {
        fifth += h * B5[s] * k[s][i];
        difference += h * (B5[s] - B4[s]) * k[s][i];
      }
      stage[i] = fifth;
      error = Math.max(error, Math.abs(difference));
      if (Double.isNaN(difference) || Double.isNaN(fifth)) return Double.NaN;
    }
    double factor = error == 0 ? 5 : Math.min(5, Math.max(0.1, 0.9 * Math.pow(TOLERANCE / error, 0.2)));
    if (error > TOLERANCE) {
      stepSize = h * factor;
      return 0;
    }
    System.arraycopy(stage, 0, state, 0, n);
    stepSize = Math.min(maximumStepSize, h * factor);
    return h;
  }
}
