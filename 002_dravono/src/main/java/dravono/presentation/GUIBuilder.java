/*
 * Builds the editor's Swing layout inside a JRootPane: a menu bar, a function toolbar at the top,
 * a figure toolbar at the left, and a tabbed pane in the centre with one scroll pane per document.
 * buildView must run before getRootPane, addJScrollPane or removeJScrollPane, because it creates
 * the root pane and the tabbed pane. The two toolbars are also stored under their names in a
 * table, which DravonoEditor hands to document views. The nested Ticker is a ruler that draws tick
 * marks and, while drawHelpLines_ is on, a translucent line that follows the mouse over a watched
 * component.
 */
package dravono.presentation;

import dravono.presentation.gui.DravonoFigureToolBar;
import dravono.presentation.gui.DravonoFunctionToolBar;
import dravono.presentation.gui.DravonoMenuBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import manifold.presentation.Editor;

public class GUIBuilder {
	/**
	 * Passed to the menu bar and both toolbars as their owner.
	 */
	protected DravonoEditor dravonoEditor_;


	protected JScrollBar hsb_;
	protected JScrollBar vsb_;


    /**
     * One switch shared by every Ticker of this builder; when it is false, mouse motion is ignored
     * and no help line is painted.
     */
    protected boolean drawHelpLines_ = true;

    public static final int   VERTICAL   = 1;
    public static final int   HORIZONTAL = 2;



	protected JRootPane rp_;
	protected JTabbedPane tabbedPane_;


	protected DravonoMenuBar menuBar_;
	/**
	 * Filled by buildView with the two toolbars; empty before that.
	 */
	protected Hashtable toolbarTable_;

	protected DravonoFunctionToolBar functionToolBar_;
	protected DravonoFigureToolBar figureToolBar_;



	/**
	* Ruler panel with tick marks and an optional mouse help line.
	*/
	static class Ticker extends JPanel implements MouseMotionListener {


		

    	/**
    	 * These instance constants shadow the outer static ones and have the same values, so
    	 * either set can be passed as the orientation.
    	 */
    	public final int   VERTICAL   = 1;
    	public final int   HORIZONTAL = 2;

    	protected int orientation_;

		/**
		 * Holds the last mouse point in the coordinates of whichever component fired the event,
		 * the watched component or the ruler itself.
		 */
		protected Point    mousePossition_;
		protected JComponent component_;

		private 			Font font = new Font("serif", Font.PLAIN, 10);
		private  final GUIBuilder guiBuilder;

		private        Color tickerColor_ = new Color(255,  0,  0, 128);

		/**
		 * Listens for mouse motion on both the watched component and itself, so the help line
		 * follows the mouse over either; being non-opaque, it leaves its background unfilled.
		 */
		public Ticker(GUIBuilder thisInstance,int orientation, JComponent component) {
			guiBuilder = thisInstance;
			mousePossition_    = new Point();

			orientation_=orientation;
			component_=component;
			component_.addMouseMotionListener(this);
			addMouseMotionListener(this);
			setForeground(Color.gray);
			setOpaque(false);
			setVisible(true);

		} 
	
		private void paintHelpLines(Graphics g) {
			g.setColor(tickerColor_);

			// A horizontal ruler marks the mouse x with a vertical line; a vertical ruler marks
			// the mouse y with a horizontal line.
			if (orientation_ == HORIZONTAL)
	    			g.drawLine(mousePossition_.x, 0, mousePossition_.x, getSize().height);
			else 
	    			g.drawLine( 0, mousePossition_.y, getSize().width, mousePossition_.y);
  		}

		/**
		 * The help line is painted after the ticks so that it lies on top of them.
		 */
		public void paint(Graphics g){
			if (orientation_==HORIZONTAL) {
				paintHorizontal(g);
			} else {
				paintVertical(g);
			}

			if (guiBuilder.drawHelpLines_)
				paintHelpLines(g);
			
		}

  		/**
  		 * Moves the help line only while help lines are on; otherwise the stored point and the
  		 * painting stay as they are.
  		 */
  		public void mouseMoved(MouseEvent me) {
  			if (guiBuilder.drawHelpLines_) {
	  			mousePossition_ = me.getPoint();
	  		    repaint();
	  		}    
        }

  		public void mouseDragged(MouseEvent me) {
  			if (guiBuilder.drawHelpLines_) {
	  			mousePossition_ = me.getPoint();
	  		    repaint();
	  		}
  		}

		/**
		 * Reports 1000 by 1000 with the cross axis cut to 20. Minimum and maximum return the same
		 * size, so a layout keeps the ruler 20 pixels thick.
		 */
		public Dimension getPreferredSize(){
			float scale = 1.0f;

			Dimension r = new Dimension((int)(1000*scale), (int)(1000*scale));
			if (orientation_==HORIZONTAL)
				r.height=20; 
			else 
				r.width=20; 

			return r;
		}

	  	public Dimension getMinimumSize(){
    		return getPreferredSize();
		}

	  	public Dimension getMaximumSize(){
    		return getPreferredSize();
  		}

