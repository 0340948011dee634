// Stand-in for the tools library's resource loader, written for this project: finds images on the
// class path, under each search path, or at a search path that is a URL.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>(List.of(""));

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** A path inside the applet's jar: the class path. */
  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The image at the name under the first search path that holds it, or null. */
  public static ImageIcon getIcon(String name) {
    for (String path : searchPaths) {
      try {
        URL url = path.contains(":")
            ? new URL(path + name)
            : ResourceLoader.class.getClassLoader().getResource((path + name).replaceFirst("^/", ""));
        if (url != null) {
          url.openStream().close();
          return new ImageIcon(url);
        }
      } catch (Exception exc) {
        // not under this path
      }
    }
    return null;
  }
}
