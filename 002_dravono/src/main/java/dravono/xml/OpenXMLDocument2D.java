package dravono.xml;

import dravono.domain.Transform2D;

import java.io.StringReader;
import java.util.StringTokenizer;

import manifold.domain.CommandEvent;
import manifold.presentation.PresentationControl;
import manifold.xml.OpenXMLDocument;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Reader of the XML content for the Dravono XML documents, for the 2D model.
 *
 */
public class OpenXMLDocument2D extends OpenXMLDocument
{

	/**
	 * Construct a parser for XML documents for the given domain document using the given
	 * XMLReader.
	 *
	 * @param xmlDomainDocName the name of the XML file using the xml file path or the
	 *             xml document.
	 * @param control the presentation control for this document view.
	 * @param parser the SAX XML parser for this XML open.
	 */
	public OpenXMLDocument2D(String xmlDomainDocName, PresentationControl control, XMLReader parser)
	{
		super(xmlDomainDocName, control, parser);
	}
	
	/**
	 * Reads an XML document held in a string (the clipboard of Paste) into the command that
	 * creates its glyphs in the given document.
	 *
	 * @param xml the XML document
	 * @param documentId the id of the target document
	 * @return the command to execute
	 */
	public static CommandEvent read(String xml, Long documentId) throws Exception
	{
		XMLReader parser = (XMLReader)Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The control has no listener: the command is returned to be executed, not fired.
		OpenXMLDocument2D reader = new OpenXMLDocument2D(null, new PresentationControl(), parser);
		reader.documentId_ = documentId;
		parser.setContentHandler(reader);
		parser.setErrorHandler(reader);
		parser.parse(new InputSource(new StringReader(xml)));
		return reader.cmd_;
	}

	/**
	 * Create a transform from the XML document -- will return a valid instance
	 * of a transform if the given type is supported.
	 *
	 * @param type  the type of the transform coded in a string
	 * @param value the string argument to the constructor
	 * @return a populated and initialized object or a null object
	 */
	protected Object createTransform(String type, String value)
	{
		Transform2D t = null;

		if (type.equals("dravono.domain.Transform2D"))
		{
			try
			{
				StringTokenizer st = new StringTokenizer(value);
				double x = new Double(st.nextToken()).doubleValue();
				double y = new Double(st.nextToken()).doubleValue();
				double or = new Double(st.nextToken()).doubleValue();
				double sx = new Double(st.nextToken()).doubleValue();
				double sy = new Double(st.nextToken()).doubleValue();
				t = new Transform2D(x, y, or, sx, sy, 0, 0);
				if (st.hasMoreTokens())
				{
					t.rotationX_ = new Double(st.nextToken()).doubleValue();
					t.rotationY_ = new Double(st.nextToken()).doubleValue();
				}
			}
			catch (Exception e)
			{
			}
		}
		return t;
	}
}
