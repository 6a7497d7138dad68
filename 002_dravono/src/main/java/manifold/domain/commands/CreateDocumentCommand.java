/*
 * Builds a new Document by reflection. A named class's static getAppearanceListener supplies a
 * listener for the folder, then a named DocumentFactory creates the document, which is added to
 * that folder. docFolder_ is static, so every instance and CloseDocumentCommand share one folder.
 */
package manifold.domain.commands;

import java.lang.reflect.Method;

import manifold.domain.AppearanceListener;
import manifold.domain.Controller;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.Document;
import manifold.domain.DocumentFactory;
import manifold.domain.DocumentFolder;

/**
 * CreateDocumentCommand creates a glyph and adds the new glyph as
 * the root node of a new document.
 *
 * @see manifold.domain.CreateGlyphCommand
 */
public class CreateDocumentCommand extends CreateGlyphCommand {

	public static transient DocumentFolder docFolder_ = new DocumentFolder();

	protected String docName_;
	protected String listenerClassName_;

	public CreateDocumentCommand(String className, String docName,
								 String listenerClassName) {
		// With no target and no transform, className_ here names the DocumentFactory class rather
		// than a glyph class.
		super(null, className, null);
		docName_ = docName;
		listenerClassName_ = listenerClassName;
	}

	public void setListenerClassName(String listenerClassName) {
		listenerClassName_ = listenerClassName;
	}

	public void setDocName(String docName) {
		docName_ = docName;
	}

	public void execute(Controller ctl) {

		try {
			// The listener is added before the document is created. An exception at any step stops
			// the remaining steps and prints className_.
			Class alc = Class.forName(listenerClassName_);
			Method m = alc.getMethod("getAppearanceListener", new Class[0]);
			AppearanceListener al = (AppearanceListener)
				m.invoke(null, new Object[0]);
			docFolder_.addAppearanceListener(al);

			Class dfc = Class.forName(className_);
			DocumentFactory df = (DocumentFactory) dfc.newInstance();
			// The command passes itself as the factory's CreateGlyphCommand argument.
			Document doc = df.createDocument(this, docName_);
			docFolder_.addDocument(doc);
		}
		catch (Exception e) {
			System.err.println("className_: " + className_);
			e.printStackTrace();
		}
	}

	public void unexecute() {
		new Exception("CreateDocumentCommand.unexecute() -- Not implemented.").printStackTrace();
	}

	public boolean isReversible() {
		return true;
	}

	public Object clone() {
		CreateDocumentCommand cdc = (CreateDocumentCommand) super.clone();
		cdc.listenerClassName_ = listenerClassName_;
		cdc.docName_ = docName_;
		return cdc;
	}
}
