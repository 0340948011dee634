/*
 * Connects a physics model to an EJS window of frames, panels, sliders, drawing elements and
 * plots, and keeps the two in step. The constructor runs first and needs an order: it binds the
 * model, resets it, and builds every control on the Swing event thread. Only after that does it
 * turn on simulation updates and register a listener for each linked variable. From then on,
 * read(String) copies a control's value into the matching public model field, and
 * propagateValues() pushes model fields back to the controls. A per-variable flag, cleared by
 * blockVariable(String), holds back the push for that one name until read(String) or reset() sets
 * it again.
 */
package users.br.ahmed.springforce2_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlSpring2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementSpring;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Extends EjsControl, so element lookup, property setting, value storage (setValue/getDouble) and
 * the listener machinery all come from the library; this class only names the elements and
 * variables and routes values between them and the model.
 */
class springforce2View extends EjsControl implements View {
	/**
	 * Kept for propagateValues(), which asks it for the playing and paused state on every push.
	 */
	private springforce2Simulation _simulation;
	/**
	 * Obtained by casting _simulation.getModel() in the constructor; read(String) writes its
	 * public fields directly and propagateValues() reads them, so a field renamed in the model
	 * breaks both methods.
	 */
	private springforce2 _model;

	/**
	 * The Swing and drawing objects below are filled in by createControl() from each element's
	 * getObject(), cast to the stated type; they stay null until it has run, and a failure inside
	 * invokeAndWait in the constructor would leave them null.
	 */
	public Component drawingFrame;
	public JPanel buttonsPanel;
	public JButton resetButton;
	public JButton buttoninit;
	public JButton playPauseButton;
	public JPanel panel3;
	public JSliderDouble sliderm;
	public JSliderDouble sliderk;
	public JSliderDouble sliderg;
	public JPanel panel;
	public DrawingPanel2D drawingPanel;
	public ElementShape base;
	public ElementSpring springa;
	public ElementSpring springb;
	public ElementShape shapea;
	public ElementShape shapea2;
	public ElementShape shape;
	public ElementSegment segmenth;
	public ElementSegment segmentv;
	public ElementShape shape2;
	public ElementArrow arrow;
	public JPanel panel2;
	public PlottingPanel2D plottingPanel;
	public InteractiveTrace trace;
	public ElementShape shape3;
	public PlottingPanel2D plottingPanel2;
	public InteractiveTrace trace2;
	public ElementShape shape4;

	/**
	 * Flags telling whether the model value may be pushed to the view. Each flag starts true, is
	 * cleared only by blockVariable(), and is set again only by read(String) for the same name or by
	 * reset().
	 */
	private boolean __range_canBeChanged__ = true;
	private boolean __xmin_canBeChanged__ = true;
	private boolean __xmax_canBeChanged__ = true;
	private boolean __ymin_canBeChanged__ = true;
	private boolean __ymax_canBeChanged__ = true;
	private boolean __t_canBeChanged__ = true;
	private boolean __dt_canBeChanged__ = true;
	private boolean __size_canBeChanged__ = true;
	private boolean __size2_canBeChanged__ = true;
	private boolean __stroke_canBeChanged__ = true;
	private boolean __pi_canBeChanged__ = true;
	private boolean __w_canBeChanged__ = true;
	private boolean __k_canBeChanged__ = true;
	private boolean __m_canBeChanged__ = true;
	private boolean __L0_canBeChanged__ = true;
	private boolean __L1_canBeChanged__ = true;
	private boolean __L2_canBeChanged__ = true;
	private boolean __L3_canBeChanged__ = true;
	private boolean __x1_canBeChanged__ = true;
	private boolean __y1_canBeChanged__ = true;
	private boolean __x2_canBeChanged__ = true;
	private boolean __y2_canBeChanged__ = true;
	private boolean __g_canBeChanged__ = true;
	private boolean __x_canBeChanged__ = true;
	private boolean __vx_canBeChanged__ = true;
	private boolean __y3_canBeChanged__ = true;
	private boolean __drag_canBeChanged__ = true;
	private boolean __npt_canBeChanged__ = true;
	private boolean __f_canBeChanged__ = true;
	private boolean __psize_canBeChanged__ = true;

//------------------------------------------------------------------------------
// Methods for the interaction between the Java Model and the Easy Java Simulations window
//------------------------------------------------------------------------------

