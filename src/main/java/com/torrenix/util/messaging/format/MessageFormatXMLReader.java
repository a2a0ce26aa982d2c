/*
 * Builds a MessageFormat from an XML definition file. It parses and validates the file, reads the
 * root attributes, and collects a name-to-FieldFormat table from the field definitions. From that
 * table it builds the header and tag field lists with running offsets. Child tag names are linked
 * to their TagFormat only after every tag has been read. One non-lenient date parser is compiled
 * per distinct pattern. Two further methods emit Java source text: a field-name constants class
 * and setter calls per tag. IO and JDOM errors come back as MessageFormatException.
 */
package com.torrenix.util.messaging.format;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class is used to read an XML file to create a message format.
 * 
 * Read and parse errors are thrown as Message Format Exceptions, if any occur
 * then the message format has not been created correctly.
 * 
 * The field definitions must include a field named "Tag".
 * 
 */
public class MessageFormatXMLReader {
	private static final String MSGID = "msgId";
	private static final String VERSION = "version";
	private static final String DELIMITER = "delimiter";
	private static final String VALIDATE = "validate";
	
	private static final String FIELD_DEFINITIONS_ELEMENT = "fieldDefinitions";
	private static final String HEADER_ELEMENT = "header";
	private static final String TAG_ELEMENT = "tag";
	private static final String CHILD_ELEMENT = "child";
	private static final String FIELD_ELEMENT = "field";
	private static final String VALID_ELEMENT = "valid";
	
	private static final String NAME_ATTRIBUTE = "name";
	private static final String LENGTH_ATTRIBUTE = "length";
	private static final String LEVEL_ATTRIBUTE = "level";
	private static final String TYPE_ATTRIBUTE = "type";
	private static final String VALUE_ATTRIBUTE = "value";
	private static final String FORMAT_ATTRIBUTE = "format";
	private static final String OPTIONAL_ATTRIBUTE = "optional";

	/**
	 * A field definition with this name must exist. Its length becomes tagFieldLength, and if it
	 * is absent the lookup returns null and dereferencing it throws NullPointerException.
	 */
	private static final String TAG_NAME = "Tag";
	
