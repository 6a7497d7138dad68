package edu.brasalia.whiteboard;

import edu.brasalia.mde.MDEController;
import edu.brasalia.mde.MDEDocument;
import edu.brasalia.mde.collaboration.IDTable;
import edu.brasalia.mde.tools.MouseTool;
import edu.brasalia.whiteboard.collaboration.FigureEvent;
import edu.brasalia.whiteboard.collaboration.StyleEvent;
import edu.brasalia.whiteboard.collaboration.ViewEvent;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBPolyFigure;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.gui.DocumentView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds the figures of one whiteboard document in drawing order, the current selection and an ID
 * lookup table. Methods taking sendEvent or triggerEvent fire a FigureEvent, StyleEvent or
 * ViewEvent through the controller when the flag is true, and only change local state when it is
 * false.
 */
public class Document implements MDEDocument, Serializable {
	/**
	 * The classes that a saved document holds: open reads no other class from a file.
	 */
	private static final String FILE_CLASSES = "edu.brasalia.whiteboard.figures.*;java.awt.*;java.awt.font.*;"
		+ "java.awt.geom.*;java.lang.*;java.text.AttributedCharacterIterator$Attribute;java.util.Hashtable;"
		+ "java.util.Map$Entry;java.util.Vector;javax.swing.ImageIcon;!*";
	/**
	 * A Vector of figures in drawing order(first - drawn first)
	 */
	private Vector figures_;

	/**
	 * A Vector of figures that are currently selected
	 */
	private Vector selectedFigures_;

	/**
	 * A Hashtable used to get a Figure from its ID
	 */
	protected Hashtable figureTable_;

	/**
	 *  ID of the document
	 */
	protected String documentID_;

	/**
	 * Reference back to the WhiteBoard controller who has created this doc
	 */
	protected WhiteBoardController wb_;

	/**
	 * The WhiteBoard MDE model
	 */
	protected WhiteBoardModel wbModel_;

	/**
	 * the visual component of this document
	 */
	protected DocumentView documentView_;

	/**
	 *  Boolean flag to indicate whether file is saved
	 */
	private boolean saved_;

	/**
	 * Name given by setName (the file opened). The view's title stays the document id.
	 */
	private String name_;

