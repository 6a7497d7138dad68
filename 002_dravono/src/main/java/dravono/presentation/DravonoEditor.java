/*
 * Acts as the application's editor. It ties the Swing window built by GUIBuilder to a presentation
 * control. New and close requests leave as commands through the presentation control, and the
 * appearance events that come back in createOccured and deleteOccured build or tear down the one
 * active document view. The constructor builds the GUI, takes its root pane as the editor's view
 * and loads a SAX parser by class name; createOccured later uses that parser to read the view
 * configuration from "defaultDocumentView.xml". Only one document view is tracked at a time, and
 * createEditor must run before getAppearanceListener returns anything but null.
 */
package dravono.presentation;

import dravono.domain.DravonoDocumentFactory;
import dravono.presentation.gui.DravonoFigureToolBar;
import dravono.presentation.gui.ToolBar;
import dravono.presentation.tools.GlyphTool;
import dravono.util.Debug;
import dravono.xml.OpenXMLDocumentView;

import java.awt.Component;
import java.io.File;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import manifold.domain.AppearanceEvent;
import manifold.domain.AppearanceListener;
import manifold.domain.Document;
import manifold.domain.DocumentFolder;
import manifold.domain.Glyph;
import manifold.domain.commands.CloseDocumentCommand;
import manifold.domain.commands.CreateDocumentCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;
import manifold.presentation.PresentationControl;

import org.xml.sax.XMLReader;

/**
* DravonoEditor class
*/

public class DravonoEditor extends Editor implements AppearanceListener {
	/**
	 * Used for trace output in closeDocument and deleteOccured.
	 */
	protected Debug debug = new Debug(true);
	
	/**
	 * The single document view on screen; null when no document is open, which is what
	 * createNewDocument and closeDocument test.
	 */
	protected DocumentView activeDocumentView_;


	protected DocumentFolder documentFolder_;
	protected PresentationControl presentationControl_;

	protected GUIBuilder guiBuilder_;

	protected JComponent editorPanel_;
	protected XMLReader parser_;


	/**
	 * Set by createEditor and replaced on every call; null before the first call.
	 */
	private static DravonoEditor editor_ = null;
	/**
	 *  Creates the static instance
	 */
	public static DravonoEditor createEditor(PresentationControl presControl_) {
		// Each call builds a new editor with its own GUI and overwrites the static reference, so
		// getAppearanceListener returns the latest instance.
		editor_ = new DravonoEditor(presControl_);
		return editor_;
	}

	public static AppearanceListener getAppearanceListener() {
		return editor_;
	}

	/**
	 * buildView must run before getRootPane, because the root pane only comes into being inside
	 * buildView.
	 */
	private DravonoEditor(PresentationControl presenationControl) {
		this.presentationControl_ = presenationControl;

		//create gui 
		guiBuilder_ = new GUIBuilder(this);		
		guiBuilder_.buildView();

		//intialise editorPanel_
		editorPanel_=guiBuilder_.getRootPane();

		//load xerces parser
		try {
				// If loading fails, the exception is only printed and parser_ stays null, and
				// createOccured then hands that null to OpenXMLDocumentView unless setParser was
				// called.
				Class c1  = Class.forName("org.apache.xerces.parsers.SAXParser");
				parser_ = (XMLReader) c1.newInstance();
		} catch (Exception e) {
				
				System.out.println("DravonoEditor(): "+e);
		}
	}


	public void createNewDocument() {
		// Does nothing while a document is open. The command carries the factory class name,
		// "Room" and this editor's class name, and the view is built later in createOccured.
		if (activeDocumentView_ == null) {
			DravonoDocumentFactory factory = new DravonoDocumentFactory();
			CreateDocumentCommand cmd = new CreateDocumentCommand(
                                  			factory.getClass().getName(),
                                  			"Room",
                                  			DravonoEditor.class.getName()
                                  			);	
			presentationControl_.fireCommand(cmd);
		}
	}

