// Stand-in for the numerics library's ODE interface, written for this project. The last state
// variable is the independent one (time), with rate 1.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
