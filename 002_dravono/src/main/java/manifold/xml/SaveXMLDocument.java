package manifold.xml;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;
import manifold.domain.PolyGlyph;

/**
 * Saves a document into an XML file.
 */	
public class SaveXMLDocument extends Thread {
	Document document_;
	
	/**
	 * Constructor.
	 * @param document the document to save
	 */
	public SaveXMLDocument(Document document) {
		document_ = document;
	}
	
	/**
	 * Executes the save request.
	 */
	public void run() {
		try {
			IndentedStream os = new IndentedStream(document_.getName()+".txt");
			PolyGlyph tree = document_.getSceneGraph();
			os.pp("<?xml version='1.0'?>");
			os.pp("<DOCUMENT>");
			write(tree, os, 1);
			os.op("</DOCUMENT>");
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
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
			os.pp("xlink:href=\"" + xlink.toString() + "\"");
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
				os.pp("<PROPERTY name=\"" + key + "\" type=\"" + type + "\" value=\"" + target + "\" />");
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
	 * Writes an array of glyphs into a stream.
	 */
	public static void write(Glyph[] nodes, OutputStream os) throws Exception {
		IndentedStream ios = new IndentedStream(os, "  ");
		int id = 1;
		for (int i = 0; i < nodes.length; ++i) {
			id = write(nodes[i], ios, id);
		}
		ios.flush();
	}
}
