package manifold.xml;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JOptionPane;

import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;
import manifold.domain.PolyGlyph;

/**
 * Saves a document into an XML file.
 */	
public class SaveXMLDocument extends Thread {
	/**
	 * The root element, declaring the namespace of the xlink attributes.
	 */
	static final String DOCUMENT = "<DOCUMENT xmlns:xlink=\"http://www.w3.org/1999/xlink\">";
	Document document_;
	
	/**
	 * Constructor.
	 * @param document the document to save
	 */
	public SaveXMLDocument(Document document) {
		document_ = document;
	}
	
	/**
	 * Executes the save request. The document's name is the path of its file; a name without an
	 * extension (a new document) is saved as <name>.txt.
	 */
	public void run() {
		try {
			String fileName = document_.getName();
			if (new File(fileName).getName().indexOf('.') < 0) {
				fileName += ".txt";
			}
			IndentedStream os = new IndentedStream(fileName);
			try {
				PolyGlyph tree = document_.getSceneGraph();
				os.pp("<?xml version='1.0'?>");
				os.ip(DOCUMENT);
				// The scene graph is the document's own root, made again on load: only its children
				// are written.
				int id = 0;
				for (Iterator iter = tree.createIterator(); iter.hasNext();) {
					id = write((Glyph)iter.next(), os, id+1);
				}
				os.op("</DOCUMENT>");
				// The stream keeps its write errors to itself until asked.
				if (os.checkError()) {
					throw new IOException("could not write " + fileName);
				}
			} finally {
				os.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "The document was not saved:\n" + e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
		}
	}	
	
	/**
	 * Writes a glyph to a stream, recursively written.
	 */
	public static int write(Glyph g, IndentedStream os, int id) throws Exception {
		boolean isPolyGlyph = g instanceof PolyGlyph;
		Hashtable properties = g.getGlyphProperties();
		os.ip(isPolyGlyph ? "<POLYGLYPH " : "<GLYPH ");
		os.ip("id=\"glyph"+id+"\"");
		os.pp("type=\"" + g.getClass().getName() + "\"");
		if (properties.containsKey("xlink:href")) {
			GlyphProperty xlink = (GlyphProperty)properties.get("xlink:href");
			os.pp("xlink:href=\"" + escape(xlink.toString()) + "\"");
		}
		if (properties.containsKey("xlink:show")) {
			GlyphProperty xlink = (GlyphProperty)properties.get("xlink:show");
			os.pp("xlink:show=\"" + xlink.toString() + "\"");
		}
		os.op(">");
		os.i();
		for (Enumeration e1 = properties.keys(), e2 = properties.elements(); e1.hasMoreElements();) {
			String key = (String)e1.nextElement();
			GlyphProperty value = (GlyphProperty)e2.nextElement();
			if (key.equals("xlink:href") || key.equals("xlink:show")) {
			} else {
				String type = value.getValue().getClass().getName();
				String target = value.toString();
				if (value.getValue() instanceof Color) {
					// Color.toString has no alpha: it is added as a fourth component.
					target = target.replace("]", ",a=" + ((Color)value.getValue()).getAlpha() + "]");
				}
				os.pp("<PROPERTY name=\"" + key + "\" type=\"" + type + "\" value=\"" + escape(target) + "\" />");
			}
		}
		if (isPolyGlyph) {
			os.o();
			for (Iterator iter = g.createIterator(); iter.hasNext();) {
				id = write((Glyph)iter.next(), os, id+1);
			}
		}
		Object transform = g.getTransform();
		if (transform != null) {
			os.pp("<TRANSFORMATION ");
			os.i();
			os.pp("type=\"" + transform.getClass().getName() + "\"");
			os.pp("value=\"" + transform.toString() + "\"");
			os.op("/>");
		}
		os.op((isPolyGlyph ? "</POLYGLYPH>" : "</GLYPH>"));
		return id;
	}
	
	/**
	 * Escapes the characters that may not appear as such in an XML attribute value.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	/**
	 * Writes an array of glyphs into a stream, as a document that Open XML and Paste read.
	 */
	public static void write(Glyph[] nodes, OutputStream os) throws Exception {
		IndentedStream ios = new IndentedStream(os, "  ");
		ios.ip(DOCUMENT);
		int id = 1;
		for (int i = 0; i < nodes.length; ++i) {
			id = write(nodes[i], ios, id) + 1;
		}
		ios.op("</DOCUMENT>");
		ios.flush();
	}
}