	/**
	 *  Gets the value of a variable from the view into the model
	 *  @param _variable  String 
	 */
	public void read(String _variable) {
		// Each test is a separate if rather than else-if, so a name matches at most one branch
		// because the names are distinct. A null or unknown name matches none, since
		// "literal".equals(null) is false, and the call does nothing. Reading also sets the flag
		// back to true, so the next propagateValues() may overwrite the control with the model
		// value again.
		if ("range".equals(_variable)) {
			// getDouble returns the value the EJS control currently holds under this name; for
			// example, after the m slider is dragged to 4.5, read("m") sets _model.m to 4.5.
			_model.range = getDouble("range");
			__range_canBeChanged__ = true;
		}
		if ("xmin".equals(_variable)) {
			_model.xmin = getDouble("xmin");
			__xmin_canBeChanged__ = true;
		}
		if ("xmax".equals(_variable)) {
			_model.xmax = getDouble("xmax");
			__xmax_canBeChanged__ = true;
		}
		if ("ymin".equals(_variable)) {
			_model.ymin = getDouble("ymin");
			__ymin_canBeChanged__ = true;
		}
		if ("ymax".equals(_variable)) {
			_model.ymax = getDouble("ymax");
			__ymax_canBeChanged__ = true;
		}
		if ("t".equals(_variable)) {
			_model.t = getDouble("t");
			__t_canBeChanged__ = true;
		}
		if ("dt".equals(_variable)) {
			_model.dt = getDouble("dt");
			__dt_canBeChanged__ = true;
		}
		if ("size".equals(_variable)) {
			_model.size = getDouble("size");
			__size_canBeChanged__ = true;
		}
		if ("size2".equals(_variable)) {
			_model.size2 = getDouble("size2");
			__size2_canBeChanged__ = true;
		}
		if ("stroke".equals(_variable)) {
			_model.stroke = getDouble("stroke");
			__stroke_canBeChanged__ = true;
		}
		if ("pi".equals(_variable)) {
			_model.pi = getDouble("pi");
			__pi_canBeChanged__ = true;
		}
		if ("w".equals(_variable)) {
			_model.w = getDouble("w");
			__w_canBeChanged__ = true;
		}
		if ("k".equals(_variable)) {
			_model.k = getDouble("k");
			__k_canBeChanged__ = true;
		}
		if ("m".equals(_variable)) {
			_model.m = getDouble("m");
			__m_canBeChanged__ = true;
		}
		if ("L0".equals(_variable)) {
			_model.L0 = getDouble("L0");
			__L0_canBeChanged__ = true;
		}
		if ("L1".equals(_variable)) {
			_model.L1 = getDouble("L1");
			__L1_canBeChanged__ = true;
		}
		if ("L2".equals(_variable)) {
			_model.L2 = getDouble("L2");
			__L2_canBeChanged__ = true;
		}
		if ("L3".equals(_variable)) {
			_model.L3 = getDouble("L3");
			__L3_canBeChanged__ = true;
		}
		if ("x1".equals(_variable)) {
			_model.x1 = getDouble("x1");
			__x1_canBeChanged__ = true;
		}
		if ("y1".equals(_variable)) {
			_model.y1 = getDouble("y1");
			__y1_canBeChanged__ = true;
		}
		if ("x2".equals(_variable)) {
			_model.x2 = getDouble("x2");
			__x2_canBeChanged__ = true;
		}
		if ("y2".equals(_variable)) {
			_model.y2 = getDouble("y2");
			__y2_canBeChanged__ = true;
		}
		if ("g".equals(_variable)) {
			_model.g = getDouble("g");
			__g_canBeChanged__ = true;
		}
		if ("x".equals(_variable)) {
			_model.x = getDouble("x");
			__x_canBeChanged__ = true;
		}
		if ("vx".equals(_variable)) {
			_model.vx = getDouble("vx");
			__vx_canBeChanged__ = true;
		}
		if ("y3".equals(_variable)) {
			_model.y3 = getDouble("y3");
			__y3_canBeChanged__ = true;
		}
		if ("drag".equals(_variable)) {
			// drag is the only boolean variable, so it is fetched with getBoolean; a getDouble
			// here would not match the model field's type.
			_model.drag = getBoolean("drag");
			__drag_canBeChanged__ = true;
		}
		if ("npt".equals(_variable)) {
			// npt is fetched as an int; it also feeds the maxpoints property of both traces, so
			// changing it from the view changes how many points each plot keeps.
			_model.npt = getInt("npt");
			__npt_canBeChanged__ = true;
		}
		if ("f".equals(_variable)) {
			_model.f = getDouble("f");
			__f_canBeChanged__ = true;
		}
		if ("psize".equals(_variable)) {
			_model.psize = getDouble("psize");
			__psize_canBeChanged__ = true;
		}
	}

	/**
	 * Left empty: values arrive one variable at a time through read(String), which the listeners
	 * added in the constructor trigger by name.
	 */
	public void read() {}

