// Stand-in for the display library's runtime settings, written for this project: the tools that an
// applet may load (none are here) and the Swing look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadVideoTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;
  public static boolean loadExportTool = true;

  /** Never: this program is not started by a launcher. */
  public static boolean isLauncherMode() { return false; }

  /**
   * Sets whether the look and feel draws the windows' decorations, and the look and feel named by an
   * installed one's name (in any case) or by a class name. An unknown name keeps the default.
   */
  public static void setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Unknown look and feel " + name + ": the default is kept");
    }
  }
}
