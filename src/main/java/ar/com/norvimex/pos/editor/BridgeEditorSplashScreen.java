/*
 * Builds an undecorated 300x220 window that shows the /cow.gif image, centred in a panel with an
 * etched border. Each constructor calls initialize, which builds the panel and label lazily
 * through their getters and then registers the inner handler, whose windowClosing disposes of the
 * window. Handler and initialize catch any Throwable and pass it to handleException, which ignores
 * it. main shows the window on its own and exits the JVM when it closes.
 */
package ar.com.norvimex.pos.editor;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Ventana SPLASH
 */
public class BridgeEditorSplashScreen extends JWindow
{
  private static final long serialVersionUID = 1L;

  /**
   * Only windowClosing acts, and only for events coming from this window itself.
   */
  class IvjEventHandler implements WindowListener
  {
    public void windowActivated(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
      if(e.getSource() == BridgeEditorSplashScreen.this)
      {
        connEtoC1(e);
      }
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }
  }
  /**
   * Field initializers run after super() and before the constructor body, so this listener exists
   * when initialize registers it.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JLabel ivjJLabel1 = null;
  private JPanel ivjJWindowContentPane = null;

  public BridgeEditorSplashScreen()
  {
    super();
    initialize();
  }

  /**
   * Like the no-argument constructor, this one calls initialize, so the window has its content
   * and closing handler.
   */
  public BridgeEditorSplashScreen(Frame owner)
  {
    super(owner);
    initialize();
  }

  public BridgeEditorSplashScreen(Window owner)
  {
    super(owner);
    initialize();
  }

  /**
   * connEtoC1: (BridgeEditorSplashScreen.window.windowClosing(java.awt.event.WindowEvent) --> BridgeEditorSplashScreen.
   * dispose()V)]
   *
   * @param event java.awt.event.WindowEvent
   */
  private void connEtoC1(WindowEvent event)
  {
    try
    {
      dispose();
    }
    catch(Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Return the JLabel1 property value.
   *
   * @return javax.swing.JLabel
   */
  private JLabel getJLabel1()
  {
    if(ivjJLabel1 == null)
    {
      try
      {
        ivjJLabel1 = new javax.swing.JLabel();
        ivjJLabel1.setName("JLabel1");
        // If /cow.gif is absent, getResource returns null and new ImageIcon throws;
        // handleException ignores it, leaving a label with no icon.
        ivjJLabel1.setIcon(new ImageIcon(getClass().getResource("/cow.gif")));
        ivjJLabel1.setText("");
      }
      catch(Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJLabel1;
  }

  /**
   * Return the JWindowContentPane property value.
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJWindowContentPane()
  {
    if(ivjJWindowContentPane == null)
    {
      try
      {
        ivjJWindowContentPane = new javax.swing.JPanel();
        ivjJWindowContentPane.setName("JWindowContentPane");
        ivjJWindowContentPane.setBorder(new javax.swing.border.EtchedBorder());
        ivjJWindowContentPane.setLayout(new java.awt.BorderLayout());
        // Calling the getter here does not recurse, because the field is already set and the same
        // panel is returned.
        getJWindowContentPane().add(getJLabel1(), "Center");
      }
      catch(Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJWindowContentPane;
  }

  /**
   * Ignora las excepciones producidas al armar la ventana.
   *
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception)
  {
  }

  /**
   * Initialize connections
   */
  private void initConnections() throws Exception
  {
    addWindowListener(ivjEventHandler);
  }

  private void initialize()
  {
    try
    {
      setName("BridgeEditorSplashScreen");
      setSize(300,220);
      setContentPane(getJWindowContentPane());
      // The listener is registered last, so a failure while building the content skips it and
      // closing will no longer dispose of the window.
      initConnections();
    }
    catch(Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  public static void main(String[] args)
  {
    try
    {
      BridgeEditorSplashScreen aBridgeEditorSplashScreen;
      aBridgeEditorSplashScreen = new BridgeEditorSplashScreen();
      aBridgeEditorSplashScreen.addWindowListener(new java.awt.event.WindowAdapter()
      {
        public void windowClosing(java.awt.event.WindowEvent e)
        {
          // Both this adapter and the inner handler receive windowClosing, so the window is
          // disposed and the JVM then exits.
          System.exit(0);
        }
      });
      aBridgeEditorSplashScreen.show();
      java.awt.Insets insets = aBridgeEditorSplashScreen.getInsets();
      // Grows the window by its insets, which are read after show.
      aBridgeEditorSplashScreen.setSize(aBridgeEditorSplashScreen.getWidth()
        + insets.left + insets.right,aBridgeEditorSplashScreen.getHeight()
        + insets.top + insets.bottom);
      aBridgeEditorSplashScreen.setVisible(true);
    }
    catch(Throwable exception)
    {
      System.err.println("Exception occurred in main() of javax.swing.JWindow");
      exception.printStackTrace(System.out);
    }
  }
}
