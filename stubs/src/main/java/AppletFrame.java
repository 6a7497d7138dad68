/*
 * Stand-in for an applet host (a browser plug-in or appletviewer), which no current JDK has.
 * It does the host's part and no more: creates the applet named on the command line, puts it in
 * a window, calls init() then start(), and stop() then destroy() when the window closes.
 * Usage: java AppletFrame <applet class> [width height]
 */
import java.applet.Applet;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class AppletFrame extends JFrame {
    private final Applet applet;

    public AppletFrame(Applet applet, int width, int height) {
        super(applet.getClass().getName());
        this.applet = applet;
        getContentPane().add(applet);
        setSize(width, height);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                AppletFrame.this.applet.stop();
                AppletFrame.this.applet.destroy();
            }
        });
        applet.init();
        applet.start();
        setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1 && args.length != 3) {
            System.err.println("Usage: java AppletFrame <applet class> [width height]");
            System.exit(1);
        }
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        int width = args.length == 3 ? Integer.parseInt(args[1]) : 600;
        int height = args.length == 3 ? Integer.parseInt(args[2]) : 500;
        javax.swing.SwingUtilities.invokeAndWait(() -> new AppletFrame(applet, width, height)
            .addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) { System.exit(0); }
            }));
    }
}