	/**
	 * Constructor - the class should not be instantiated.
	 */
	private MessageFormatXMLReader() {
		super();
	}

	
	/**
	 * Read an XML file and create a message format based on its definition.
	 * 
	 * @param xmlFile
	 * 			Name of the xml file contianing the format.
	 * @return
	 * 			The created MessageFormat.
	 * @throws MessageFormatException
	 */
	public static MessageFormat getMessageFormat(final String xmlFile) throws MessageFormatException {	
		try {
			// The second argument turns on validation, so the document is checked against its
			// grammar while it is built.
			SAXBuilder builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);

			try {
				// Try and set select capabilities of xerces, comment or remove
				// for other parsers.
				builder.setFeature("http://apache.org/xml/features/validation/schema", true);
				// Schema validation is enabled and external entities are not loaded. The empty
				// catch only absorbs NoSuchMethodError, so a builder without setFeature carries on
				// without these settings.
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (NoSuchMethodError ex) {
				
			}
			
			// A read failure surfaces as IOException and a parse or validation failure as
			// JDOMException. Both are rewrapped at the end of this method.
			Document doc = builder.build(new File(xmlFile));
		
			Element messageElement = doc.getRootElement();
		
			String msgId = messageElement.getAttributeValue(MSGID);
			String version = messageElement.getAttributeValue(VERSION);
			String delimiter = messageElement.getAttributeValue(DELIMITER);
			String strValidate = messageElement.getAttributeValue(VALIDATE);
			// Validation stays on unless the attribute is "false" in any letter case. For example
			// "FALSE" turns it off, while "no" or a missing attribute leave it on.
			boolean validate = true;
			
			if (strValidate != null && ! strValidate.equals("") && strValidate.equalsIgnoreCase("false")) {
				validate = false;
			}
			
			// The names TAB and SOH are turned into control characters, and any other text is used
			// literally. A missing attribute stays null, which MessageDecoderFactory takes to mean
			// fixed-length decoding.
			if (delimiter != null) {
				if (delimiter.equals("TAB")) {
					delimiter = "\t";
				} else if (delimiter.equals("SOH")) {
					delimiter = new Character((char) 1).toString(); 
				}
			}
			
			// msgId and version are both required. They are checked before any field or tag is
			// read.
			if (msgId == null || msgId.equals("")) {
				throw new MessageFormatException(MessageFormatException.NO_MSG_ID);
			}
			if (version == null || version.equals("")) {
				throw new MessageFormatException(MessageFormatException.NO_VERSION);
			}
			
			// Field definitions are read first because the header and every tag refer to them by
			// name.
			Hashtable fieldDefinitionsHash = getFieldDefinitions(messageElement);
			Hashtable dateFormats = getDateFormats(fieldDefinitionsHash);
			
			int tagFieldLength = ((FieldFormat) fieldDefinitionsHash.get(TAG_NAME)).getLength();
			
			Element headerElement = messageElement.getChild(HEADER_ELEMENT);
			
			HeaderFormat headerFormat = new HeaderFormat();
			// setFields also sums the field lengths into the header's length.
			headerFormat.setFields(getFields(fieldDefinitionsHash, headerElement));
			
			Hashtable tagFormats = new Hashtable();
			Iterator tagElementIterator = messageElement.getChildren(TAG_ELEMENT).iterator();
			while (tagElementIterator.hasNext()) {
				Element tagElement = (Element) tagElementIterator.next();
				
				String tagName = tagElement.getAttributeValue(NAME_ATTRIBUTE);
				// A missing or non-numeric level throws NumberFormatException, which is not
				// wrapped in MessageFormatException.
				int level = Integer.parseInt(tagElement.getAttributeValue(LEVEL_ATTRIBUTE));
				
				TagFormat tagFormat = new TagFormat();
				tagFormat.setName(tagName);
				tagFormat.setLevel(level);
				tagFormat.setFields(getFields(fieldDefinitionsHash, tagElement));
				
				// In this first pass each child name maps to itself as a placeholder. Repeated
				// child names collapse to one entry.
				Collection childElements = tagElement.getChildren(CHILD_ELEMENT);
				if (childElements != null) {
					Hashtable childTagNames = new Hashtable();
					
					Iterator childIterator = childElements.iterator();
					while (childIterator.hasNext()) {
						Element childElement = (Element) childIterator.next();
						
						String childTagName = childElement.getAttributeValue(NAME_ATTRIBUTE);
						childTagNames.put(childTagName, childTagName);
					}
					
					tagFormat.setChildTags(childTagNames);
				}
				
				// A later tag with the same name replaces an earlier one.
				tagFormats.put(tagName, tagFormat);
			}
			
			// Replace each child tag name with its tag format, checking that
			// every child is exactly one level below its parent.
			Iterator tagIterator = tagFormats.values().iterator();
			// This pass needs every tag already in the table. The put below replaces the value of
			// an existing key, which does not change the Hashtable's structure, so its key
			// iterator keeps working.
			while (tagIterator.hasNext()) {
				TagFormat currentTag = (TagFormat) tagIterator.next();
				
				Map currentTagsChildren = currentTag.getChildTags();
				if (currentTagsChildren != null && currentTagsChildren.size() > 0) {
					Iterator currentTagsChildrensNames = currentTagsChildren.keySet().iterator(); 
					
					while (currentTagsChildrensNames.hasNext()) {
						String childName = (String) currentTagsChildrensNames.next();
						
						TagFormat childTagFormat = (TagFormat) tagFormats.get(childName);
						
						// For example, a level 1 parent accepts only level 2 children, and a level
						// 3 child stops the whole read with TAG_LEVEL_ERROR.
						if (currentTag.getLevel() + 1 != childTagFormat.getLevel()) {
							throw new MessageFormatException(MessageFormatException.TAG_LEVEL_ERROR);
						}
						
						currentTag.getChildTags().put(childName, childTagFormat);
					}
				}
			}
		
			MessageFormat messageFormat = new MessageFormat(msgId, version, headerFormat, tagFormats, dateFormats, tagFieldLength, delimiter, validate);
			
			return messageFormat;
		} catch (IOException ex) {
			throw new MessageFormatException(ex.getMessage());
		} catch (JDOMException ex) {
			throw new MessageFormatException(ex.getMessage());
		}
	}
	

