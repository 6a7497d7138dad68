/*
 * Builds a document from an XML file by turning its elements into commands instead of changing the
 * model directly. loadDocument queues a document-creation command, and importDocument parses the
 * file with this object as the SAX handler. Each glyph, polyglyph or behavior element opens a
 * macro in last_, with the enclosing macro saved on stack_. Its property, transformation, target
 * and listener children add to that macro, and its end tag appends the macro to cmd_. Listener
 * links wait in listenerRefs_ until document end, when all of cmd_ is fired at the presentation
 * control in one call.
 */
package manifold.xml;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.DocumentFactory;
import manifold.domain.GlyphProperty;
import manifold.domain.commands.AddBehaviorTargetCommand;
import manifold.domain.commands.AddGlyphPropertyCommand;
import manifold.domain.commands.AddListenerCommand;
import manifold.domain.commands.CreateBehaviorCommand;
import manifold.domain.commands.CreateDocumentCommand;
import manifold.domain.commands.GroupCommand;
import manifold.domain.commands.MacroCommand;
import manifold.domain.commands.SetPropertyCommand;
import manifold.presentation.Editor;
import manifold.presentation.PresentationControl;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML document to construct a document.
 */
public class OpenXMLDocument extends DefaultHandler {
	/**
	 * The types a property read from a file may name, besides java.awt.Color: the types of the
	 * values that documents hold. A property of any other type is not made.
	 */
	public static final List PROPERTY_TYPES = Arrays.asList(new String[] {"java.lang.String",
		"java.lang.Boolean", "java.lang.Integer", "java.lang.Float", "java.lang.Double"});
	protected PresentationControl presentation_;
	/**
	 * Every command of the load, fired once by endDocument; loadDocument's document creation is
	 * queued ahead of anything the parse adds.
	 */
	protected transient MacroCommand cmd_;
	/**
	 * Macro of the innermost open glyph, polyglyph or behavior element; null outside all of them.
	 */
	protected transient MacroCommand last_;
	/**
	 * Enclosing macros of open elements; a top-level element pushes null, so the pop at its end
	 * tag sets last_ back to null.
	 */
	protected transient Stack stack_;
	/**
	 * Set by importDocument; every glyph and behavior created from the file is placed in this
	 * document.
	 */
	protected Long documentId_;
	/**
	 * Maps an element's id attribute, such as glyph3 as SaveXMLDocument writes it, to the id its
	 * create command generated.
	 */
	protected transient Hashtable name2idLUT_;
	protected Vector listenerRefs_;
	protected XMLReader parser_;
	protected String name_;
	
	/**
	 * Saves a listener reference, validated at end of parsing.
	 */
	private class ListenerInfo {		
		/**
		 * id attribute value of the source element, looked up in name2idLUT_ only in endDocument.
		 */
		public String targetName_;
		public Long listenerId_;
		public String type_;
		
		public ListenerInfo(String targetName, Long listenerId, String type) {
			targetName_ = targetName;
			listenerId_ = listenerId;
			type_ = type;
		}
	}
	
	/** 
	 * Constructor.
	 * @param name The path and name of the file to load. 
	 * @param presentation The presentation control requesting the file load.
	 * @param parser The XML parser.
	 */
	public OpenXMLDocument(String name, PresentationControl presentation, XMLReader parser) {
		name2idLUT_ = new Hashtable();
		name_ = name;
		presentation_ = presentation;		
		parser_ = parser;
		cmd_ = new MacroCommand();
		last_ = null;
		stack_ = new Stack();
		listenerRefs_ = new Vector();
	}
	
	/**
	 * Creates a new document and imports the file into it.
	 */
	public void loadDocument(DocumentFactory factory, Editor editor) {
		try {
			// The document is named by the file's path, which Save writes again.
			CreateGlyphCommand createCmd = new CreateDocumentCommand(factory.getClass().getName(), name_, editor.getClass().getName());
			cmd_.addCommand(createCmd);
			// Passes the new document's id so every glyph and behavior from the file is created
			// inside it.
			importDocument(createCmd.getGlyphId());
		} catch (Exception e) {
			System.out.println("manifold.xml.OpenXMLDocument.loadDocument(): " + e);	
		}
	}
	
