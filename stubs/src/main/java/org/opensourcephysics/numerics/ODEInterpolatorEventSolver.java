// Stand-in for the numerics library's event solver, written for this project: it advances the ODE
// by the step size through internal steps of its solver. This model has no events, and every step
// ends exactly at the step size, so nothing is interpolated.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.setInternalStepSize(stepSize);
    reinitialize();
  }

  /** The solver reads the ODE's state at every step; only the last error is forgotten. */
  public void reinitialize() { errorMessage = ""; }

  /** Steps end exactly at the step size, so there is nothing to interpolate. */
  public void setBestInterpolation(boolean best) {}

  /** The first internal step is the internal step size. */
  public void setEstimateFirstStep(boolean estimate) {}

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) { solver.setInternalStepSize(stepSize); }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  public String getErrorMessage() { return errorMessage; }

  /** Advances by the step size; returns it, or NaN when the solver fails. */
  public double step() { return advance(stepSize, false); }

  /** Advances by one internal step; returns its size, or NaN when the solver fails. */
  public double maxStep() { return advance(solver.getInternalStepSize(), true); }

  private double advance(double length, boolean once) {
    double left = length;
    for (int steps = 0; left > 0; steps++) {
      if (steps >= maximumInternalSteps) {
        return fail("more than " + maximumInternalSteps + " internal steps were needed");
      }
      double taken = solver.internalStep(left);
      if (Double.isNaN(taken)) return fail("the state or its rate is not a number");
      if (once && taken > 0) return taken;
      left = taken == left ? 0 : left - taken;
    }
    return length;
  }

  private double fail(String reason) {
    errorMessage = "The ODE step failed at " + getIndependentVariableValue() + ": " + reason;
    if (enableExceptions) throw new IllegalStateException(errorMessage);
    return Double.NaN;
  }
}