	/**
	 *  Sends the value of all the linked variables to the Easy Java Simulations window
	 */
	@Override
	public void propagateValues() {
		// The two state values are pushed on every call with no flag check; playPauseButton is
		// bound to _isPaused, so this keeps its icon in line with the simulation even while other
		// variables are blocked.
		setValue("_isPlaying", _simulation.isPlaying()); 
		setValue("_isPaused", _simulation.isPaused()); 
		// A cleared flag makes the model value skip the view for that variable, so a control the
		// user is editing keeps its own value instead of being reset on each step. For example,
		// after blockVariable("k"), repeated propagateValues() calls leave k alone until read("k")
		// or reset() sets the flag to true again.
		if (__range_canBeChanged__) {
			setValue("range",_model.range); 
		}
		if (__xmin_canBeChanged__) {
			setValue("xmin",_model.xmin); 
		}
		if (__xmax_canBeChanged__) {
			setValue("xmax",_model.xmax); 
		}
		if (__ymin_canBeChanged__) {
			setValue("ymin",_model.ymin); 
		}
		if (__ymax_canBeChanged__) {
			setValue("ymax",_model.ymax); 
		}
		if (__t_canBeChanged__) {
			setValue("t",_model.t); 
		}
		if (__dt_canBeChanged__) {
			setValue("dt",_model.dt); 
		}
		if (__size_canBeChanged__) {
			setValue("size",_model.size); 
		}
		if (__size2_canBeChanged__) {
			setValue("size2",_model.size2); 
		}
		if (__stroke_canBeChanged__) {
			setValue("stroke",_model.stroke); 
		}
		if (__pi_canBeChanged__) {
			setValue("pi",_model.pi); 
		}
		if (__w_canBeChanged__) {
			setValue("w",_model.w); 
		}
		if (__k_canBeChanged__) {
			setValue("k",_model.k); 
		}
		if (__m_canBeChanged__) {
			setValue("m",_model.m); 
		}
		if (__L0_canBeChanged__) {
			setValue("L0",_model.L0); 
		}
		if (__L1_canBeChanged__) {
			setValue("L1",_model.L1); 
		}
		if (__L2_canBeChanged__) {
			setValue("L2",_model.L2); 
		}
		if (__L3_canBeChanged__) {
			setValue("L3",_model.L3); 
		}
		if (__x1_canBeChanged__) {
			setValue("x1",_model.x1); 
		}
		if (__y1_canBeChanged__) {
			setValue("y1",_model.y1); 
		}
		if (__x2_canBeChanged__) {
			setValue("x2",_model.x2); 
		}
		if (__y2_canBeChanged__) {
			setValue("y2",_model.y2); 
		}
		if (__g_canBeChanged__) {
			setValue("g",_model.g); 
		}
		if (__x_canBeChanged__) {
			setValue("x",_model.x); 
		}
		if (__vx_canBeChanged__) {
			setValue("vx",_model.vx); 
		}
		if (__y3_canBeChanged__) {
			setValue("y3",_model.y3); 
		}
		if (__drag_canBeChanged__) {
			// drag is sent as a boolean and npt as an int, matching the types that read(String)
			// uses to fetch them back.
			setValue("drag",_model.drag); 
		}
		if (__npt_canBeChanged__) {
			setValue("npt",_model.npt); 
		}
		if (__f_canBeChanged__) {
			setValue("f",_model.f); 
		}
		if (__psize_canBeChanged__) {
			setValue("psize",_model.psize); 
		}
	}