	/**
	 * Imports the specified file into an existing document.
	 */
	public void importDocument(Long id) {
		documentId_ = id;
		// Registers this object for content and error callbacks; the parse call below then drives
		// the element methods before it returns.
		parser_.setContentHandler(this);
		parser_.setErrorHandler(this);
		try {
			// The file name is given as a system id, so the parser opens and reads the file
			// itself.
			InputSource is = new InputSource(name_);
			parser_.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a command that sets key on glyph id to value converted to type, or null when the
	 * type is not handled or the value does not convert; callers add only non-null results.
	 */
	protected CommandEvent createProperty(Long id, String key, String type, String value, String comment, String editor) {
		Object property = null;
		if (type.equals("java.awt.Color")) {
			// target string looks like this: "Color[r=101,g=124,b=90]", or "Color[r=101,g=124,b=90,a=0]"
			// with an alpha.
			StringTokenizer st = new StringTokenizer(value,"=,]");
			try {
				st.nextToken();
				int r = (new Integer(st.nextToken())).intValue();
				st.nextToken();
				int g = (new Integer(st.nextToken())).intValue();
				st.nextToken();
				int b = (new Integer(st.nextToken())).intValue();
				// Opaque unless an alpha pair follows the blue value.
				int a = 255;
				if (st.hasMoreTokens()) {
					st.nextToken();
					a = (new Integer(st.nextToken())).intValue();
				}
				property = new Color(r,g,b,a);
			} catch (Exception e) {
				System.out.println("manifold.xml.OpenXMLDocument.createProperty: " + e);
			}
		} else if (PROPERTY_TYPES.contains(type)) {
			// construct the object with the type's string constructor.
			try {
				// A listed type is built through its String constructor, e.g. java.lang.Integer
				// with "12" gives 12; a malformed number throws and leaves property null.
				Class baseClass = Class.forName("java.lang.String");
				Class propertyClass = Class.forName(type);
				Constructor c = propertyClass.getConstructor(new Class[] { baseClass });
				property = c.newInstance(new Object[] { value });
			} catch (Exception e) {
			}
		}
		CommandEvent cmd = null;
		if (property != null) {
			// A described property needs both comment and editable; editable counts only "true" in
			// any case. SaveXMLDocument writes neither, so the properties it saves load through
			// SetPropertyCommand.
			if (comment != null && editor != null) {
				GlyphProperty gp = new GlyphProperty(property, comment, editor.toLowerCase().equals("true"));
				cmd = new AddGlyphPropertyCommand(id, key, gp);
			} else {
				cmd = new SetPropertyCommand(id, key, property);
			}
		}
		return cmd;
	}
	
	/**
	 * Always returns null, so transformation elements leave glyphs unchanged unless a subclass
	 * overrides this.
	 */
	protected Object createTransform(String type, String value) {
		return null;
	}
	
	/**
	 * Records the element's id attribute against the generated id, saves the current macro on
	 * stack_ and starts a new macro whose first command is cmd; child elements test that first
	 * command's type.
	 */
	protected void addCommand(CommandEvent cmd, Long id, Attributes a) {
		String nodeId = a.getValue("id");
		if (nodeId != null) {
			name2idLUT_.put(nodeId, id);
		}
		stack_.push(last_);
		last_ = new MacroCommand();
		last_.addCommand(cmd);
	}
	
	/**
	 * Runs right after addCommand, so last_.firstCommand() is the glyph just created; its
	 * xlink:href and xlink:show attributes become editable String properties.
	 */
	protected void addLink(Attributes a) {
		String href = a.getValue("xlink:href");
		if (href != null) {
			CreateGlyphCommand glyphCmd = (CreateGlyphCommand)last_.firstCommand();
			CommandEvent cmd = createProperty(glyphCmd.getGlyphId(), "xlink:href", "java.lang.String", href, "xml hyperlink", "true");
			if (cmd != null) {
				last_.addCommand(cmd);
			}
		}
		String show = a.getValue("xlink:show");
		if (show != null) {
			CreateGlyphCommand glyphCmd = (CreateGlyphCommand)last_.firstCommand();
			CommandEvent cmd = createProperty(glyphCmd.getGlyphId(), "xlink:show", "java.lang.String", show, "xml hyperlink show attribute", "true");
			if (cmd != null) {
				last_.addCommand(cmd);
			}
		}
	}
	
	public void startDocument() throws SAXException {
	}
	
	public void endDocument() throws SAXException {
		try {
			for (Enumeration iter = listenerRefs_.elements(); iter.hasMoreElements();) {
				ListenerInfo info = (ListenerInfo)iter.nextElement();
				// Sources are resolved only here, after every id has been recorded, so a listener
				// may name an element that appears later in the file; an unknown name is dropped.
				Long targetId = (Long)name2idLUT_.get(info.targetName_);
				if (targetId != null) {
					AddListenerCommand cmd = new AddListenerCommand(targetId, info.listenerId_, info.type_);
					cmd_.addCommand(cmd);
				}
			}
			// The whole load reaches the presentation as one macro command.
			presentation_.fireCommand(cmd_);
		} catch (Exception e) {
			System.out.println("manifold.xml.OpenXMLDocument.endDocument: " + e);
		}
	}
	
	public void startElement(String namespaceUri, String localPart, String qName, Attributes a) throws SAXException {
		try {
			String tag = qName.toLowerCase();
			if (tag.equals("property")) {
				// A property outside a glyph or polyglyph, such as one inside a behavior, is
				// ignored.
				if (last_ != null && last_.firstCommand() instanceof CreateGlyphCommand) {
					String key = a.getValue("name");
					String type = a.getValue("type");
					String value = a.getValue("value");
					String comment = a.getValue("comment");
					String editor = a.getValue("editable");
					CreateGlyphCommand glyphCmd = (CreateGlyphCommand)last_.firstCommand();
					CommandEvent cmd = createProperty(glyphCmd.getGlyphId(), key, type, value, comment, editor);
					if (cmd != null) {
						last_.addCommand(cmd);
					}
				}
			} else if (tag.equals("transformation")) {
				if (last_ != null && last_.firstCommand() instanceof CreateGlyphCommand) {
					String type = a.getValue("type");
					String value = a.getValue("value");
					Object transform = createTransform(type, value);
					if (transform != null) {
						((CreateGlyphCommand)last_.firstCommand()).setTransform(transform);
					}
				}
			} else if (tag.equals("glyph")) {			
				String type = a.getValue("type");
				CreateGlyphCommand cmd = new CreateGlyphCommand(documentId_, type, null);
				// Inside a polyglyph, the new glyph's id joins the group's targets before last_
				// switches to the new glyph.
				if (last_ != null && last_.firstCommand() instanceof GroupCommand) {
					((GroupCommand)last_.firstCommand()).addTargetId(cmd.getGlyphId());
				}
				addCommand(cmd, cmd.getGlyphId(), a);
				addLink(a);
			} else if (tag.equals("polyglyph")) {			
				String type = a.getValue("type");
				CreateGlyphCommand cmd = new GroupCommand(documentId_, type, null, new Vector());
				if (last_ != null && last_.firstCommand() instanceof GroupCommand) {
					((GroupCommand)last_.firstCommand()).addTargetId(cmd.getGlyphId());
				}
				addCommand(cmd, cmd.getGlyphId(), a);
				addLink(a);
			} else if (tag.equals("behavior")) {			
				String type = a.getValue("type");
				CreateBehaviorCommand cmd = new CreateBehaviorCommand(documentId_, type);
				addCommand(cmd, cmd.getBehaviorId(), a);
			} else if (tag.equals("target")) {			
				if (last_ != null && last_.firstCommand() instanceof CreateBehaviorCommand) {
					String name = a.getValue("ref");
					// Unlike a listener source, a target ref is looked up at once, so it must name
					// an element started earlier in the file.
					Long id = (Long)name2idLUT_.get(name);
					if (id != null) {
						String targetName = a.getValue("name");
						CreateBehaviorCommand behaviorCmd = (CreateBehaviorCommand)last_.firstCommand();
						AddBehaviorTargetCommand cmd = new AddBehaviorTargetCommand(behaviorCmd.getBehaviorId(), targetName, id);
						last_.addCommand(cmd);
					}
				}
			} else if (tag.equals("listener")) {			
				if (last_ != null && last_.firstCommand() instanceof CreateBehaviorCommand) {
					String name = a.getValue("source");
					if (name != null) {
						Long id = ((CreateBehaviorCommand)last_.firstCommand()).getBehaviorId();
						String type = a.getValue("type");
						listenerRefs_.addElement(new ListenerInfo(name, id, type));
					}
				}
			}
		} catch (Exception e) {
			System.out.println("manifold.xml.OpenXMLDocument.startElement: " + e);	
		}
	}
	
	public void endElement(String namespaceUri, String localPart, String qName) throws SAXException {
		try {
			String tag = qName.toLowerCase();
			// These are the three tags that push onto stack_ in startElement, so each pop matches
			// a push; a nested element's macro reaches cmd_ before its parent's.
			if (tag.equals("glyph") || tag.equals("polyglyph") || tag.equals("behavior")) {
				cmd_.addCommand(last_);
				last_ = (MacroCommand)stack_.pop();
			}
		} catch (Exception e) {
			System.out.println("manifold.xml.OpenXMLDocument.endElement: " + e);	
		}			
	}
	
	public void warning(SAXParseException e) throws SAXException {
		System.out.println("warning: " + e);	
	}
	
	public void error(SAXParseException e) throws SAXException {
		System.out.println("error: " + e);	
	}
	
	/**
	 * Only prints the error instead of throwing it.
	 */
	public void fatalError(SAXParseException e) throws SAXException {
		System.out.println("fatalError: " + e);	
	}
}
