package dravono.presentation;

import dravono.domain.Transform2D;
import dravono.presentation.gui.DravonoFigureToolBar;
import dravono.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Constructor;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import manifold.collaboration.BeanControl;
import manifold.domain.AppearanceEvent;
import manifold.domain.CommandEvent;
import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;
import manifold.presentation.DocumentView;
import manifold.presentation.GlyphView;
import manifold.presentation.PresentationControl;
import manifold.presentation.Tool;

/**
 * The Dravono document view ...
 */
public class DravonoDocumentView extends DocumentView {
  
  private Debug debug = new Debug();
  
  protected PresentationControl presentation_;
  protected GlyphView2D telepointer_;
  
  protected Transform2D transform_;
  protected Hashtable properties_;
  protected AffineTransform translation_;
  protected AffineTransform inverseTranslation_;
  protected AffineTransform scale_;
  protected AffineTransform inverseScale_;
  
  protected Damage damage_;
  protected JPanel view_;
  
  protected DravonoEditor dravonoEditor_; //glyph creation 
  protected Tool defaultTool_; //tool selected again after a single-action tool has been used
  protected Hashtable toolTable_;
  protected JScrollPane scrollPane_;
  protected JScrollBar hsb_; // horizontal scroll bar
  protected JScrollBar vsb_; // vertical scroll bar
  
  protected boolean drawHelpLines_ = true; // whether to draw position help lines on the rulers
  
  // define constants:
  public static final int VERTICAL = 1, HORIZONTAL = 2;
  