	/**
	 *  Blocks a variable so that model values are not pushed to the view until it is read again.
	 */
	public void blockVariable(String _variable) {
		// Only the flag for the matching name is cleared; nothing else in the view or the model
		// changes. An unknown or null name changes no flag. Blocking the same name twice has the
		// same effect as once, since the flag is simply set to false.
		if ("range".equals(_variable)) {
			__range_canBeChanged__ = false;
		}
		if ("xmin".equals(_variable)) {
			__xmin_canBeChanged__ = false;
		}
		if ("xmax".equals(_variable)) {
			__xmax_canBeChanged__ = false;
		}
		if ("ymin".equals(_variable)) {
			__ymin_canBeChanged__ = false;
		}
		if ("ymax".equals(_variable)) {
			__ymax_canBeChanged__ = false;
		}
		if ("t".equals(_variable)) {
			__t_canBeChanged__ = false;
		}
		if ("dt".equals(_variable)) {
			__dt_canBeChanged__ = false;
		}
		if ("size".equals(_variable)) {
			__size_canBeChanged__ = false;
		}
		if ("size2".equals(_variable)) {
			__size2_canBeChanged__ = false;
		}
		if ("stroke".equals(_variable)) {
			__stroke_canBeChanged__ = false;
		}
		if ("pi".equals(_variable)) {
			__pi_canBeChanged__ = false;
		}
		if ("w".equals(_variable)) {
			__w_canBeChanged__ = false;
		}
		if ("k".equals(_variable)) {
			__k_canBeChanged__ = false;
		}
		if ("m".equals(_variable)) {
			__m_canBeChanged__ = false;
		}
		if ("L0".equals(_variable)) {
			__L0_canBeChanged__ = false;
		}
		if ("L1".equals(_variable)) {
			__L1_canBeChanged__ = false;
		}
		if ("L2".equals(_variable)) {
			__L2_canBeChanged__ = false;
		}
		if ("L3".equals(_variable)) {
			__L3_canBeChanged__ = false;
		}
		if ("x1".equals(_variable)) {
			__x1_canBeChanged__ = false;
		}
		if ("y1".equals(_variable)) {
			__y1_canBeChanged__ = false;
		}
		if ("x2".equals(_variable)) {
			__x2_canBeChanged__ = false;
		}
		if ("y2".equals(_variable)) {
			__y2_canBeChanged__ = false;
		}
		if ("g".equals(_variable)) {
			__g_canBeChanged__ = false;
		}
		if ("x".equals(_variable)) {
			__x_canBeChanged__ = false;
		}
		if ("vx".equals(_variable)) {
			__vx_canBeChanged__ = false;
		}
		if ("y3".equals(_variable)) {
			__y3_canBeChanged__ = false;
		}
		if ("drag".equals(_variable)) {
			__drag_canBeChanged__ = false;
		}
		if ("npt".equals(_variable)) {
			__npt_canBeChanged__ = false;
		}
		if ("f".equals(_variable)) {
			__f_canBeChanged__ = false;
		}
		if ("psize".equals(_variable)) {
			__psize_canBeChanged__ = false;
		}
	}

//------------------------------------------------------------------------------
// EJS controlled reset, initialize and update methods
//------------------------------------------------------------------------------

