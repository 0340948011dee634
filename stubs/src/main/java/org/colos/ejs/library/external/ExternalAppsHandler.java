// Stand-in for the framework's handler of external applications: none are connected here, so
// there are no initial conditions to send them.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) {}

  public void resetIC() {}
}