	/**
	 * Gets all the field definitions for the current message format.
	 */
	private static Hashtable getFieldDefinitions(Element messageElement) {
		// Every child of the definitions element is taken as a definition, whatever its element
		// name. Its length must be an integer, its valid list stays null when it has no valid
		// children, and a repeated name replaces the earlier definition.
		Hashtable fieldDefinitionsHash = new Hashtable();
		
		Element fieldDefinitionsElement = messageElement.getChild(FIELD_DEFINITIONS_ELEMENT);
		
		Iterator fieldDefIterator = fieldDefinitionsElement.getChildren().iterator();

		while (fieldDefIterator.hasNext()) {
			Element fieldDef = (Element) fieldDefIterator.next();
			
			String name = fieldDef.getAttributeValue(NAME_ATTRIBUTE);
			int length = Integer.parseInt(fieldDef.getAttributeValue(LENGTH_ATTRIBUTE));
			String type = fieldDef.getAttributeValue(TYPE_ATTRIBUTE);
			String format = fieldDef.getAttributeValue(FORMAT_ATTRIBUTE);

			Collection validValueElements = fieldDef.getChildren(VALID_ELEMENT);
			ArrayList validValues = null;
			if (validValueElements != null && validValueElements.size() > 0) {
				validValues = new ArrayList();
				
				Iterator validValueIterator = validValueElements.iterator();
				while (validValueIterator.hasNext()) {
					Element validElement = (Element) validValueIterator.next();
					
					String validValue = validElement.getAttributeValue(VALUE_ATTRIBUTE);
					validValues.add(validValue);
				}
			}
			
			FieldFormat fieldFormat = new FieldFormat(name, length, type, format, validValues);
			
			fieldDefinitionsHash.put(name, fieldFormat);
		}
		
		return fieldDefinitionsHash;
	}
	
	/**
	 * Gets a list of fields for a Header or tag based on the field definitions.
	 */
	private static FieldFormat[] getFields(Hashtable fieldDefinitionsHash, Element element) throws MessageFormatException {
		// Each field gets the definition's attributes plus its byte offset inside this element.
		// Fields of lengths 4 and 8 get positions 0 and 4.
		FieldFormat[] fields = new FieldFormat[element.getChildren(FIELD_ELEMENT).size()];
		
		Iterator fieldIterator = element.getChildren(FIELD_ELEMENT).iterator();
				
		int position = 0;
		int idx = 0;
		
		while (fieldIterator.hasNext()) {
			Element fieldElement = (Element) fieldIterator.next();
			
			String fieldName = fieldElement.getAttributeValue(NAME_ATTRIBUTE);
			FieldFormat fieldFormatDefinition = (FieldFormat) fieldDefinitionsHash.get(fieldName);
			
			if (fieldFormatDefinition == null) {
				throw new MessageFormatException(MessageFormatException.UNDEFINED_FIELD + fieldName);
			}
			
			// Only the exact text "true" marks the field optional.
			boolean optional = fieldElement.getAttributeValue(OPTIONAL_ATTRIBUTE).equals("true");
			
			// Valid values given on the field itself replace the definition's list as a whole
			// rather than adding to it.
			Collection validValues = fieldFormatDefinition.getValidValues();
			Collection validValueElements = fieldElement.getChildren(VALID_ELEMENT);
			if (validValueElements != null && validValueElements.size() > 0) {
				validValues = new ArrayList();
				
				Iterator validValueIterator = validValueElements.iterator();
				while (validValueIterator.hasNext()) {
					Element validElement = (Element) validValueIterator.next();
					
					String validValue = validElement.getAttributeValue(VALUE_ATTRIBUTE);
					validValues.add(validValue);
				}
			}
			
			FieldFormat fieldFormat = new FieldFormat(fieldFormatDefinition, position, validValues, optional);
			fields[idx] = fieldFormat;
			
			position += fieldFormatDefinition.getLength();
			
			idx++;
		}

		return fields;
	}
	
	
	/**
	 * Builds one non-lenient SimpleDateFormat per distinct pattern among fields of type Date,
	 * keyed by the pattern text. Non-lenient means an impossible date such as a 31st of February
	 * is rejected rather than rolled over. It returns null rather than an empty table when no such
	 * field exists.
	 */
	private static Hashtable getDateFormats(Hashtable fieldDefs) {
		Hashtable dateFormats = new Hashtable();
		
		Iterator it = fieldDefs.values().iterator();
		while (it.hasNext()) {
			 FieldFormat fieldFormat = (FieldFormat) it.next();
			 
			 String format = fieldFormat.getFormat();
			 String type = fieldFormat.getType();
			 
			 if (type.equals("Date") 
				&& format != null && ! format.equals("")
				&& ! dateFormats.containsKey(format)) {
				 
				 SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				 dateFormat.setLenient(false);
				 dateFormats.put(format, dateFormat);
			 }
		}
		
		if (dateFormats.size() == 0) {
			dateFormats = null;
		}
		
		return dateFormats;
	}
	
	
	/**
	 * Creates a Java class to hold the field names as string constants.  
	 * 
	 * eg 	TestID 			translates to  TEST_ID
	 * 		DateTimeStamp 	translates to  DATE_TIME_STAMP
	 * 
	 * @param xmlFile
	 * @return
	 * 			The text for the costants Java class file.
	 */
	public static String getFieldNameConstantsFile(final String xmlFile) throws MessageFormatException {
		// Only the field definitions are read here; msgId, version and tags are not checked.
		// Constants are sorted by name through the TreeMap and emitted one per line, for example a
		// constant MSG_TYPE set to the text "msgType".
		StringBuffer buf = new StringBuffer();
		
		buf.append("\npublic class FieldNames {\n\n");
		
		try {
			SAXBuilder builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);

			try {
				// Try and set select capabilities of xerces, comment or remove
				// for other parsers.
				builder.setFeature("http://apache.org/xml/features/validation/schema", true);
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (NoSuchMethodError ex) {
				
			}
			
			Document doc = builder.build(new File(xmlFile));
		
			Element messageElement = doc.getRootElement();
		
			Hashtable fieldDefinitionsHash = getFieldDefinitions(messageElement);
			
			TreeMap treeMap = new TreeMap();
		
			Iterator fieldDefIterator = fieldDefinitionsHash.values().iterator();

			while (fieldDefIterator.hasNext()) {
				 FieldFormat fieldFormat = (FieldFormat) fieldDefIterator.next();
				 
				 String name = fieldFormat.getName();
				 
				 // Two field names that yield the same constant name collide, and the later one
				 // wins.
				 treeMap.put(buildConstantName(name), name);
			}			 
				 
			Iterator keySetIterator = treeMap.keySet().iterator();
			
			while (keySetIterator.hasNext()) {
				String constName = (String) keySetIterator.next();
				String name = (String) treeMap.get(constName);
				
				buf.append("\tpublic static final String ");
				buf.append(constName);
				buf.append(" = ");
				buf.append("\"");
				buf.append(name);
				buf.append("\";\n");
			}
		} catch (IOException ex) {
			throw new MessageFormatException(ex.getMessage());
		} catch (JDOMException ex) {
			throw new MessageFormatException(ex.getMessage());
		}
		
		buf.append("\n}");
		
		return buf.toString();
	}
	