  /**
   * Constructor
   */
  public DravonoDocumentView(Glyph model, PresentationControl presentation, Hashtable properties) {
    super(model);
    debug.setStartString("DravonoDocumentView.");

    properties_ = properties;
    presentation_ = presentation;
    
    // model must be a Document, or this cast throws.
    sceneGraph_ = new PolyGlyphView2D(((Document)model).getSceneGraph(), this);
    currentTool_ = null;
    
    // properties_ must not be null. A missing "transform" entry falls back to a default
    // Transform2D.
    Transform2D transform = (Transform2D) properties_.get("transform");
    if(transform == null) {
      transform = new Transform2D();
    } 
    // Set before the panel is created, so translation_ is ready before the panel's first paint.
    setTransform(transform);
    
    view_ = new DocumentViewPanel(this);
    view_.setLayout(new GridLayout());
    
    Integer width = (Integer) properties_.get("width");
    // Missing "width" or "height" entries default to 560 pixels each.
    if(width == null) width = new Integer(560);
    Integer height = (Integer) properties_.get("height");
    if(height == null) height = new Integer(560);
    view_.setPreferredSize(new Dimension(width.intValue(), height.intValue()));
    
    // Bound to view_, so incur repaints this panel.
    damage_ = new Damage(view_);
    
    scrollPane_ = new JScrollPane(view_, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    hsb_ = scrollPane_.getHorizontalScrollBar();
    vsb_ = scrollPane_.getVerticalScrollBar();
    
    // create a handler, the same handler will be used by all the input events 
    DocumentViewHandler handler = new DocumentViewHandler(this);
    view_.addMouseListener(handler);
    view_.addMouseMotionListener(handler);
  }
  
  public void createOccured(AppearanceEvent event) {
    Glyph model = (Glyph) event.data_;
    GlyphView2D view = null;
    // Without a "glyphview.mapping" table every glyph is ignored silently. The table maps a model
    // class name to a view class name.
    Hashtable glyphViewTable = (Hashtable) properties_.get("glyphview.mapping");
    if(glyphViewTable != null) {
      String modelClass = model.getClass().getName();
      String viewClass = (String) glyphViewTable.get(modelClass);
      if(viewClass != null) {
        try {
          // The view class needs a public constructor taking (Glyph, DravonoDocumentView). Any
          // reflection or cast failure is caught below, and the glyph then gets no view.
          Class classMet = Class.forName(viewClass);
          Constructor constructor = classMet.getConstructor(
            new Class[] {Class.forName("manifold.domain.Glyph"),
            Class.forName("dravono.presentation.DravonoDocumentView")});
          view = (GlyphView2D) constructor.newInstance(new Object[] {model,this});
          
          // keep the view of this bean's own telepointer
          String telepointerClass = (String) properties_.get("glyphview.telepointer");
          // Only a telepointer created by this bean is kept. Telepointers of other beans become
          // ordinary views.
          if(telepointerClass != null && telepointerClass.equals(modelClass) &&
            model.getBeanId().equals(BeanControl.beanId_)) {
            telepointer_ = view;  
          }
          
          // Registered only after construction succeeded. A failure in the listener calls below
          // still leaves the view in glyphViewLUT_.
          glyphViewLUT_.put(model, view);
          model.addTransformListener(view);
          
          if(view instanceof PropertyValueChangeListener) model.addPropertyValueChangeListener(view);
          
        } catch(Exception e) {
          debug.println( "createOccured - exception while creating glyphview from model: " + model );
          debug.println("    " + e);
        }
      } else {
        debug.println("createOccured - Glyph type not supported: " + model);
      }
    }
  }
  
  public void deleteOccured(AppearanceEvent event) {
    System.out.println("FDocView.deleteOccured: " + event.data_);
    // A deleted telepointer is forgotten (null data: all were deleted), so the tool makes a new one.
    if(event.data_ == null || telepointer_ != null && telepointer_.getModel() == event.data_) telepointer_ = null;
  }
  
  public void propertyValueChanged(PropertyValueChangeEvent event) { 
  }
  
  /**
   * Ask sceneGraph_ the polyglyphview, to add an element at a given position in its list of children.  
   */
  public void addChild(int index, GlyphView child) {
    sceneGraph_.addChild(index, child);
  }
  
  /**
   * Ask sceneGraph_ the polyglyphview, to add an element at the end in its list of children.  
   */
  public void addChild(GlyphView child) {
    sceneGraph_.addChild(child);
  }
  
  /**
   * Ask sceneGraph_ the polyglyphview, to get the element at a given index in its list of children.  
   */
  public GlyphView getChild(int index) {
    return sceneGraph_.getChild(index);
  }
  
  /**
   * Ask sceneGraph_ the polyglyphview, to remove a given element in its list of children.  
   */
  public void removeChild(GlyphView child) {
    sceneGraph_.removeChild(child);  
  }
  
  /**
   * Getter method
   */
  public Component getDrawingComponent() {
    return view_;
  }
  
  /**
   * Getter method
   */
  public JScrollPane getJScrollPane() {
    return scrollPane_;
  }
  
  public PresentationControl getPresentation() {
    return presentation_;
  }
  
  public GlyphView2D getTelepointer() {
    return telepointer_;
  }
  
  /**
   * Arguments that are not a Transform2D are ignored, leaving the current transform in place.
   */
  public void setTransform(Object transform) {
    if(transform instanceof Transform2D) {
      transform_ = (Transform2D) transform; 
      scale_ = new AffineTransform(transform_.scaleX_, 0, 0, transform_.scaleY_, 0, 0);
      translation_ = new AffineTransform(scale_);
      // Translating after scaling maps a point p to scale * (p + offset). For example, with scale
      // 2 and x_ 10, document x 0 is drawn at pixel 20.
      translation_.translate(transform_.x_,transform_.y_);
      try {
        inverseTranslation_ = translation_.createInverse();
        inverseScale_ = scale_.createInverse();
      } catch(NoninvertibleTransformException e) {
        e.printStackTrace();
      }
    }
  }
  
  public Object getTransform() {
    return transform_;
  }
  
  public AffineTransform getTranslation() {
    return translation_;
  }
  
  public AffineTransform getInverseTranslation() {
    return inverseTranslation_;
  }
  
  public AffineTransform getInverseScale() {
    return inverseScale_;
  }
  
  public Damage getDamage() {
    return damage_;
  }
  
  /**
   * Returns defaultTool_ : the tool that is selected again once a single-action tool has been used.
   */
  public Tool getDefaultTool() { return defaultTool_; }
  
  /**
   * Returns dravonoEditor_, the dravono editor of this view.
   */
  public DravonoEditor getEditor() { return dravonoEditor_; }

  /**
   * Getter method for the table of the tools used in this view.
   */
  public Hashtable getToolTable() { return toolTable_; }
  
  /**
   * Setter method for the default tool to return in the case of single action tools.
   */
  public void setDefaultTool(Tool tool) { defaultTool_ = tool; }
  
  /**
   * Setter method for the table of the tools used in this view.
   */
  public void setToolTable(Hashtable toolTable) { toolTable_ = toolTable; }
  
  /**
   * Attemps to find a glyph view in the scene graph in a small square around the given point.
   * @param point Point used by the mouse to click somewhere on the dravono
   * @return the picked glyph view, or null if nothing was picked
   */ 
  public GlyphView2D pickAny(Point2D point) {
    // A square 0.01 wide centred on the point, in the same coordinates as the point.
    Rectangle2D.Double r = new Rectangle2D.Double(point.getX() - 0.005, point.getY() - 0.005, 0.01, 0.01);
    // A null view means incur on this Damage never repaints anything.
    Damage damage = new Damage(null, new Area(r));
    // getGraphics returns null while the panel is not displayable.
    PickTraversal2D pick = new PickTraversal2D(2, (Graphics2D) view_.getGraphics(), damage, point);
    pick.traverseChild((GlyphView2D)sceneGraph_);
    PickTraversal2D hit = pick.getLastPicked();
    return (hit==null ? null : hit.getRoot());
  } 
  
  private void processMousePressed(MouseEvent event) {
    if(currentTool_ != null) {
      // A new manipulator is created on each press. Drag and release then use it until the next
      // press replaces it.
      currentManip_ = currentTool_.createManipulator(event);
      if(currentManip_ != null) {
        CommandEvent command = currentManip_.grasp(event); 
        currentTool_.fireCommand(command);
      }
    }
  }
  
  private void processMouseDragged(MouseEvent event) {
    if(currentManip_ != null) {
      CommandEvent command = currentManip_.manipulate(event); 
      if(command != null) currentTool_.fireCommand(command);
    }
  }
  
  private void processMouseReleased(MouseEvent event) {
    if(currentManip_ != null) {
      CommandEvent command = currentManip_.effect(event); 
      if(command != null) currentTool_.fireCommand(command);
      // A single-action tool hands control back to defaultTool_ after one use. toolTable_ must
      // hold a "figureTools" entry with a "select" tool, or this throws.
      if(currentTool_.isSingleAction()) {
        setCurrentTool(defaultTool_);
        ((DravonoFigureToolBar) getToolTable().get("figureTools")).getTool("select").setSelected(true); 
      }
    }
  }
  
  /**
   * Small class that forwards the mouse events occurring on the drawing panel to the document view.
   */
  private static class DocumentViewHandler extends MouseAdapter implements MouseMotionListener {
    private final DravonoDocumentView documentView;


    private DocumentViewHandler(final DravonoDocumentView documentView) {
      this.documentView = documentView;
    }

    public void mousePressed(MouseEvent event) {
      documentView.processMousePressed(event);
    }
  
    public void mouseReleased(MouseEvent event) {
      documentView.processMouseReleased(event);
    }
    
    public void mouseClicked(MouseEvent event) { }
    
    public void mouseDragged(MouseEvent event) {
      documentView.processMouseDragged(event);
    }
    
    public void mouseMoved(MouseEvent event) { }
    
  }

  protected static class DocumentViewPanel extends JPanel {
    private final DravonoDocumentView documentView;

    protected DocumentViewPanel(DravonoDocumentView documentView) {
      this.documentView = documentView;
    }

    public void paint(Graphics g) {
      // super.paint clears the panel first. The document transform is then concatenated onto g, so
      // the background and scene graph are drawn in document coordinates.
      super.paint(g);
      Graphics2D g2D = (Graphics2D) g;
      g2D.transform(documentView.translation_);
      
      /* The following is a light-hearted use of a ruler for print office-type backgrounds */

      BackgroundImage backgroundImage = new BackgroundImage();
      backgroundImage.drawImage(g2D);

      /* Ruler stuff ends */
		
      GlyphViewTraversal2D drawing = new GlyphViewTraversal2D(1, g2D, documentView.damage_);
      try {
        drawing.traverseChild((GlyphView2D) documentView.getSceneGraph());  //This draws the stuff.
      } catch(Exception e) {
        System.out.println("DravonoDocumentView" + e);
      }
        
    } //This closes the paint method.
  }


  /**
   * A small ruler drawn along one side of a component, with a help line following the mouse.
   */
  private static class Ticker extends JPanel implements MouseMotionListener {

    private final DravonoDocumentView documentView;
  

    public final int VERTICAL = 1, HORIZONTAL =	2;
    protected int orientation_;
    protected Point mousePossition_ = new Point ();
    protected JComponent component_;
    private Font font = new Font ("serif", Font.PLAIN, 10);
    private Color tickerColor_ = new Color(255, 0, 0, 128);
    
    public Ticker(final DravonoDocumentView documentView, int orientation, JComponent comp) {
      this.documentView = documentView;
      orientation_    = orientation;
      component_      = comp;
      
      // Listens to both the component and itself, so the help line follows the mouse over either.
      // Positions are in the coordinates of whichever component reported the event.
      component_.addMouseMotionListener(this);
      addMouseMotionListener(this);
      
      setForeground(Color.gray);
      
      setOpaque(false);
      setVisible(true);
    }
    
    public Dimension getPreferredSize() {
      float scale = 1;
      // scale is fixed at 1, so the ruler is always 2800 pixels long and 20 thick.
      Dimension size = new Dimension((int)(2800 * scale), (int)(2800 * scale));
      
      if (orientation_ == HORIZONTAL)
        size.height = 20;
      else
        size.width = 20;
      
      return  size;
    }
    
    /**
     * Minimum and maximum equal the preferred size, so layouts cannot stretch or shrink the ruler.
     */
    public Dimension getMinimumSize() {
      return (getPreferredSize());
    }
    
    public Dimension getMaximumSize() {
      return (getPreferredSize());
    }
    
    private void paintVertical(final Graphics g) {
      g.setFont(font);
      float unit_inc = 1;
      
      float increment, startPos, pos;
      
      Dimension size = this.getSize();
      g.setColor(Color.darkGray);
      g.drawLine(size.width - 1, 0, size.width - 1, size.height);
      g.setColor (getForeground());
      
      increment = unit_inc * 10;
      startPos = 0;
      pos = startPos;
      int mark = 0;
      // A tick every 10 pixels. Every 10th tick (100 pixels) is long and labelled, every 5th (50
      // pixels) is medium, and the rest are short. Positions up to 10 are skipped, so no 0 label
      // is drawn.
      while (pos < size.height) {
        if (pos > 10) {
          if (mark % 10 == 0) {
            g.drawLine (0, (int)pos, 15, (int)pos);
            ((Graphics2D)g).rotate(-Math.PI / 2, 7, (int)(pos) - 2);
            g.drawString(String.valueOf((int)(pos/unit_inc)), 7, (int)(pos) - 2 + 10);
            ((Graphics2D)g).rotate(+Math.PI / 2, 7, (int)pos - 2);
            
            // Resetting mark keeps the count relative to the last labelled tick. Position 100
            // gives mark 10, and position 110 starts again at 1.
            mark = 0;
          } else if (mark % 5 == 0) {
            g.drawLine (0, (int)pos, 11, (int)pos);
          } else {
            g.drawLine (0, (int)pos, 7, (int)pos);
          }
        }
        pos += increment;
        mark ++;
      }
    }
    
    private void paintHorizontal(final Graphics g) {
      g.setFont(font);
      float unit_inc = 1;
      
      float increment, startPos, pos;
      
      Dimension size = getSize();
      g.setColor(Color.darkGray);
      g.drawLine(0, size.height - 1, size.width, size.height - 1);
      g.setColor(getForeground());
      
      increment = unit_inc * 10;
      startPos = 0;
      pos = startPos;
      int mark = 0;
      while (pos < size.width) {
        if (pos > 10) {
          if (mark % 10 == 0) {
            g.drawLine ((int)pos, 0, (int)pos, 15);
            g.drawString (String.valueOf((int)(pos/unit_inc)), (int)pos + 2, 17);
            
            mark = 0;
          } else if (mark % 5 == 0) {
            g.drawLine ((int)pos, 0, (int)pos, 11);
          } else {
            g.drawLine ((int)pos, 0, (int)pos, 7);
          }
        }
        pos += increment;
        mark ++;
      }
    }
    
    private void paintHelpLines(final Graphics g) {
      g.setColor(tickerColor_);
      // The help line crosses the ruler at the mouse x for a horizontal ruler and at the mouse y
      // for a vertical one.
      if (orientation_ == HORIZONTAL)
        g.drawLine(mousePossition_.x, 0, mousePossition_.x, getSize().height);
      else
        g.drawLine(0, mousePossition_.y, getSize().width, mousePossition_.y);
    }

    public void paint(final Graphics g) {
      if (orientation_ == HORIZONTAL) {
        paintHorizontal(g);
      } else {
        paintVertical(g);
      }
      
      //Paint the help lines if allowed to
      if( documentView.drawHelpLines_) { paintHelpLines(g); }
    }
    
    public void mouseMoved(MouseEvent e) {
      // With help lines off, the position is not updated and no repaint is requested.
      if( documentView.drawHelpLines_) {
        mousePossition_ = e.getPoint();
        repaint();
      }
    }
    
    public void mouseDragged(MouseEvent e) {
      if( documentView.drawHelpLines_) {
        mousePossition_ = e.getPoint();
        repaint();
      }
    }
    
  }
  
}