	public void closeDocument() {
		// Sends a close command with the model's id; the view itself is removed in deleteOccured
		// when the event returns.
		if (activeDocumentView_!=null) {
			Glyph Id = activeDocumentView_.getModel();
			debug.println("closeDocument: "+Id.getId());
			CloseDocumentCommand cmd = new CloseDocumentCommand(Id.getId());
			
			presentationControl_.fireCommand(cmd);
		}
	}

	/**
	 * The created document arrives as the event's data. The view gets the tool table read from the
	 * XML file, then a tab titled by the file name of the document's name, registration with the
	 * presentation control, and a property listener on the document.
	 */
	public void createOccured(AppearanceEvent evt) {
		
		Document document = (Document) evt.data_;
		String file = "defaultDocumentView.xml";
		OpenXMLDocumentView doc = new OpenXMLDocumentView(file, parser_); 
		Hashtable toolTable = doc.load();	
		activeDocumentView_ = new DravonoDocumentView(document,presentationControl_,toolTable);
	
		//add the document's scroll pane as a tab, titled by the name of its file
		guiBuilder_.addJScrollPane(new File(document.getName()).getName(),((DravonoDocumentView)activeDocumentView_).getJScrollPane());  
		presentationControl_.addDocumentViewToLUT(activeDocumentView_);	
		// After this, the view is handed GUIBuilder's toolbar table, keyed "functionTools" and
		// "figureTools", which the figureTools lookup below reads.
		document.addPropertyValueChangeListener(activeDocumentView_); 
		((DravonoDocumentView)activeDocumentView_).setToolTable(guiBuilder_.getToolbarTable());	
		
		//configure document view
		ToolBar t = (DravonoFigureToolBar)(((DravonoDocumentView)activeDocumentView_).
									getToolTable().get("figureTools"));
		
		// Preselects the select tool: its button is marked selected, and the GlyphTool mapped to
		// that button becomes both the default and the current tool of the view.
		AbstractButton selectButton = t.getTool("select");
		selectButton.setSelected(true);
		GlyphTool selectTool = (GlyphTool)(((t.getToolBarClasses())).get(selectButton));
		((DravonoDocumentView)activeDocumentView_).setDefaultTool(selectTool);
		activeDocumentView_.setCurrentTool(selectTool);

	}


	/**
	 * Reverses createOccured: it detaches the view from its model, removes it from the
	 * presentation control by id, drops its tab and clears the field, so createNewDocument works
	 * again.
	 */
	public void deleteOccured(AppearanceEvent evt) {
		debug.println("deleteOccured");
		if (activeDocumentView_!=null) {	
			activeDocumentView_.getModel().removeAppearanceListener(activeDocumentView_);
			activeDocumentView_.getModel().removePropertyValueChangeListener(activeDocumentView_);
			presentationControl_.removeTarget(activeDocumentView_.getId());
			guiBuilder_.removeJScrollPane(((DravonoDocumentView)activeDocumentView_).getJScrollPane());
			activeDocumentView_=null;
		}
	}

	/**
	* Overrided
	*/
	public DocumentView getActiveDocumentView() {
		return activeDocumentView_;
	}

	/**
	* Overrided
	*/
	public Component getView() {
		return editorPanel_;
	}



	/**
	 * Only swaps the reference; no listeners, tabs or registrations are added or removed.
	 */
	public void setActiveDocumentView(DocumentView doc) {
		activeDocumentView_=doc;
	}	

	public PresentationControl getPresentationControl() {
		return presentationControl_;
	}
	
	/**
	 * Replaces the reflectively loaded parser; the change takes effect when createOccured builds
	 * the next view.
	 */
	public void setParser(XMLReader parser) {
		parser_ = parser;
	}


	/**
	* @return XMLReader
	*/
	public XMLReader getParser() {
		return parser_;
	}
	

}
