package biology.presentation;

import edu.brasalia.bio.gui.BrowserJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import manifold.presentation.Editor;

/**
 * Builds the Swing root pane with a browser panel and a tabbed pane. Callers add and remove tab
 * components later.
 */
public class BioGUIBuilder {
	
	protected Editor bioEditor_;
	
        private JRootPane rp_;
        private JTabbedPane tabbedPane_;
        private Hashtable toolbarTable_;
        private BrowserJPanel browser_;

	public BioGUIBuilder(Editor bioEditor) {
		bioEditor_ = bioEditor;
	}

	/**
	 * Must run before the getters or the add and remove methods, since the fields they use are set
	 * only here.
	 */
	public void buildView() {
		
          String lafName = UIManager.getSystemLookAndFeelClassName();
          if (lafName != null) {
              // If the system look and feel cannot be applied, the error is only printed and the
              // default look and feel stays in use.
              try {
                  UIManager.setLookAndFeel(lafName);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }

          rp_ = new JRootPane();
          // Initial preferred size is 1000 by 800 pixels.
          rp_.setPreferredSize(new Dimension(1000, 800));
          rp_.getContentPane().setLayout(new BorderLayout());
          
          browser_ = new BrowserJPanel();
          rp_.getContentPane().add( new JScrollPane(
                                      browser_,
                                      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.WEST );
 
          // Tabs sit along the bottom edge.
          tabbedPane_ = new JTabbedPane( JTabbedPane.BOTTOM );
          rp_.getContentPane().add("Center", tabbedPane_);

	}

        public BrowserJPanel getBrowser() {
          return browser_;
        }

        public JRootPane getRootPane() {
          return rp_;
        }
        
        public Hashtable getToolbarTable() {
          return toolbarTable_;
        }

	public void addComponent( String name, Component component ) {
          tabbedPane_.add( name, component );
        }

	public void addJScrollPane( String name, JScrollPane scrollPane ) {
          tabbedPane_.add( name, scrollPane );
        }
          
	public void removeComponent( Component component ) {
          tabbedPane_.remove( component );
          // Repaints so the tab strip updates at once after the removal.
          tabbedPane_.repaint();
        }

}
