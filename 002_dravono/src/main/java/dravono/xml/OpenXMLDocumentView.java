package dravono.xml;

import dravono.domain.Transform2D;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import manifold.xml.OpenXMLDocument;

/**
 * Reader for the XML content of a Dravono XML documents.
 */
public class OpenXMLDocumentView extends DefaultHandler
{
	/** The XML parser */
	protected XMLReader parser_;

	/** Name of the XML document (file or string) */
	protected String name_;

	/** Properties gleaned from the parser */
	protected Hashtable properties_;

	/** Glyph view to glyph domain mapping for a document view */
	protected Hashtable mapping_;

	/**
	 * Construct XML parsing object
	 *
	 * @param name   the name of the XMl document
	 * @param parser the XMLReader parser
	 */
	public OpenXMLDocumentView(String name, XMLReader parser)
	{
		name_ = name;
		parser_ = parser;
	}

	/**
	 * Parse the XML document.
	 *
	 * @return the properties set by thisXML document
	 */
	public Hashtable load()
	{
		properties_ = new Hashtable();
		mapping_ = new Hashtable();
		parser_.setContentHandler(this);
		parser_.setErrorHandler(this);

		try
		{
			// Do not resolve external entities
			parser_.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser_.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception ex)
		{
			// Parser does not support these features
		}

		try
		{
			InputSource is = new InputSource(name_);
			parser_.parse(is);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return properties_;
	}

	/**
	 * Create a property from the XML document -- will return a valid instance
	 * of a property if the given type is one of OpenXMLDocument.PROPERTY_TYPES, each made with
	 * its one string argument constructor.
	 *
	 * @param name  the name of the property
	 * @param type  the full classname of the property
	 * @param value the string argument to the constructor
	 * @return a populated and initialized object or a null object
	 */
	protected Object createProperty(
		String name,
		String type,
		String value)
	{
		Object p = null;

		if (type.equals(("java.awt.Color")))
		{
			StringTokenizer t = new StringTokenizer(value, "=,]");
			try
			{
				t.nextToken(); // r=
				int r = new Integer(t.nextToken()).intValue();
				t.nextToken(); // g=
				int g = new Integer(t.nextToken()).intValue();
				t.nextToken(); // b=
				int b = new Integer(t.nextToken()).intValue();
				p = new Color(r, g, b);
			}
			catch (Exception e)
			{
				System.out.println("createProperty: " + e);
			}
		}
		else if (OpenXMLDocument.PROPERTY_TYPES.contains(type))
		{
			try
			{
				Class c = Class.forName(type);
				Class[] argTypes = { Class.forName("java.lang.String")};
				Constructor con = c.getConstructor(argTypes);
				Object[] args = { value };
				p = con.newInstance(args);
			}
			catch (Exception e)
			{
			}
		}
		return p;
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

	/**
	 * Start the document
	 *
	 * throws SAXEXception when things go wrong
	 */
	public void startDocument() throws SAXException
	{
	}

	/**
	 * Clean up after we're done
	 *
	 * throws a SAXException when things go wrong
	 */
	public void endDocument() throws SAXException
	{
		if (mapping_ != null)
		{
			properties_.put("glyphview.mapping", mapping_);
		}
	}

	/**
	 * Sax startElement
	 *
	 * @param uri        the element uri
	 * @param localName  the element local name
	 * @param qName      element's full name
	 * @param attributes XML attributes for this uri
	 * throws SAXException when things go wrong
	 */
	public void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes)
		throws SAXException
	{
		try
		{
			qName = qName.toLowerCase();
			if (qName.equals("property"))
			{
				Object p =
					createProperty(
						attributes.getValue("name"),
						attributes.getValue("type"),
						attributes.getValue("value"));
				if (p != null)
				{
					// property values are not stored
				}
			}
			else if (qName.equals("transformation"))
			{
				Object t =
					createTransform(
						attributes.getValue("type"),
						attributes.getValue("value"));
				if (t != null)
					properties_.put("transform", t);
			}
			else if (qName.equals("glyphview"))
			{
				String type = attributes.getValue("type");
				String id = attributes.getValue("model");
				// Map glyph domain id to glyph view type
				mapping_.put(id, type);
			}
			else if (qName.equals("telepointer"))
			{
				String type = attributes.getValue("type");
				String id = attributes.getValue("model");
				mapping_.put(id, type);
				properties_.put("glyphview.telepointer", id);
			}
			else if (qName.equals("documentview"))
			{
				String type = attributes.getValue("type");
				String w = attributes.getValue("width");
				if (w != null)
					properties_.put("width", new Integer(w));
				String h = attributes.getValue("height");
				if (h != null)
					properties_.put("height", new Integer(h));
			}
		}
		catch (Exception e)
		{
			System.out.println("startElement: " + e);
		}

	}

	/**
	 * SAX end element callback -- currently we do nothing as all parsed
	 * information is dependent on startElement.
	 *
	 * @param uri       the element uri
	 * @param localName the local name of the element
	 * @param qName     the full name of the element
	 * throws SAXException if something goes wrong
	 */
	public void endElement(String uri, String localName, String qName)
		throws SAXException
	{
	}
}
