/*
 * Connects the spring model to its view and sets how the simulation runs. The constructor wires
 * model, view and applet window, fixes the frame rate and steps per display, and resets.
 * drawingFrame is named as the only window and the main window. setViewLocale applies titles,
 * images, sizes and slider formats before the library's own locale handling.
 */
package users.br.ahmed.springforce2_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class springforce2Simulation extends Simulation {

  /**
   * The view is created here and stored into the model's _view before setView.
   * _registerWithMainMenu only decides whether autoplay is turned off before or after the reset.
   */
  public springforce2Simulation(springforce2 _model, String _name, Frame _frame,URL _codebase, boolean _registerWithMainMenu) {
    translatorUtil = new TranslatorUtil();
		videoUtil = new VideoUtil();
    try {
       // A missing osp_ejs property gives false, as does any failure reading it.
       setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch(Exception exc) {
       setUnderEjs(false);
    }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    _model._view = new springforce2View(this,_name,_frame);
    setView(_model._view);
    // Under an applet, the drawingFrame window is handed to the applet.
    if(_model._isApplet()){
       _model._getApplet().captureWindow(_model,"drawingFrame");
    }
      // One model step per frame at 20 frames per second advances t by up to 20 * 0.05 = 1 time
      // unit per real second.
      setFPS(20);
      setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    if(_registerWithMainMenu) {
    	setAutoplay(false);
      reset();
		} else {
      reset();
      setAutoplay(false);
		}
  }

  @Override
  public List<String> getWindowsList() {
    List<String> windows = new ArrayList<String>();
    windows.add("drawingFrame"); //$NON-NLS-1$
    return windows;
  }

  @Override
  public String getMainWindow() {  
    return "drawingFrame"; //$NON-NLS-1$
  }

  @Override
  protected void setViewLocale() {
    // Calls that only fetch an element set nothing; the image paths match the resource list the
    // model declares.
    this.getView().getElement("drawingFrame").setProperty("title", "Frame").setProperty("size", "817,453"); //$NON-NLS-1$
    this.getView().getElement("buttonsPanel");
    this.getView().getElement("resetButton").setProperty("image", "_data/reset.gif").setProperty("size", "90,35"); //$NON-NLS-1$
    this.getView().getElement("buttoninit").setProperty("image", "_data/init.gif").setProperty("size", "90,35"); //$NON-NLS-1$
    this.getView().getElement("playPauseButton").setProperty("size", "90,35").setProperty("imageOn", "_data/play.gif").setProperty("imageOff", "_data/pause.gif"); //$NON-NLS-1$
    this.getView().getElement("panel3");
    this.getView().getElement("sliderm").setProperty("format", "m=0.0"); //$NON-NLS-1$
    this.getView().getElement("sliderk").setProperty("format", "k=0.0"); //$NON-NLS-1$
    this.getView().getElement("sliderg").setProperty("format", "g=0.0"); //$NON-NLS-1$
    this.getView().getElement("panel");
    this.getView().getElement("drawingPanel");
    this.getView().getElement("base");
    this.getView().getElement("springa");
    this.getView().getElement("springb");
    this.getView().getElement("shapea");
    this.getView().getElement("shapea2");
    this.getView().getElement("shape");
    this.getView().getElement("segmenth");
    this.getView().getElement("segmentv");
    this.getView().getElement("shape2");
    this.getView().getElement("arrow");
    this.getView().getElement("panel2");
    this.getView().getElement("plottingPanel").setProperty("titleY", "F=k*x"); //$NON-NLS-1$
    this.getView().getElement("trace");
    this.getView().getElement("shape3");
    this.getView().getElement("plottingPanel2").setProperty("titleY", "v"); //$NON-NLS-1$
    this.getView().getElement("trace2");
    this.getView().getElement("shape4");
    super.setViewLocale();
  }

}
