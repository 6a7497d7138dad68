/*
 * Runs the main Dravono application: the bean builds new domain and presentation controls, turns
 * debug output on, and fills its single grid cell with the view of the editor that
 * DravonoEditor.createEditor builds. main puts the bean in a frame sized to its preferred size.
 */
package dravono.collaboration;

import dravono.presentation.DravonoEditor;
import dravono.util.Debug;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import manifold.collaboration.BeanControl;
import manifold.domain.DomainControl;
import manifold.presentation.Editor;
import manifold.presentation.PresentationControl;

public class Dravono extends BeanControl {
    private Debug debug = new Debug();

    protected Editor editor_;

    public Dravono() {
        super(new DomainControl(), new PresentationControl());

        Debug.debugOn();

        setLayout(new GridLayout(1, 1));

        editor_ = DravonoEditor.createEditor(presentation_);

        this.add(editor_.getView());
    }

    public static void main(String[] args) {
        Dravono app = new Dravono();

        JFrame frame = new JFrame("Dravono");

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window ends the whole JVM.
                System.exit(0);
            }
        });

        frame.getContentPane().add(app);

        frame.pack();

        frame.setVisible(true);
    }
}