	/**
	 *  Restores the constant properties of the view elements and unblocks all variables
	 */
	@Override
	public void reset() {
		// Each line sets again the constant properties that createControl() gave the element, so a
		// reset restores titles, images, colours, slider ranges and formats. Properties bound to
		// variables or model methods, such as positions and sizes, are not repeated here; they
		// follow the model on the next update.
		getElement("drawingFrame").setProperty("title", "Frame").setProperty("visible", "true");
		getElement("buttonsPanel").setProperty("borderType", "LOWERED_ETCHED");
		getElement("resetButton").setProperty("image", "_data/reset.gif").setProperty("size","90,35");
		getElement("buttoninit").setProperty("image", "_data/init.gif").setProperty("size","90,35");
		getElement("playPauseButton").setProperty("size","90,35").setProperty("imageOn", "_data/play.gif").setProperty("imageOff", "_data/pause.gif");
		getElement("panel3").setProperty("background", "DARKGRAY").setProperty("foreground", "128,255,0");
		// These ranges must match createControl(): m from 1 to 10, k from 5 to 100, g from 0 to
		// 10. If one place is changed without the other, a reset would swap the slider bounds.
		getElement("sliderm").setProperty("minimum", "1.0").setProperty("maximum", "10.0").setProperty("format", "m=0.0");
		getElement("sliderk").setProperty("minimum", "5.0").setProperty("maximum", "100.0").setProperty("format", "k=0.0");
		getElement("sliderg").setProperty("minimum", "0.0").setProperty("maximum", "10.0").setProperty("format", "g=0.0");
		// Looked up with no property set, so this line has no effect on the panel's properties.
		getElement("panel");
		getElement("drawingPanel").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("square", "true").setProperty("background", "BLACK");
		getElement("base").setProperty("style", "RECTANGLE").setProperty("elementposition", "SOUTH_WEST").setProperty("fillColor", "200,220,208,128");
		getElement("springa").setProperty("lineColor", "192,255,0");
		getElement("springb").setProperty("lineColor", "192,255,0");
		getElement("shapea").setProperty("style", "RECTANGLE").setProperty("elementposition", "WEST").setProperty("lineColor", "255,128,0").setProperty("fillColor", "192,192,192,128");
		getElement("shapea2").setProperty("style", "RECTANGLE").setProperty("elementposition", "SOUTH").setProperty("lineColor", "255,128,0").setProperty("fillColor", "192,192,192,128");
		getElement("shape").setProperty("lineColor", "CYAN").setProperty("fillColor", "128,192,0");
		getElement("segmenth").setProperty("sizeY", "0").setProperty("lineColor", "192,0,255");
		getElement("segmentv").setProperty("sizeX", "0").setProperty("lineColor", "192,0,255");
		getElement("shape2").setProperty("sensitivity", "0").setProperty("style", "RECTANGLE").setProperty("elementposition", "NORTH").setProperty("lineColor", "CYAN").setProperty("fillColor", "128,192,0");
		getElement("arrow").setProperty("sizeX", "0").setProperty("lineColor", "PINK").setProperty("fillColor", "PINK");
		getElement("panel2").setProperty("background", "DARKGRAY").setProperty("foreground", "255,192,0");
		getElement("plottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("titleY", "F=k*x").setProperty("TRmessage", "F-x").setProperty("BRmessage", "x").setProperty("interiorBackground", "200,220,208");
		getElement("trace").setProperty("norepeat", "true").setProperty("color", "192,0,0");
		getElement("shape3").setProperty("pixelSize", "true").setProperty("lineColor", "MAGENTA").setProperty("fillColor", "192,0,0");
		getElement("plottingPanel2").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("titleY", "v").setProperty("TRmessage", "v-x").setProperty("BRmessage", "x").setProperty("interiorBackground", "200,220,208");
		getElement("trace2").setProperty("norepeat", "true").setProperty("color", "64,0,255");
		getElement("shape4").setProperty("pixelSize", "true").setProperty("lineColor", "MAGENTA").setProperty("fillColor", "BLACK");
		// Every flag is set to true before super.reset(), so no variable stays blocked after a
		// reset and the next push sends every model value to the view.
		__range_canBeChanged__ = true;
		__xmin_canBeChanged__ = true;
		__xmax_canBeChanged__ = true;
		__ymin_canBeChanged__ = true;
		__ymax_canBeChanged__ = true;
		__t_canBeChanged__ = true;
		__dt_canBeChanged__ = true;
		__size_canBeChanged__ = true;
		__size2_canBeChanged__ = true;
		__stroke_canBeChanged__ = true;
		__pi_canBeChanged__ = true;
		__w_canBeChanged__ = true;
		__k_canBeChanged__ = true;
		__m_canBeChanged__ = true;
		__L0_canBeChanged__ = true;
		__L1_canBeChanged__ = true;
		__L2_canBeChanged__ = true;
		__L3_canBeChanged__ = true;
		__x1_canBeChanged__ = true;
		__y1_canBeChanged__ = true;
		__x2_canBeChanged__ = true;
		__y2_canBeChanged__ = true;
		__g_canBeChanged__ = true;
		__x_canBeChanged__ = true;
		__vx_canBeChanged__ = true;
		__y3_canBeChanged__ = true;
		__drag_canBeChanged__ = true;
		__npt_canBeChanged__ = true;
		__f_canBeChanged__ = true;
		__psize_canBeChanged__ = true;
		// The library reset is done last, after the constant properties and flags above are in
		// place.
		super.reset();
	}

//------------------------------------------------------------------------------
// Initialization
//------------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public springforce2View(springforce2Simulation _simulation, String _name, Frame _frame) {
		// The superclass constructor receives the simulation, name and frame first; every later
		// call in this class uses state that it sets up.
		super(_simulation,_name,_frame);
		this._simulation = _simulation;
		_model = (springforce2)_simulation.getModel();
		// The model gets a back-reference to this view before anything else runs, so model code
		// called during reset or from control actions can reach the view.
		_model._view = this; 
		// Registers the simulation and the model as targets under these names, so the action
		// strings given to the controls, such as "_model._method_for_resetButton_action()", can be
		// resolved to calls on these objects.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		// The model is reset before initialize() and before any control exists, so the first
		// update() below reads starting values rather than default field values.
		_model._resetModel();
		initialize();
		// Simulation updates are turned off while the view is being built and turned back on after
		// the second update() below, so building controls and pushing first values does not drive
		// the simulation.
		setUpdateSimulation(false);
    // Defines the codebase url to load the resources
		try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch (Exception exc) {/** nothing needs to be done */ }
		// Values are pushed once before the controls exist, so stored values are ready when
		// createControl() binds elements to them.
		update();
		// Swing components must be created on the event dispatch thread. When the constructor
		// already runs there, createControl() is called directly, because invokeAndWait would
		// throw an Error if called from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			createControl();
		} else {
			try{
				// invokeAndWait blocks until createControl() has finished, so the public component
				// fields are set before the lines after this block run.
				SwingUtilities.invokeAndWait( new Runnable() {
					public void run() { springforce2View.this.createControl(); }
				});
			} catch (InvocationTargetException exc) {
				// Failures are only printed; construction goes on, so a failed createControl()
				// leaves the fields null and the update() and addElementsMenuEntries() calls that
				// follow work on whatever elements were added.
				exc.printStackTrace();
			} catch (InterruptedException exc) {
				exc.printStackTrace();
			}
		}
		// Run only after createControl(), since the menu entries are made for elements that must
		// already exist.
		addElementsMenuEntries();
		// A second push, now that the controls exist, shows the model's starting values in them
		// before simulation updates are turned back on.
		update();
		setUpdateSimulation(true);
		// One listener per linked variable, 30 in all, each running apply with the variable's own
		// name. They are added only after the controls exist and the first values are shown, so
		// setting those first values does not fire them. A variable added to the model also needs
		// a line here, a branch in read(String), blockVariable(String) and propagateValues(), and
		// a flag.
		addListener("range","apply(\"range\")");
		addListener("xmin","apply(\"xmin\")");
		addListener("xmax","apply(\"xmax\")");
		addListener("ymin","apply(\"ymin\")");
		addListener("ymax","apply(\"ymax\")");
		addListener("t","apply(\"t\")");
		addListener("dt","apply(\"dt\")");
		addListener("size","apply(\"size\")");
		addListener("size2","apply(\"size2\")");
		addListener("stroke","apply(\"stroke\")");
		addListener("pi","apply(\"pi\")");
		addListener("w","apply(\"w\")");
		addListener("k","apply(\"k\")");
		addListener("m","apply(\"m\")");
		addListener("L0","apply(\"L0\")");
		addListener("L1","apply(\"L1\")");
		addListener("L2","apply(\"L2\")");
		addListener("L3","apply(\"L3\")");
		addListener("x1","apply(\"x1\")");
		addListener("y1","apply(\"y1\")");
		addListener("x2","apply(\"x2\")");
		addListener("y2","apply(\"y2\")");
		addListener("g","apply(\"g\")");
		addListener("x","apply(\"x\")");
		addListener("vx","apply(\"vx\")");
		addListener("y3","apply(\"y3\")");
		addListener("drag","apply(\"drag\")");
		addListener("npt","apply(\"npt\")");
		addListener("f","apply(\"f\")");
		addListener("psize","apply(\"psize\")");
	}

	/**
	 * Creates the visualization
	 */
	private void createControl() {
		// A hidden frame, 100 by 100, is added before all other elements, with visible false and
		// waitForReset true; no other element names it as a parent.
		addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
		// Main window: border layout, 817 by 453 at 24,0. Closing it calls _model._onExit(). Every
		// element below also sets _ejs_SecondAction_ to updateAfterModelAction(), so the view is
		// updated after any of its actions runs.
		drawingFrame = (Component) addElement(new ControlFrame(), "drawingFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("onExit", "_model._onExit()").setProperty("waitForReset", "true").setProperty("title", "Frame").setProperty("layout", "border").setProperty("visible", "true").setProperty("location", "24,0").setProperty("size", "817,453").getObject();
		// Elements are added parent first: each "parent" property names an element that is already
		// added, for example buttonsPanel before the three buttons that name it. Reordering these
		// lines could leave a child pointing to a parent that does not yet exist.
		buttonsPanel = (JPanel) addElement(new ControlPanel(), "buttonsPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "drawingFrame").setProperty("layout", "HBOX").setProperty("borderType", "LOWERED_ETCHED").getObject();
		resetButton = (JButton) addElement(new ControlButton(), "resetButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("image", "_data/reset.gif").setProperty("action", "_model._method_for_resetButton_action()").setProperty("size", "90,35").getObject();
		// A property value wrapped in % signs, as in "enabled" here, is taken from the model
		// method named inside, so whether the button can be pressed is decided by the model at
		// each update.
		buttoninit = (JButton) addElement(new ControlButton(), "buttoninit").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("image", "_data/init.gif").setProperty("enabled", "%_model._method_for_buttoninit_enabled()%").setProperty("action", "_model._method_for_buttoninit_action()").setProperty("size", "90,35").getObject();
		// Bound to the _isPaused value that propagateValues() sends. The imageOn/actionOn pair,
		// showing play.gif, applies in one state and the imageOff/actionOff pair, showing
		// pause.gif, in the other, each calling its own model method.
		playPauseButton = (JButton) addElement(new ControlTwoStateButton(), "playPauseButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("variable", "_isPaused").setProperty("size", "90,35").setProperty("imageOn", "_data/play.gif").setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()").setProperty("imageOff", "_data/pause.gif").setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()").getObject();
		panel3 = (JPanel) addElement(new ControlPanel(), "panel3").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonsPanel").setProperty("layout", "HBOX").setProperty("background", "DARKGRAY").setProperty("foreground", "128,255,0").getObject();
		// The slider is bound to the model variable m, so a change goes through the "m" listener
		// into read(String). dragaction calls a model method while the knob moves; sliderk has one
		// too, but sliderg below does not.
		sliderm = (JSliderDouble) addElement(new ControlSlider(), "sliderm").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel3").setProperty("variable", "m").setProperty("minimum", "1.0").setProperty("maximum", "10.0").setProperty("format", "m=0.0").setProperty("enabled", "%_model._method_for_sliderm_enabled()%").setProperty("dragaction", "_model._method_for_sliderm_dragaction()").getObject();
		sliderk = (JSliderDouble) addElement(new ControlSlider(), "sliderk").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel3").setProperty("variable", "k").setProperty("minimum", "5.0").setProperty("maximum", "100.0").setProperty("format", "k=0.0").setProperty("enabled", "%_model._method_for_sliderk_enabled()%").setProperty("dragaction", "_model._method_for_sliderk_dragaction()").getObject();
		sliderg = (JSliderDouble) addElement(new ControlSlider(), "sliderg").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel3").setProperty("variable", "g").setProperty("minimum", "0.0").setProperty("maximum", "10.0").setProperty("format", "g=0.0").setProperty("enabled", "%_model._method_for_sliderg_enabled()%").getObject();
		// panel fills the centre of the frame with the layout "GRID:1,0,0,0" and holds both
		// drawingPanel and panel2.
		panel = (JPanel) addElement(new ControlPanel(), "panel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "drawingFrame").setProperty("layout", "GRID:1,0,0,0").getObject();
		// Autoscaling is off and the visible area is bound to xmin, xmax, ymin and ymax, so
		// changing those model values pans or zooms the scene. square keeps equal scales on both
		// axes.
		drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(), "drawingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "panel").setProperty("autoscaleX", "false").setProperty("autoscaleY", "false").setProperty("minimumX", "xmin").setProperty("maximumX", "xmax").setProperty("minimumY", "ymin").setProperty("maximumY", "ymax").setProperty("square", "true").setProperty("background", "BLACK").getObject();
		// Plain property values such as "xmin" or "w" name model variables, while values wrapped
		// in % call model methods. base is anchored by its south-west corner at (xmin, ymin) and
		// its size is w in both directions.
		base = (ElementShape) addElement(new ControlShape2D(), "base").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "xmin").setProperty("y", "ymin").setProperty("sizeX", "w").setProperty("sizeY", "w").setProperty("style", "RECTANGLE").setProperty("elementposition", "SOUTH_WEST").setProperty("fillColor", "200,220,208,128").getObject();
		// The first spring starts at (xmin, y1) with horizontal length L1, and its vertical size
		// comes from a model method. springb below starts at (x1, y2) with both sizes from model
		// methods; both use size2 as the coil radius.
		springa = (ElementSpring) addElement(new ControlSpring2D(), "springa").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "xmin").setProperty("y", "y1").setProperty("sizeX", "L1").setProperty("sizeY", "%_model._method_for_springa_sizeY()%").setProperty("radius", "size2").setProperty("lineColor", "192,255,0").getObject();
		springb = (ElementSpring) addElement(new ControlSpring2D(), "springb").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "x1").setProperty("y", "y2").setProperty("sizeX", "%_model._method_for_springb_sizeX()%").setProperty("sizeY", "%_model._method_for_springb_sizeY()%").setProperty("radius", "size2").setProperty("lineColor", "192,255,0").getObject();
		shapea = (ElementShape) addElement(new ControlShape2D(), "shapea").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "xmin").setProperty("y", "y1").setProperty("sizeX", "L0").setProperty("sizeY", "size").setProperty("style", "RECTANGLE").setProperty("elementposition", "WEST").setProperty("lineColor", "255,128,0").setProperty("fillColor", "192,192,192,128").getObject();
		shapea2 = (ElementShape) addElement(new ControlShape2D(), "shapea2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "x1").setProperty("y", "y2").setProperty("sizeX", "size").setProperty("sizeY", "%_model._method_for_shapea2_sizeY()%").setProperty("style", "RECTANGLE").setProperty("elementposition", "SOUTH").setProperty("lineColor", "255,128,0").setProperty("fillColor", "192,192,192,128").getObject();
		shape = (ElementShape) addElement(new ControlShape2D(), "shape").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "x2").setProperty("y", "y2").setProperty("sizeX", "size").setProperty("sizeY", "size").setProperty("lineColor", "CYAN").setProperty("fillColor", "128,192,0").getObject();
		// Both segments get their x and length from model methods. sizeY is fixed at 0 for
		// segmenth and sizeX at 0 for segmentv, so one always draws horizontal and the other
		// vertical.
		segmenth = (ElementSegment) addElement(new ControlSegment2D(), "segmenth").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "%_model._method_for_segmenth_x()%").setProperty("y", "y1").setProperty("sizeX", "%_model._method_for_segmenth_sizeX()%").setProperty("sizeY", "0").setProperty("lineColor", "192,0,255").getObject();
		segmentv = (ElementSegment) addElement(new ControlSegment2D(), "segmentv").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "%_model._method_for_segmentv_x()%").setProperty("y", "y2").setProperty("sizeX", "0").setProperty("sizeY", "%_model._method_for_segmentv_sizeY()%").setProperty("lineColor", "192,0,255").getObject();
		// shape2 is the element that answers the mouse: press, drag and release each call a model
		// method, and enabledPosition, from a model method, decides whether it can be moved. Its x
		// and height are computed, and its y is bound to y3.
		shape2 = (ElementShape) addElement(new ControlShape2D(), "shape2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "%_model._method_for_shape2_x()%").setProperty("y", "y3").setProperty("sizeX", "size").setProperty("sizeY", "%_model._method_for_shape2_sizeY()%").setProperty("enabledPosition", "%_model._method_for_shape2_enabledPosition()%").setProperty("sensitivity", "0").setProperty("pressAction", "_model._method_for_shape2_pressAction()").setProperty("dragAction", "_model._method_for_shape2_dragAction()").setProperty("releaseAction", "_model._method_for_shape2_releaseAction()").setProperty("style", "RECTANGLE").setProperty("elementposition", "NORTH").setProperty("lineColor", "CYAN").setProperty("fillColor", "128,192,0").getObject();
		// The arrow's sizeX is fixed at 0, so it always points vertically from (computed x, y3),
		// with a length from a model method.
		arrow = (ElementArrow) addElement(new ControlArrow2D(), "arrow").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "drawingPanel").setProperty("x", "%_model._method_for_arrow_x()%").setProperty("y", "y3").setProperty("sizeX", "0").setProperty("sizeY", "%_model._method_for_arrow_sizeY()%").setProperty("lineColor", "PINK").setProperty("fillColor", "PINK").getObject();
		// panel2 uses the layout "GRID:0,1,0,0" and holds the two plotting panels, each with
		// autoscale on and a press action that calls a model method.
		panel2 = (JPanel) addElement(new ControlPanel(), "panel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel").setProperty("layout", "GRID:0,1,0,0").setProperty("background", "DARKGRAY").setProperty("foreground", "255,192,0").getObject();
		plottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "plottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("pressaction", "_model._method_for_plottingPanel_pressaction()").setProperty("titleY", "F=k*x").setProperty("TRmessage", "F-x").setProperty("BRmessage", "x").setProperty("interiorBackground", "200,220,208").getObject();
		// Plots f against x, keeping at most npt points; norepeat is true, and whether the trace
		// records and joins its points is decided by model methods. shape3 marks the current (x,
		// f) point with a size of psize in pixels.
		trace = (InteractiveTrace) addElement(new ControlTrace(), "trace").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel").setProperty("x", "x").setProperty("y", "f").setProperty("maxpoints", "npt").setProperty("active", "%_model._method_for_trace_active()%").setProperty("norepeat", "true").setProperty("connected", "%_model._method_for_trace_connected()%").setProperty("color", "192,0,0").getObject();
		shape3 = (ElementShape) addElement(new ControlShape2D(), "shape3").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel").setProperty("x", "x").setProperty("y", "f").setProperty("sizeX", "psize").setProperty("sizeY", "psize").setProperty("pixelSize", "true").setProperty("lineColor", "MAGENTA").setProperty("fillColor", "192,0,0").getObject();
		plottingPanel2 = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "plottingPanel2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "panel2").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("pressaction", "_model._method_for_plottingPanel2_pressaction()").setProperty("titleY", "v").setProperty("TRmessage", "v-x").setProperty("BRmessage", "x").setProperty("interiorBackground", "200,220,208").getObject();
		// Same pattern as the force plot, with vx against x: trace2 and shape4 are bound to the
		// same x, npt and psize, so changing one of those variables affects both plots.
		trace2 = (InteractiveTrace) addElement(new ControlTrace(), "trace2").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel2").setProperty("x", "x").setProperty("y", "vx").setProperty("maxpoints", "npt").setProperty("active", "%_model._method_for_trace2_active()%").setProperty("norepeat", "true").setProperty("connected", "%_model._method_for_trace2_connected()%").setProperty("color", "64,0,255").getObject();
		shape4 = (ElementShape) addElement(new ControlShape2D(), "shape4").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "plottingPanel2").setProperty("x", "x").setProperty("y", "vx").setProperty("sizeX", "psize").setProperty("sizeY", "psize").setProperty("pixelSize", "true").setProperty("lineColor", "MAGENTA").setProperty("fillColor", "BLACK").getObject();
	}

}
