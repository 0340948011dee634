// Stand-in for the framework's simulation, written for this project: a Swing timer that steps the
// model at the frames per second asked for and refreshes its view; reset and initialize; and the
// default target of the view's action strings.
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  private static final Map<String, String> STRINGS = Map.of(
      "ODEError.Continue", "A step of the ODE solver failed. Ignore further errors?",
      "Error", "Error");
  private static String pathToLibrary;

  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(100, e -> step());

  /** Where the editor keeps its library; this stand-in loads nothing from it. */
  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public static String getEjsString(String key) { return STRINGS.getOrDefault(key, key); }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  /** Texts of the view that depend on the language; the model's own override sets them all. */
  protected void setViewLocale() {}

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setFPS(int fps) {
    timer.setInitialDelay(1000 / fps);
    timer.setDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Options of the command line; the model reads its own in _common_initialization. */
  public void processArguments(String[] args) {}

  /** Called once an applet holds the model; its window is already captured. */
  public void initEmersion() {}

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.initialize();
    view.update();
  }

  public void onExit() {
    pause();
    model._freeMemory();
  }

  /** The view changed a variable: the model takes its value. */
  public void apply(String variable) { view.read(variable); }

  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }
}