	/*
	  *Constructor
	  */
	public Document(
		String documentID,
		WhiteBoardController wb,
		WhiteBoardModel wbModel,
		DocumentView documentView) {
		documentID_ = documentID;
		wb_ = wb;
		wbModel_ = wbModel;
		documentView_ = documentView;
		// This list rejects null in both add and addElement, so figures_ never holds null. A null
		// is logged with a stack trace and add returns false instead of throwing.
		figures_ = new Vector() {
			public boolean add(Object figure) {
				if (figure == null) {
					System.out.println("NULL FIGURE TO FIGURE VECTOR!!!!");
					try {
						throw new Exception();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
				return super.add(figure);
			}
			// Routed through add so the null check also covers addElement.
			public void addElement(Object figure) {
				add(figure);
			}
		};

		selectedFigures_ = new Vector();
		figureTable_ = new Hashtable();
		saved_ = true;
	}
	/*
	 *BIG METHODS
	 */
	public MDEController getBean() {
		return (MDEController) wb_;
	}
	public JPanel getView() {
		return documentView_;
	}
	public String getID() {
		return documentID_;
	}
	public String getName() {
		return name_ != null ? name_ : documentView_.getTitle();
	}
	public void setName(String name) {
		name_ = name;
	}
	public void register(MouseTool tool) {
		documentView_.getDocumentCanvas().register(tool);
	}
	public void deregister(MouseTool tool) {
		documentView_.getDocumentCanvas().deregister(tool);
	}
	/**
	 * The figures in drawing order, in a plain Vector that can be serialized.
	 */
	public Object getContent() {
		return new Vector(figures_);
	}
	/**
	 * Replaces all figures by duplicates of the given ones, so they get IDs unused in this run. A
	 * figure read from a file has no display transform yet: it takes the canvas's, as groups need.
	 */
	public void setContent(Object content) {
		clearFigures(false);
		Vector figs = (Vector) content;
		for (int i = 0; i < figs.size(); i++) {
			Figure fig = (Figure) figs.get(i);
			fig.setDisplayTransform(documentView_.getDocumentCanvas().getTransform());
			addFigure(fig.duplicate(), false);
		}
	}
	/**
	 * The ID list is built from the selection before removeFigures empties it. The model receives
	 * the original figure objects, not duplicates.
	 */
	public Vector cut() {
		Vector figs = getSelectedFigures();
		wbModel_.setCopiedObjects(figs);
		removeFigures(getSelectedFigureIDs(), true);
		return figs;
	}
	public Vector copy() {
		//hand duplicates of the selected figures to the model
		Vector figs = getSelectedFigures();
		// The model gets duplicates, so later edits to the on-screen figures do not change what is
		// pasted.
		Vector fs = new Vector();
		Figure f;
		for (int i = 0; i < figs.size(); i++) {
			f = (Figure) figs.get(i);
			f = f.duplicate();
			fs.add(f);
		}
		wbModel_.setCopiedObjects(fs);

		return fs;
	}
	public void paste(Vector objs) {
		//duplicates of the pasted figures are selected and added
		Vector figures = new Vector();
		Figure f;
		// Each paste duplicates again, so the model's copied set can be pasted many times, each
		// time as new objects.
		for (int i = 0; i < objs.size(); i++) {
			f = (Figure) objs.get(i);
			f = f.duplicate();
			// selectFigure toggles, so a new duplicate is added to the selection. The existing
			// selection is not cleared, so pasted figures join it.
			selectFigure(f);
			figures.add(f);
		}
		addFigures(figures, true);
	}
	/**
	 * Reads the figures that save wrote to the file.
	 */
	public void open(String path) {
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(path);
			ObjectInputStream in = new ObjectInputStream(fileIn);
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(FILE_CLASSES));
			setContent(in.readObject());
			in.close();
			saved_ = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/**
	 * Writes the figures to the file; each figure serializes itself as in copy and paste.
	 */
	public void save(String path) {
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(path);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			out.writeObject(getContent());
			out.close();
			saved_ = true;
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(documentView_, "The document was not saved: " + e.getMessage(), "Error !", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException e) {
				}
			}
		}
	}
	/*
	 *LITTLE METHODS
	 */

