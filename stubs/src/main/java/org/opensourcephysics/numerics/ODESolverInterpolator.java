// Stand-in for the numerics library's interface of a stepping solver, written for this project.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();

  double getInternalStepSize();

  void setInternalStepSize(double stepSize);

  /**
   * Tries one step of the internal step size, at most maxStep, writing into the ODE's state.
   * Returns the step taken, 0 when it was refused (the internal step size is then smaller),
   * or NaN when the state or its rate is not a number.
   */
  double internalStep(double maxStep);
}
