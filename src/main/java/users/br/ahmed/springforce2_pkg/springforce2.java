/*
 * Simulates a mass hanging from a vertical spring as an ODE with no damping term. The state is x,
 * the stretch beyond the natural length L0, and vx, its rate, with acceleration -k*x/m + g. The
 * library's Model calls _resetModel to restore every variable and _initializeModel to put x at
 * equilibrium m*g/k and prime the solver. It then repeatedly calls _stepModel to advance the inner
 * ODE object by dt, and _updateModel to recompute the spring lengths, block position and force
 * that the view reads. Before each step the ODE object copies x, vx and t into its own state array
 * and writes them back after, so edits made from the view between steps are picked up. The
 * _method_for_ methods are callbacks the view uses for button actions, enabled states, shape sizes
 * and traces.
 */
package users.br.ahmed.springforce2_pkg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Keeps every model variable as a public field so the view can bind to it by name; _simulation and
 * _view are filled in while the constructor runs.
 */
public class springforce2 extends Model {
  public springforce2Simulation _simulation = null;
  public springforce2View _view = null;
  public springforce2 _model = this;

  public static String _getEjsModel() {
    return "/users/br/ahmed/springforce2.xml"; //$NON-NLS-1$
  }

  public static String _getModelDirectory() {
    return "users/br/ahmed/"; //$NON-NLS-1$
  }

  public static Dimension _getEjsAppletDimension() {
    return new Dimension(817,476);
  }

  /**
   * Images loaded by the view's buttons; the paths match those set in the simulation's
   * setViewLocale.
   */
  public static Set<String> _getEjsResources() {
    Set<String> list = new HashSet<String>();
    list.add("/_data/init.gif"); //$NON-NLS-1$
    list.add("/_data/reset.gif"); //$NON-NLS-1$
    list.add("/_data/pause.gif"); //$NON-NLS-1$
    list.add("/_data/play.gif"); //$NON-NLS-1$
    return list;
  }