	/**
	 * Clears the file. All the figures are deleted.
	 */
	public synchronized void clearFigures(boolean sendEvent) {
		// Selection, drawing list and table are all emptied, and the document counts as saved. The
		// broadcast carries type 9 with an empty vector.
		selectedFigures_.removeAllElements();
		figures_.removeAllElements();
		figureTable_.clear();
		saved_ = true;
		documentView_.updateView();
		if (sendEvent) {
			FigureEvent event =
				new FigureEvent(
					documentID_,
					9,
					documentID_,
					new Vector(),
					null);
			wb_.fireFigureEvent(event, "clearFigures");
		}
	}
	/**
	 * Replaces the table used to look up figures by their IDs.
	 */
	public synchronized void setFigures(Hashtable figures) {
		figureTable_ = figures;
	}
	/**
	 * Returns a Vector of all figures, in drawing order (i.e, most lower first)
	 */
	public synchronized Vector getFigures() {
		return figures_;
	}
	/**
	 *  Return true if the current file has been saved since its last change.
	 */
	public boolean isSaved() {
		return saved_;
	}
	/**
	 * Return a Vector of Figures that are currently selected
	 */
	public synchronized Vector getSelectedFigures() {
		// Returns a copy, so callers can keep iterating while the selection changes (for example,
		// cut calls removeFigures).
		return (Vector) selectedFigures_.clone();
	}
	/**
	 * Return an Vector of IDs that are currently selected
	 */
	public synchronized Vector getSelectedFigureIDs() {
		Vector ids = new Vector();
		for (int i = 0; i < selectedFigures_.size(); i++) {
			ids.add(((Figure) selectedFigures_.get(i)).getID());
		}
		return ids;
	}
	/**
	 * Adds the specified Figure to the end of the figure list.
	 */
	public synchronized void addFigure(Figure figure, boolean sendEvent) {
		// A figure whose ID is already in the table is ignored: no insert, no view update and no
		// event.
		if (figureTable_.get(figure.getID()) != null)
			return; //someone has your figure already 
		figures_.add(figure);
		figureTable_.put(figure.getID(), figure);
		saved_ = false;
		documentView_.updateView();
		if (sendEvent) {
			Vector figs = new Vector(1);
			figs.addElement(figure);
			FigureEvent event =
				new FigureEvent(
					documentID_,
					1,
					documentID_,
					null,
					figs);
			wb_.fireFigureEvent(event, "createFigure");
		}
	}
	/**
	 * Adds each of the specified figures to the end of the figure list.
	 */
	public synchronized void addFigures(
		Vector figs,
		boolean sendEvent) {
		if (figs == null)
			return; //someone has nothing
		// Works on a snapshot, so both the loop and the event use the same contents even if the
		// caller's vector changes.
		figs = (Vector) figs.clone();
		for (int i = 0; i < figs.size(); i++) {
			// Adds without per-figure events, so one batched event covers the whole set. Figures
			// skipped as duplicates still appear in that event.
			addFigure((Figure) figs.get(i), false); 
		}
		if (sendEvent) {
			FigureEvent event =
				new FigureEvent(
					documentID_,
					1,
					documentID_,
					null,
					figs);
			wb_.fireFigureEvent(event, "createFigure");
		} else { //!sendEvent
			// When no event is sent, each ID is passed to IDTable.updateID. The view is refreshed
			// once here; in the sending branch addFigure has already refreshed it for each figure.
			for (int i = 0; i < figs.size(); i++) {
				IDTable.updateID(((Figure) figs.get(i)).getID()); 
				//update the idtable with each element
			}
			documentView_.updateView();
		}
	}
	/**
	 * Registers a group and, recursively, its sub-figures. Recursion stops at any figure already
	 * in the table.
	 */
	protected void addFigureToHashtable(Figure figure){
		figureTable_.put(figure.getID(), figure);
		if(figure instanceof WBPolyFigure){
			for (int i = 0; i < ((WBPolyFigure)figure).getSize(); i++){
				Figure fig = ((WBPolyFigure)figure).getFigureAt(i);
				if (figureTable_.get(fig.getID()) == null) //be careful not to add any figure twice
					addFigureToHashtable(fig);
			}
		}
	}
	/**
	 * Modifies the figure specified by the strIDs to have the same field values as the ones specified in the modifications
	 */
	public synchronized void modifyFigures(
		Vector strIDs,
		Vector modifications,
		boolean triggerEvent) {
		if (strIDs == null)
			return;
		// The event is fired before the change is applied locally. modifications is indexed in
		// parallel with strIDs.
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					documentID_,
					4,
					documentID_,
					strIDs,
					modifications);
			wb_.fireFigureEvent(event, "modifyFigure");
		}
		saved_ = false;
		for (int i = 0; i < strIDs.size(); i++) {
			Object strID = strIDs.get(i);
			if (strID instanceof String) {
				Figure fig = (Figure) figureTable_.get((String) strID);
				if (fig != null) {
					Object modification = modifications.get(i);
					// A null modification returns at once: later IDs are left unmodified and the
					// view is not refreshed.
					if (modification == null)
						return;
					if (modification instanceof PropertyChangeEvent)
						fig.modify((PropertyChangeEvent) modification);
					else if (modification instanceof Vector)
						fig.modify((Vector) modification);
				}
			}
		}
		// With one ID only that figure is redrawn. An unknown ID passes null to updateView.
		if (strIDs.size() == 1) {
			documentView_.updateView(
				(Figure) figureTable_.get((String) strIDs.get(0)));
		} else {
			documentView_.updateView();
		}
	}
	/**
	 * Sets the text in the there figures with IDs specified 
	 * in text to be equal to the text set in modifications
	 */
	public synchronized void setText(
		Vector text,
		Vector modifications,
		boolean triggerEvent) {
		if (text == null)
			return;
		Figure fig;
		saved_ = false;
		for (int i = 0; i < text.size(); i++) {
			Object strID = text.get(i);
			if (strID instanceof String) {
				fig = (Figure) figureTable_.get((String) strID);
				if (fig != null && fig instanceof WBText) {
					Object modification = modifications.get(i);
					if (modification == null)
						return;
					if (modification instanceof String)
						((WBText) fig).setText((String) modification);
				}
			}
		}
		// Unlike modifyFigures, the text is applied first and the event is fired afterwards.
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					this,
					14,
					documentID_,
					text,
					modifications);
			wb_.fireFigureEvent(event, "setText");
		}
		documentView_.updateView();
	}
	/**
	 * Removes figures with specified IDs  from the list
	 */
	public synchronized void removeFigures(
		Vector strIDs,
		boolean triggerEvent) {
		String id;
		Figure fig;
		// An ID not in the table yields null. The Vector removals then find nothing, since
		// figures_ never holds null.
		for (int i = 0; i < strIDs.size(); i++) {
			id = (String) strIDs.get(i);
			fig = (Figure) figureTable_.get(id);
			figureTable_.remove(id);
			figures_.remove(fig);
			selectedFigures_.remove(fig);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					this,
					2,
					documentID_,
					strIDs,
					null);
			wb_.fireFigureEvent(event, "deleteFigure");
		}
	}
	/**
	 * Removes the specified Figure from the list
	 */
	public synchronized void removeFigure(
		Figure figure,
		boolean triggerEvent) {
		String id = figure.getID();
		figureTable_.remove(id);
		figures_.remove(figure);
		selectedFigures_.remove(figure);
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			Vector ids = new Vector();
			ids.addElement(id);
			FigureEvent event =
				new FigureEvent(
					this,
					2,
					documentID_,
					ids,
					null);
			wb_.fireFigureEvent(event, "deleteFigure");
		}
	}
	/**
	 * Add the specified Figure to selected objects or move them from the list
	 */
	public synchronized void selectFigure(Figure figure) {
		if (figure != null) {
			// Toggles: a figure already selected is removed and unselected. Adding does not call
			// figure.select().
			if (!selectedFigures_.contains(figure)) {
				selectedFigures_.add(figure);
			} else {
				selectedFigures_.remove(figure);
				figure.unselect();
			}
			documentView_.updateView();
		}
	}
	/**
	 * Remove the specified Figure from selected objects
	 */
	public synchronized void unselectFigure(Figure figure) {
		if (figure != null) {
			selectedFigures_.remove(figure);
			figure.unselect();
			documentView_.updateView();
		}
	}
	/**
	 * Select all the figures
	 */
	public synchronized void selectAllFigures() {
		for (int i = 0; i < figures_.size(); i++) {
			if (!selectedFigures_.contains(figures_.get(i)))
				selectedFigures_.add(figures_.get(i));
			((Figure) figures_.get(i)).select();
		}
		documentView_.updateView();
	}
	/**
	 * Unselect all the figures
	 */
	public synchronized void unselectAllFigures() {
		for (int i = 0; i < selectedFigures_.size(); i++) {
			((Figure) selectedFigures_.get(i)).unselect();
		}
		selectedFigures_.removeAllElements();
		documentView_.updateView();
	}
	/**
	 * Transforms the figures by the specified amount
	 */
	public synchronized void transformFigures(
		int type,
		Vector figs,
		Vector modifications,
		boolean triggerEvent) {
		// The event is fired before the null checks, so it goes out even when figs is null.
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					documentID_,
					type,
					documentID_,
					figs,
					modifications);
			wb_.fireFigureEvent(event, "transformFigure");
		}
		if (figs == null) {
			return;
		}
		// Type 10 is the only type that may have null modifications.
		if ((type != FigureEvent.CON_TRANSFORM_FIGURE) && (modifications == null)) {
			return;
		}
		saved_ = false;
		Figure fig;
		Object strID;
		for (int i = 0; i < figs.size(); i++) {
			strID = figs.get(i);
			if (strID instanceof String) {
				fig = (Figure) figureTable_.get((String) strID);
				if (fig != null) {
					switch (type) {
						case FigureEvent.TRANSFORM_FIGURE :
							{
								Object modification = modifications.get(i);
								if (modification == null)
									break;
								fig.transform((AffineTransform) modification);
								break;
							}
						// Type 11 previews the transform, which type 10 then confirms.
						case FigureEvent.PRE_TRANSFORM_FIGURE :
							{
								Object modification = modifications.get(i);
								if (modification == null)
									break;
								fig.previewTransform((AffineTransform) modification);
								break;
							}
						case FigureEvent.CON_TRANSFORM_FIGURE :
							{
								// For text, modifications holds a Double angle. A missing or
								// wrongly typed entry is swallowed and leaves the angle unchanged.
								fig.confirmTransform();
								if (fig instanceof WBText){
									try{
										((WBText) fig).setRotationAngel(((Double)modifications.elementAt(i)).doubleValue());
									}catch(Exception e){}
								}
								break;
							}
					}
				}
			}
		}
		documentView_.updateView();
	}
	/**
	 * Groups all the currently selected figures together
	 */
	public synchronized void groupFigures(
		WBPolyFigure polyFig,
		Vector figures,
		boolean triggerEvent) {
		if (polyFig == null)
			return;
		// Emptied first, so a reused group object keeps no old members. It also takes the current
		// canvas transform.
		polyFig.emptyFigures();
		polyFig.setDisplayTransform(
			documentView_
				.getDocumentCanvas()
				.getTransform());

		// Members are looked up before removeFigures drops them from the table.
		Vector figVec = new Vector();
		for (int i = 0; i < figures.size(); i++)
			figVec.add(figureTable_.get((String) figures.get(i)));

		try {
			if (figures != null) {
				polyFig.insertFigures(figVec);
				// Members are removed before the group is added, so the group lands at the end of
				// figures_ and is drawn on top.
				removeFigures(figures, triggerEvent);
				addFigure(polyFig, triggerEvent);
			}
		} catch (Exception e) {
			System.out.println(
				"Exception encountered while creating a grouped object.");
		}
	}
	/**
	 * Ungroups all the figures in the specified polyfigure
	 */
	public synchronized void ungroupFigures(
		String strID,
		boolean triggerEvent) {
		// The group is fetched before removeFigures drops it from the table.
		WBPolyFigure polyFig = (WBPolyFigure) figureTable_.get(strID);
		Vector ids = new Vector();
		ids.add(strID);
		removeFigures(ids, triggerEvent);
		Vector figures = polyFig.getSubFigures();
		addFigures(figures, triggerEvent);
		// Sub-figures take the canvas transform only after they have been added.
		AffineTransform transform = documentView_.getDocumentCanvas().getTransform();
		for (int i = 0; i < figures.size(); i++)
			((Figure) figures.get(i)).setDisplayTransform(transform);
	}
	/**
	 * Moves the specified figures to the front of all the figures
	 */
	public synchronized void figureToFront(Vector ids, boolean triggerEvent) {
		Vector tFigures = new Vector();
		for (int i = 0; i < ids.size(); i++) {
			tFigures.add(figureTable_.get(ids.get(i)));
		}
		Object temp = null;
		Figure fig;
		// Each figure moves to the end in ID order, so ids [a, b] give ..., a, b with b topmost.
		for (int i = 0; i < tFigures.size(); i++) {
			fig = (Figure) tFigures.get(i);
			figures_.remove(fig);
			figures_.add(fig);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					this,
					7,
					documentID_,
					ids,
					null);
			wb_.fireFigureEvent(event, "toFront");
		}
	}
	/**
	 * Moves the specified figures to the back of all the figures
	 */
	public synchronized void figureToBack(Vector ids, boolean triggerEvent) {
		Vector tFigures = new Vector();
		for (int i = 0; i < ids.size(); i++) {
			tFigures.add(figureTable_.get(ids.get(i)));
		}
		Object temp = null;
		Figure fig;
		// Each figure is inserted at index 0, so ids [a, b] give b, a, ... and the order is
		// reversed. IDs not in the table are skipped.
		for (int i = 0; i < tFigures.size(); i++) {
			fig = (Figure) tFigures.get(i);
			if (fig == null)
				continue;
			figures_.remove(fig);
			figures_.add(0,fig);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			FigureEvent event =
				new FigureEvent(
					this,
					8,
					documentID_,
					ids,
					null);
			wb_.fireFigureEvent(event, "toBack");
		}
	}
	/**
	 * Change the color of currently selected figures
	 */
	public synchronized void changeColor(
		Vector ids,
		Color newColor,
		boolean triggerEvent) {
		// Every ID must be in the table; an unknown ID throws NullPointerException. The true flag
		// in the StyleEvent separates this from changeOuterColor, which passes false.
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setColor(newColor);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event = new StyleEvent(this, documentID_, newColor, ids, true);
			wb_.fireStyleEvent(event, "changeColor");
		}
	}
	public synchronized void changeOuterColor(
		Vector ids,
		Color newColor,
		boolean triggerEvent) {
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setOuterColor(newColor);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event = new StyleEvent(this, documentID_, newColor, ids, false);
			wb_.fireStyleEvent(event, "changeOuterColor");
		}
	}
	/**
	 * Change the font of currently selected text figures
	 */
	public synchronized void changeFont(
		Vector ids,
		Font newFont,
		boolean triggerEvent) {
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setFont(newFont);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event =
				new StyleEvent(
					this,
					documentID_,
					newFont,
					ids);
			wb_.fireStyleEvent(event, "changeFont");
		}
	}
	/**
	 * Change the line style of currently selected figures
	 */
	public synchronized void changeLineStyle(
		Vector ids,
		float[] dash,
		boolean triggerEvent) {
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setLineStyle(dash);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event =
				new StyleEvent(
					this,
					documentID_,
					dash,
					ids);
			wb_.fireStyleEvent(event, "changeLineStyle");
		}
	}
	/**
	 * Change the line widths of currently selected figures
	 */
	public synchronized void changeThickness(
		Vector ids,
		int newThickness,
		boolean triggerEvent) {
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setLineWidth(newThickness);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event =
				new StyleEvent(
					this,
					documentID_,
					newThickness,
					ids);
			wb_.fireStyleEvent(event, "changeThickness");
		}
	}
	/**
	 * Change the whether the currently selected figures are filled
	 */
	public synchronized void changeFillState(
		Vector ids,
		boolean fill,
		boolean triggerEvent) {
		for (int i = 0; i < ids.size(); i++) {
			((Figure) figureTable_.get(ids.get(i))).setFillState(fill);
		}
		saved_ = false;
		documentView_.updateView();
		if (triggerEvent) {
			StyleEvent event =
				new StyleEvent(
					this,
					documentID_,
					fill,
					ids);
			wb_.fireStyleEvent(event, "changeFillState");
		}
	}
	public void closeDocument() {
		wbModel_.closeDocument(documentID_, true);
	}
	public void adjustView(int offset, int dim, boolean triggerEvent) {
		// With triggerEvent set the view is not adjusted here; only the event is fired. This
		// differs from setZoomFactor, which applies the zoom and then broadcasts.
		if (triggerEvent) {
			ViewEvent event =
				new ViewEvent(
					this,
					2,
					documentID_,
					offset,
					dim);
			wb_.fireViewEvent(event, "adjustView");
		} else {
			documentView_.adjustView(offset, dim);
		}
	}
	public void setZoomFactor(int value, boolean triggerEvent) {
		documentView_.setZoomFactor(value);
		documentView_.updateView();
		if (triggerEvent) {
			ViewEvent event =
				new ViewEvent(this, 1, documentID_, value);
			wb_.fireViewEvent(event, "setZoom");
		}
	}
	public Figure getFigureOn(Point2D.Float mousePoint) {
		Figure fig = null;
		// Scans from the end, so the topmost figure wins. A null entry stops the search.
		for (int i = figures_.size() - 1; i >= 0; i--) {
			fig = (Figure) figures_.get(i);
			if (fig == null) {
				System.out.println("Null figure");
				break;
			}
			if (fig.contains(mousePoint)) {
				break;
			} else {
				fig = null;
			}
		}
		if (fig != null){
			// If the topmost hit is disabled, the result is null, not the figure beneath it.
			if (fig.getDisabled()){
				return null;
			}
		}
		return fig;
	}
	public Figure getFigureOnPanel(Point panelPoint) {
		DocumentCanvas docCanvas =
			documentView_.getDocumentCanvas();
		// The panel point is shifted by the scroll offsets and then mapped through the inverse
		// canvas transform. For example, panel (10,20), scroll (100,0) and a 2x scale give
		// (55,10).
		Point2D.Float location =
			new Point2D.Float(
				(float) (panelPoint.getX() + documentView_.getScrollX()),
				(float) (panelPoint.getY() + documentView_.getScrollY()));
		Point2D.Float trans = new Point2D.Float();
		try {
			docCanvas.getTransform().inverseTransform(location, trans);
		} catch (Exception e) {
			System.out.println("Could not edit due to invalid transform...");
			// A transform that cannot be inverted gives null.
			return null;
		}
		Figure fig = null;
		for (int i = figures_.size() - 1; i >= 0; i--) {
			fig = (Figure) figures_.get(i);
			if (fig.contains(trans)) {
				break;
			} else {
				fig = null;
			}
		}
		return fig;
	}
	public Figure getSelectedFigureOn(Point2D.Float mousePoint) {
		Figure fig = null;
		for (int i = selectedFigures_.size() - 1; i >= 0; i--) {
			fig = (Figure) selectedFigures_.get(i);
			if (fig.contains(mousePoint)) {
				break;
			} else {
				fig = null;
			}
		}
		return fig;
	}
	public Figure getFigureNear(Point2D.Float mousePoint) {
		Figure fig = null;
		try {
			// Only selected figures are tested, topmost first, against their control points.
			for (int i = selectedFigures_.size() - 1; i >= 0; i--) {
				fig = (Figure) selectedFigures_.get(i);
				if (fig.nearControlPoints(mousePoint) != null) {
					return fig;
				} else {
					fig = null;
				}
			}
		} catch (Exception e) {
			System.out.println(
				"Exception encountered while getting figure : "+ fig +" near mouse: ");
			e.printStackTrace();
		}
		return fig;
	}
	public void setBackground(Figure background, boolean toEdit) {
		documentView_.getDocumentCanvas()
			.setBackground(background);
	}
	public void setSelectedArea(Point2D.Float from, Point2D.Float to){
		documentView_.setSelectedArea(from, to);
	}
	public void setCanvasBackground(Color background){
		documentView_.setCanvasBackground(background);
	}
}
