/*
 * Runs the spring model as an applet. The static block turns off several optional OSP tools before
 * any applet exists. init registers the model directories as resource paths and builds the model,
 * embedding its drawingFrame in the parent frame when there is one. Reset, initialize and stop are
 * forwarded to the model, and stop runs its exit handling.
 */
package users.br.ahmed.springforce2_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class springforce2Applet extends LauncherApplet {
  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

  public springforce2Applet() {}

  @Override
  public void init() { 
    super.init();
    ResourceLoader.addAppletSearchPath("/users/br/ahmed/"); //$NON-NLS-1$
    ResourceLoader.addSearchPath(getCodeBase()+"users/br/ahmed/"); //$NON-NLS-1$
    ResourceLoader.addSearchPath("users/br/ahmed/"); //$NON-NLS-1$
    if(getParentFrame()!=null) {
      _model = new springforce2("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new springforce2(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }

  @Override
  public void _reset() { 
    _model._reset();
  }

  @Override
  public void _initialize() { 
    _model._initialize();
  }

  @Override
  public void stop() { 
    _model._onExit();
  }

}