  /**
   * Reads launch options. The window flags choose whether the look and feel decorates windows, and
   * later flags override earlier ones. It also adds the model directory to the resource search
   * path, sets the library path, and takes the default screen from the screen system property,
   * ignoring a missing or non-numeric value.
   */
  public static boolean _common_initialization(String[] args) {
    boolean newWindows = true;
    String lookAndFeel = null; // no look and feel by default
    if(args != null) { for(int i = 0; i<args.length;i++) {
      if(args[i].equals("-_lookAndFeel")) {
        // ++i consumes the following argument, so the loop does not read it again as an option.
        lookAndFeel = args[++i];
      } else if(args[i].equals("-_decorateWindows")) {
        newWindows = true;
      } else if(args[i].equals("-_doNotDecorateWindows")) {
        newWindows = false;
      }
    }}
    if(lookAndFeel != null) {
      OSPRuntime.setLookAndFeel(newWindows,lookAndFeel);
    }
    ResourceLoader.addSearchPath("users/br/ahmed/"); //$NON-NLS-1$
    boolean hasPath = false;
    try {
      if(System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/");
        hasPath = true;
      }
    } catch(Exception exc) { hasPath = false; }
    try {
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); 
    } catch(Exception exc) {}
    // Reached when osp_ejs is absent or reading it threw, so the library path is set either way.
    if(!hasPath) {
      Simulation.setPathToLibrary("D:/EJS_4.2.7/bin/config/"); //$NON-NLS-1$
    }
    return true;
  }

  /**
   * If initialization reports failure, it returns quietly under the launcher and otherwise exits
   * with -1; the constructor builds the simulation.
   */
  public static void main(String[] args) {
    if(!_common_initialization(args)) {
      if(OSPRuntime.isLauncherMode()) {
        return;
      }
      System.exit(-1);
    }
    new springforce2(args);
  }

  /**
   * Embeds the model in the caller's frame and returns its drawingFrame component, or null when
   * initialization reports failure.
   */
  public static JComponent getModelPane(String[] args, JFrame container) {
    if(!_common_initialization(args)) {
      return null;
    }
    springforce2 _model = new springforce2("drawingFrame",container,null,null,args,true);
    return (JComponent) _model._getView().getComponent("drawingFrame");
  }

  /**
   * Passes visibleData false, which the simulation receives as its main-menu registration flag.
   */
  public springforce2() { this(null,null,null,null,null,false); }

  public springforce2(String[] args) { this(null,null,null,null,args,true); }

  /**
   * Creating the simulation also creates the view and writes both into _simulation and _view, so
   * arguments are processed only once both exist.
   */
  public springforce2(String name, Frame visibleFrame, URL codebase, LauncherApplet theApplet, String[] args, boolean visibleData) {
    __theArguments = args;
    __theApplet = theApplet;
    NumberFormat nf = NumberFormat.getInstance();
    if (nf instanceof DecimalFormat) {
      ((DecimalFormat) nf).getDecimalFormatSymbols().setDecimalSeparator('.');
    }
    _simulation = new springforce2Simulation(this,name,visibleFrame,codebase,visibleData);
    _view = (springforce2View) _simulation.getView();
    _simulation.processArguments(args);
  }

  @Override
  public View _getView() {
    return _view;
  }

  @Override
  public Simulation _getSimulation() {
    return _simulation;
  }

  @Override
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Restores every variable in the same order as the field initializers, because later values
   * derive from earlier ones. A fresh ODE object is built, which registers itself under the same
   * name and replaces the previous entry in _privateOdesList.
   */
  @Override
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    range = 200.0;
    xmin = -range/2;
    xmax = range/2;
    ymin = -range/2;
    ymax = range/2;
    t = 0.0;
    dt = 0.05;
    size = range/25;
    size2 = size/2;
    stroke = 2.0;
    pi = Math.PI;
    w = xmax * 1.2;
    k = 10.0;
    m = 5.0;
    L0 = xmax * 0.6;
    L1 = L0;
    L2 = L0;
    L3 = xmax * 0.6;
    x1 = xmax * 0.7;
    y1 = ymin + w + size2;
    x2 = xmin + w;
    y2 = ymin + w;
    g = 10.0;
    // Starts at equilibrium, where spring force balances weight: 5 * 10 / 10 = 5, so f = 10 * 5 =
    // 50.
    x = m * g / k;
    vx = 0.0;
    // Before constraints run L1 equals L0, so y3 = 20 - 60 = -40; after _constraints1 it becomes
    // 20 - 65 = -45.
    y3 = y2 - L1;
    drag = false;
    npt = 500;
    f = k * x;
    psize = 5.0;
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * Asks every registered ODE to copy in the current variables and set up its solver.
   */
  public void _initializeSolvers() {
    for(EJSODE ej_solver: _privateOdesList.values()) {
      ej_solver.initializeSolver();
    }
  }

  @Override
  public void _initializeModel() {
    if(_isEnabled_initialization1) _initialization1();
    // Runs after initialization so the solver starts from the equilibrium x just set.
    _initializeSolvers();
  }

  /**
   * Only marks the ODE to reinitialize on its next step, and resets the external handler's initial
   * conditions.
   */
  @Override
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /**
   * With the evolution page disabled nothing advances and t stays where it is.
   */
  @Override
  public void _stepModel() {
    if(_isEnabled_evolution1) {
      _ODEi_evolution1.step(); return;
    }
    return;
  }

  /**
   * Runs after each step so the drawn geometry and the force follow the new x.
   */
  @Override
  public void _updateModel() {
    if(_isEnabled_constraints1) _constraints1();
  }

  /**
   * Drops the ODE object; stepping again needs _resetModel to rebuild it.
   */
  @Override
  public void _freeMemory() {
    _ODEi_evolution1 = null;
    System.gc();
  }

  /**
   * Maps ODE names to their objects; each ODE object adds itself here in its constructor.
   */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

  /**
   * Hashtable.get throws on a null name, which lands in the catch and returns null; an unknown
   * name also yields null.
   */
  public EJSODE _getODE(String odeName) {
    try { return _privateOdesList.get(odeName); } 
    catch(Exception exc) { return null; }
  }

  /**
   * An unknown name yields null from the lookup, the call on it throws, and null is returned.
   */
  public ODEInterpolatorEventSolver _getEventSolver(String odeName) {
    try { return _privateOdesList.get(odeName).getEventSolver(); } 
    catch(Exception exc) { return null; }
  }

  /**
   * An unknown name only prints a message and changes nothing.
   */
  public void _setSolverClass(String odeName, Class<?> solverClass) {
    try { _privateOdesList.get(odeName).setSolverClass(solverClass); } 
    catch(Exception exc) { 
      System.err.println("There is no ODE with this name "+odeName); 
    }
  }

  /**
   * These hooks give no start command and pass no values in either direction.
   */
  public String _externalInitCommand(String extName) { return null; }

  public void _externalSetValues(boolean set, ExternalApp extApp) {}

  public void _externalGetValues(boolean get, ExternalApp extApp) {}

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

  /**
   * Field initializers run top to bottom, so each derived value uses those above it: size = 200/25
   * = 8, size2 = 4, w = 120, so y1 = -100 + 120 + 4 = 24.
   */
  public double range = 200.0;
  public double xmin = -range/2;
  public double xmax = range/2;
  public double ymin = -range/2;
  public double ymax = range/2;
  public double t = 0.0;
  public double dt = 0.05;
  public double size = range/25;
  public double size2 = size/2;
  public double stroke = 2.0;
  public double pi = Math.PI;
  public double w = xmax * 1.2;
  public double k = 10.0;
  public double m = 5.0;
  public double L0 = xmax * 0.6;
  public double L1 = L0;
  public double L2 = L0;
  public double L3 = xmax * 0.6;
  public double x1 = xmax * 0.7;
  public double y1 = ymin + w + size2;
  public double x2 = xmin + w;
  public double y2 = ymin + w;
  public double g = 10.0;
  public double x = m * g / k;
  public double vx = 0.0;
  public double y3 = y2 - L1;
  /**
   * True while the block is being dragged; the force trace stops recording during that time.
   */
  public boolean drag = false;
  public int npt = 500;
  public double f = k * x;
  public double psize = 5.0;

  /** Private fields for enabling or disabling each model page */
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;

  /** Private fields for controlling ODEs */
  private _ODE_evolution1 _ODEi_evolution1;

  /**
   * Turning the evolution page on or off also resets the solvers so the next step reinitializes
   * from the current variables. A name that matches none of the three pages only prints a warning.
   */
  public void _setPageEnabled(String name, boolean isEnabled) {
    boolean hasFound = false;
    if("\u00aa\u00ec\u00a9l\u00ad\u00c8".equals(name)) {
      hasFound = true;
      _isEnabled_initialization1 = isEnabled;
    }
    if("\u00bat\u00c5\u00dc\u00a6\u00a1".equals(name)) {
      hasFound = true;
      _isEnabled_evolution1 = isEnabled;
      _resetSolvers();
    }
    if("relation".equals(name)) {
      hasFound = true;
      _isEnabled_constraints1 = isEnabled;
    }
    if(!hasFound) System.out.println("_setPageEnabled() warning. Page not found: "+name);
  }

  /**
   * Sets the block's rest position for the current m, g and k; vx and t are left unchanged.
   */
  public void _initialization1() {
    x = m * g / k;
  }

  /**
   * Wraps the equation of motion for a solver that is CashKarp45 unless changed. The state array
   * holds x, vx, t in that order, and the event solver wraps the ODE solver. The two must-flags
   * decide whether the next step first runs a full initialize or only a reinitialize.
   */
  private class _ODE_evolution1 implements EJSODE {
    private ODESolverInterpolator __solver = null; // The solver to use
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null; // The state Vector
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustReinitialize = true;

    /**
     * Registering makes this ODE reachable by name through _getODE and through the model's solver
     * initialization.
     */
    _ODE_evolution1() {
      __solverClass = CashKarp45.class;
      __instantiateSolver(); // create the solver
      _privateOdesList.put("\u00bat\u00c5\u00dc\u00a6\u00a1", this);
    }

    public ODEInterpolatorEventSolver getEventSolver() {
      return __eventSolver;
    }

    /**
     * A new solver class builds a new solver, which forces a full initialize on the next step.
     */
    public void setSolverClass(Class<?> solver) {
      __solverClass = solver;
      __instantiateSolver();
    }

    /**
     * The state array must exist before __pushState fills it. The solver class needs a public
     * constructor that takes an ODE, and this object is passed to it.
     */
    private void __instantiateSolver() {
      __state = new double[3];
      __pushState();
      try {
          __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(ODE.class).newInstance(this);
      } catch(Exception exc) {
          exc.printStackTrace();
      }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
    }

    public void setEnabled(boolean enabled) {
      __isEnabled = enabled;
    }

    public double getIndependentVariableValue() {
      return __eventSolver.getIndependentVariableValue();
    }

    public double getInternalStepSize() {
      return __eventSolver.getSolver().getInternalStepSize();
    }

    /**
     * Copies the variables in, then initializes with step dt; setting the reinitialize flag makes
     * the first step reinitialize as well.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000); //Maximum steps to be made by the ODE solver
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Flags reinitialization when any of x, vx or t differs from the stored value. A drag or
     * slider edit between steps therefore restarts the solver from the new values instead of its
     * internal history.
     */
    private void __pushState() {
      int __index = 0;
      if(__state[__index]!=x) __mustReinitialize = true;
      __state[__index++] = x;
      if(__state[__index]!=vx) __mustReinitialize = true;
      __state[__index++] = vx;
      if(__state[__index]!=t) __mustReinitialize = true;
      __state[__index++] = t;
    }

    public void resetSolver() {
      __mustReinitialize = true;
    }

    /**
     * Runs when a step returns NaN. Yes suppresses later dialogs for this ODE object, Cancel
     * pauses the simulation, and No or closing the dialog lets it continue.
     */
    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      Component component = _view.getComponent(_simulation.getMainWindow());
      String ejsString = springforce2Simulation.getEjsString("ODEError.Continue");
      String title = springforce2Simulation.getEjsString("Error");
      int response = JOptionPane.showConfirmDialog(component,ejsString,title,JOptionPane.YES_NO_CANCEL_OPTION);
      if(response==JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
        return;
      }
      if(response==JOptionPane.CANCEL_OPTION) _pause();
    }

    /**
     * step asks the event solver for its regular step, while solverStep asks for its maxStep.
     */
    public double step() {
      return __privateStep(false);
    }

    public double solverStep() {
      return __privateStep(true);
    }

    /**
     * Returns 0 when disabled without touching the variables. Step sizes are set from dt on every
     * call, so a changed dt takes effect at once. After the step the state is copied back as x,
     * vx, t, and the solver's return value is passed on.
     */
    private double __privateStep(boolean maxStep) {
      if(!__isEnabled) return 0.0;
      if(__mustInitialize) initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      
      __pushState();
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double rk = (maxStep)?__eventSolver.maxStep():__eventSolver.step();
      int __index = 0;
      x = __state[__index++];
      vx = __state[__index++];
      t = __state[__index++];
      if(Double.isNaN(rk)) __errorAction();
      return rk;
    }

    public double[] getState() {
      return __state; 
    }

    /**
     * Derivatives of (x, vx, t) are vx, -k*x/m + g and 1. With m = 5, g = 10, k = 10 and x = 7,
     * the acceleration is -14 + 10 = -4, pulling back toward x = 5. The locals shadow the model
     * fields so the solver's trial values are used.
     */
    public void getRate(double[] _in, double[] _out) {
      _out[_out.length - 1] = 0.0;
      int _ind_in = -1;
      double x = _in[++_ind_in];
      double vx = _in[++_ind_in];
      int __index = 0;
      _out[__index++] = vx;
      _out[__index++] = -k*x / m + g;
      _out[__index++] = 1.0;
    }

  }

  /**
   * Derives geometry from x: with L0 = 60 and x = 5, both spring lengths are 65, y3 = 20 - 65 =
   * -45, and f = 50.
   */
  public void _constraints1() {
    L2 = L1 = (L0 + x);
    y3 = y2 - L1;
    f = k*x;
  }

  public void _method_for_resetButton_action() {
    _reset();
  }

  /**
   * Initialize, the sliders and block dragging are allowed only while paused.
   */
  public boolean _method_for_buttoninit_enabled() {
    return _isPaused();
  }

  public void _method_for_buttoninit_action() {
    _initialize();
  }

  public void _method_for_playPauseButton_actionOn() {
    _play();
  }

  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }

  public boolean _method_for_sliderm_enabled() {
    return _isPaused();
  }

  /**
   * A new mass moves the block to its new equilibrium and stops it: with k = 10 and g = 10, m = 8
   * gives x = 8.
   */
  public void _method_for_sliderm_dragaction() {
    x = m * g / k;
    vx = 0.0;
  }

  public boolean _method_for_sliderk_enabled() {
    return _isPaused();
  }

  /**
   * A new k also resets x to equilibrium but keeps vx.
   */
  public void _method_for_sliderk_dragaction() {
    x = m * g / k;
  }

  public boolean _method_for_sliderg_enabled() {
    return _isPaused();
  }

  public double _method_for_springa_sizeY() {
    return 0.0;
  }

  public double _method_for_springb_sizeX() {
    return 0.0;
  }

  public double _method_for_springb_sizeY() {
    // The negative length draws the spring toward lower y, matching y3 = y2 - L1.
    return -L2;
  }

  public double _method_for_shapea2_sizeY() {
    return -L0;
  }

  public double _method_for_segmenth_x() {
    return xmin + L1;
  }

  /**
   * The horizontal segment runs from xmin + L1 to x2: with L1 = 65 it starts at -35 and is 20 -
   * (-35) = 55 long, so it grows with the stretch.
   */
  public double _method_for_segmenth_sizeX() {
    return x2 - (xmin + L1);
  }

  public double _method_for_segmentv_x() {
    return x2 + size2;
  }

  public double _method_for_segmentv_sizeY() {
    return -L2;
  }

  public double _method_for_shape2_x() {
    return x2 + size2;
  }

  /**
   * Block height grows with mass: m = 5 gives 8 * 5 = 40.
   */
  public double _method_for_shape2_sizeY() {
    return size * m;
  }

  public boolean _method_for_shape2_enabledPosition() {
    return _isPaused();
  }

  public void _method_for_shape2_pressAction() {
    drag = true;
  }

  /**
   * Inverts the constraint L1 = L0 + x as the view moves y3: y3 = -45 gives 20 + 45 - 60 = 5.
   */
  public void _method_for_shape2_dragAction() {
    x = y2 - y3 - L0;
  }

  /**
   * Clears drag so tracing resumes, and starts motion from the dragged position; __pushState then
   * sees the changed x and reinitializes.
   */
  public void _method_for_shape2_releaseAction() {
    drag = false;
    _play();
  }

  public double _method_for_arrow_x() {
    return x2 + size2;
  }

  /**
   * Positive vx is drawn toward lower y, the same direction in which positive x lies.
   */
  public double _method_for_arrow_sizeY() {
    return - vx;
  }

  /**
   * Clicking either plot clears every trace in the view.
   */
  public void _method_for_plottingPanel_pressaction() {
    _view.resetTraces();
  }

  /**
   * The force trace neither records nor joins points while dragging.
   */
  public boolean _method_for_trace_active() {
    return !drag;
  }

  public boolean _method_for_trace_connected() {
    return !drag;
  }

  public void _method_for_plottingPanel2_pressaction() {
    _view.resetTraces();
  }

  /**
   * The velocity trace records and joins points only while playing.
   */
  public boolean _method_for_trace2_active() {
    return _isPlaying();
  }

  public boolean _method_for_trace2_connected() {
    return _isPlaying();
  }

}
