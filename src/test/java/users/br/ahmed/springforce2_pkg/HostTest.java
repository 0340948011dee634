/*
 * Checks how the model is hosted and shut down: inside an applet shown by AppletHost, inside a
 * frame the caller supplies, with a look and feel named on the command line, after a failing step,
 * and when its window is closed in a child JVM. Tests that change JVM-wide settings restore them
 * in finally blocks. Tests that build no model through start() dispose their own windows.
 */
package users.br.ahmed.springforce2_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import applethost.AppletHost;

class HostTest extends ModelTestSupport {
  @Test
  void appletHostShowsTheSimulationInsideTheApplet() throws Exception {
    String applet = springforce2Applet.class.getName();
    AppletHost.main(new String[] {applet, "817", "476"});
    Frame host = Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().equals(applet)).findFirst().get();
    springforce2Applet shown = (springforce2Applet) ((JFrame) host).getContentPane().getComponent(0);
    // Putting the applet's model into the shared field lets the cleanup after the test pause it
    // and dispose its window.
    model = (springforce2) shown._model;
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, shown));
    assertTrue(model._view.drawingPanel.isShowing());
    // The model's own window is titled "Frame"; none being visible means it was captured into the
    // applet rather than shown on its own.
    assertFalse(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isVisible() && f.getTitle().equals("Frame")));
    onEdt(() -> {
      model._play();
      shown.stop();
    });
    assertTrue(model._isPaused());
  }

  @Test
  void modelPaneLiesInsideTheCallersFrame() throws Exception {
    JFrame container = new JFrame();
    try {
      JComponent pane = springforce2.getModelPane(new String[0], container);
      assertTrue(SwingUtilities.isDescendingFrom(pane, container));
      onEdt(() -> {
        container.pack();
        container.setVisible(true);
      });
      Component panel = find(pane, c -> c instanceof DrawingPanel2D);
      assertNotNull(panel);
      assertTrue(panel.isShowing());
    } finally {
      container.dispose();
    }
  }

  @Test
  void lookAndFeelOptionTakesInstalledNamesOnly() throws Exception {
    LookAndFeel before = UIManager.getLookAndFeel();
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      // The lower-case name must still select the installed Nimbus look and feel.
      springforce2._common_initialization(new String[] {"-_lookAndFeel", "nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      System.setErr(new PrintStream(printed));
      // An unknown name leaves the current look and feel in place and is reported on the captured
      // System.err.
      springforce2._common_initialization(new String[] {"-_lookAndFeel", "Nonsense"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertTrue(printed.toString().contains("Nonsense"));
    } finally {
      System.setErr(err);
      UIManager.setLookAndFeel(before);
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  void aFailingStepAsksOnceWhenAnsweredYes() throws Exception {
    start();
    // The test expects a mass of 0 to make each step fail and the first failure to raise a
    // question dialog.
    model.m = 0;
    // The yes label is read from the UI defaults, so the button search matches the current locale.
    String yes = UIManager.getString("OptionPane.yesButtonText");
    AtomicInteger asked = new AtomicInteger();
    // Answers a dialog once its shown event is handled: the option pane clears its answer on that event.
    AWTEventListener answerYes = event -> {
      if (event.getID() == ComponentEvent.COMPONENT_SHOWN && event.getSource() instanceof JDialog dialog) {
        asked.incrementAndGet();
        SwingUtilities.invokeLater(() -> ((JButton) find(dialog, c -> c instanceof JButton && yes.equals(((JButton) c).getText()))).doClick());
      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(answerYes, AWTEvent.COMPONENT_EVENT_MASK);
    try {
      for (int i = 0; i < 2; i++) {
        // Each step runs on its own thread because the modal dialog would block its caller; the
        // join limit and the isAlive check turn a hang into a failure.
        Thread step = new Thread(model._simulation::step);
        step.start();
        step.join(5000);
        assertFalse(step.isAlive());
      }
    } finally {
      Toolkit.getDefaultToolkit().removeAWTEventListener(answerYes);
    }
    // One question for two failing steps: answering yes suppresses the second dialog, and neither
    // step advances t.
    assertEquals(1, asked.get());
    assertEquals(0, model.t);
  }

  /** Starts the model, plays it, and closes its window; prints whether it still played at the exit. */
  public static class CloseProbe {
    /**
     * Runs in its own JVM because closing the window ends the process; the shutdown hook prints
     * the play state as that process exits.
     */
    public static void main(String[] args) throws Exception {
      springforce2._common_initialization(args);
      springforce2 model = new springforce2(args);
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing=" + model._isPlaying())));
      SwingUtilities.invokeAndWait(() -> {
        model._play();
        Window window = (Window) model._view.drawingFrame;
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      });
    }
  }

  @Test
  void closingTheWindowStopsTheSimulationAndExits() throws Exception {
    // Starts the same java executable with this test's class path; stderr is merged so that the
    // whole output is read from one stream.
    Process process = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"),
        "-cp", System.getProperty("java.class.path"), CloseProbe.class.getName()).redirectErrorStream(true).start();
    assertTrue(process.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, process.exitValue());
    // playing=false shows that closing the window paused the simulation before the JVM exited.
    assertTrue(new String(process.getInputStream().readAllBytes()).contains("playing=false"));
  }
}