	/**
	 * An underscore goes before an uppercase letter only when the letter before it is neither
	 * uppercase nor an underscore, and then everything is uppercased. For example "msgType"
	 * becomes "MSG_TYPE" and "ABCDef" becomes "ABCDEF". The name must not be empty, since its
	 * first character is read unconditionally.
	 */
	private static String buildConstantName(String name) {
		char[] chars = name.toCharArray();
		
		StringBuffer nameBuf = new StringBuffer();
		nameBuf.append(chars[0]);
		for (int idx = 1; idx < chars.length; idx++) {
			if (Character.isUpperCase(chars[idx]) 
			&& ! Character.isUpperCase(chars[idx - 1])
			&& chars[idx - 1] != '_') {
				nameBuf.append("_");	
			}
			nameBuf.append(chars[idx]);
		}
		
		return nameBuf.toString().toUpperCase();
	}
		
	
	/**
	 * Takes an xml file and creates the text of the setter calls
	 * for each tag's fields.
	 */
	public static String getTagSetters(final String xmlFile) throws MessageFormatException {		
		// Tags come out in Hashtable order, which is not specified. For a tag Order with field Qty
		// the emitted line is orderFacade.setQty(getUpdateValue(tagVO, FieldNames.QTY,
		// orderFacade.getQty()));, using the same constant names as the constants class.
		StringBuffer buf = new StringBuffer();
		
		
		MessageFormat mf = MessageFormatXMLReader.getMessageFormat(xmlFile);
		
		Iterator it  = mf.getTagFormats().values().iterator();
		
		buf.append(" ========= Setters ===========\n\n");
		
		while (it.hasNext()) {
			TagFormat tf =  (TagFormat) it.next();
			
			buf.append(" \n\n");
			buf.append(tf.getName());
			buf.append(" Setters\n");
			
			FieldFormat[] fields = tf.getFields();
			
			String tagName = tf.getName().toLowerCase();
			
			for (int idx = 0; idx < fields.length; idx++) {
				String name = fields[idx].getName();
				String constName = buildConstantName(name);
				
				buf.append("\n\t\t");
				buf.append(tagName);
				buf.append("Facade.set");
				buf.append(name);
				buf.append("(getUpdateValue(tagVO, FieldNames." ); 
				buf.append(constName);
				buf.append(", ");
				buf.append(tagName);
				buf.append("Facade.get");
				buf.append(name);
				buf.append("()));");
			}
		}
		
			
		return buf.toString();
	}
}