		/**
		 * A tick falls every 10 pixels, and k counts the steps. Every 10th step gets a 15-pixel
		 * tick and a label, every 5th an 11-pixel tick, and the rest 7 pixels. Ticks at 10 or
		 * below are skipped, but k still advances: i=100 has k=10 and is labelled 100, while i=150
		 * has k=5 and gets an 11-pixel tick.
		 */
		private void paintVertical(Graphics g){
			g.setFont(font);
			float scale = 1.0f; 
			Dimension d = getSize();
			g.setColor(Color.darkGray);
			g.drawLine(d.width-1, 0, d.width-1, d.height);
			g.setColor(getForeground());

			float  i=0;
			int k=0;

			Graphics2D g2d = (Graphics2D)g;
			while(i<d.height) {
				if (i>10) {
					if(k%10==0) {
						g.drawLine(0, (int)i, 15, (int)i);

						// The label is turned a quarter turn counterclockwise about a point just
						// above the tick, drawn, and turned back, so later ticks use unrotated
						// coordinates.
						g2d.rotate(-Math.PI/2,7,(int)i-2);
						g.drawString(String.valueOf((int)(i/scale)), 7, ((int)i-2)+10); 
						g2d.rotate(Math.PI/2,7,(int)i-2);
						k=0;
					}
					else if(k%5==0) {
						g.drawLine(0, (int)i, 11, (int)i);
					} 
					else 
						g.drawLine(0, (int)i, 7, (int)i);
				}
				// Scale is fixed at 1, so the spacing is 10 pixels and each label equals its pixel
				// position.
				i+=10*scale;
				k++;
			}
		}

		private void paintHorizontal(Graphics g){
			g.setFont(font);
			float scale = 1.0f;
			Dimension d = getSize();
			g.setColor(Color.darkGray);
			g.drawLine(0, d.height-1, d.width, d.height-1);
			g.setColor(getForeground());
			int k=0;

			// Uses the same tick pattern as paintVertical along x, with labels drawn upright 2
			// pixels to the right of each long tick.
			for(float i=0;i<d.width;i+=10*scale) {
				if (i>10) {
					if(k%10==0) {
						g.drawLine((int)i, 0, (int)i, 15);
						g.drawString(String.valueOf((int)(i/scale)), ((int)i)+2, 17); 
						k=0;
					}
				else if(k%5==0) {
					g.drawLine((int)i, 0, (int)i,11);
				} 
				else 
					g.drawLine((int)i, 0, (int)i,7);
				}
				k++;
			}
		}
	}

	/**
	 * Stores only the editor and an empty toolbar table; no Swing component exists until buildView
	 * runs.
	 */
	public GUIBuilder(Editor editor) {
		// The editor must be a DravonoEditor, otherwise the cast throws.
		dravonoEditor_=(DravonoEditor)editor;
		toolbarTable_ =new Hashtable();
	}

	/**
	 * docid becomes the tab title. Called before buildView, this throws a NullPointerException
	 * because tabbedPane_ is still null.
	 */
	public void addJScrollPane(String docid,JScrollPane jsp) {
		tabbedPane_.add(docid,jsp);
	}

	/**
	 * The tab is removed by component identity, so the caller must pass the same scroll pane that
	 * was added.
	 */
	public void removeJScrollPane(JScrollPane jsp) {
		tabbedPane_.remove(jsp);
		tabbedPane_.repaint();
	}

	public void buildView() {
		// The system look and feel is set before any component is made, so all of them use it; a
		// failure is printed and the default look stays.
		String laf = UIManager.getSystemLookAndFeelClassName();

		if (laf != null) {
			try {
				UIManager.setLookAndFeel(laf);
			} 
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		rp_ = new JRootPane();
	
		rp_.setPreferredSize(new Dimension(300, 250));
		rp_.getContentPane().setLayout(new BorderLayout());
		
		menuBar_ = new DravonoMenuBar(dravonoEditor_,"dravono.resources.DravonoMenuBar","mainMenuBar");
		rp_.setJMenuBar(menuBar_);

		functionToolBar_ = new DravonoFunctionToolBar(dravonoEditor_,"dravono.resources.DravonoFunctionTools","functionTools",true);
		// DravonoEditor looks up the figure toolbar by the key "figureTools", so these keys must
		// not change.
		toolbarTable_.put("functionTools",functionToolBar_);
		
		figureToolBar_ = new DravonoFigureToolBar(dravonoEditor_,"dravono.resources.DravonoFigureTools","figureTools",false);
		toolbarTable_.put("figureTools",figureToolBar_);

		rp_.getContentPane().add("North",functionToolBar_);
		rp_.getContentPane().add("West",figureToolBar_); //figure Tools

		// Tab placement 3 equals SwingConstants.BOTTOM, so the tabs sit below the documents.
		tabbedPane_ = new JTabbedPane(3);

		rp_.getContentPane().add("Center",tabbedPane_);
		
	}
	
	/**
	* @return JRootPane return the root pane/topmost component
	*/
	public JRootPane getRootPane() {
		return rp_;
	}

	public Hashtable getToolbarTable() {
		return toolbarTable_;
	}
	

}
