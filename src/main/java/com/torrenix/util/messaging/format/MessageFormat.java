package com.torrenix.util.messaging.format;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

/**
 * Message format holds the for that a message is in.
 * 
 * - msgId is the message id, this is the outer most element tag.
 * 
 * - tagFieldLength is the length of the tag that is used in fixed length
 *                  messages. 
 * 
 */
public class MessageFormat {
	/**
	 * Built through package-private constructors, so only code in this package, such as the XML
	 * reader, creates instances.
	 */
	private String msgId;
	private String version;
	private boolean validate;
	private HeaderFormat header;
	private Map tagFormats;
	private Map dateFormats;
	private int tagFieldLength;
	private String delimiter;
	
	/**
	 * Default Contructor
	 */
	MessageFormat() {
		super();
	}
	
	/**
	 * Constructor
	 * 
	 * @param msgId
	 * @param version
	 * @param header
	 * @param tagFormats
	 * @param dateFormats
	 * @param tagFieldLength
	 * @param delimiter
	 * @param validate
	 */
	MessageFormat(String msgId, String version, HeaderFormat header, Map tagFormats, Map dateFormats, int tagFieldLength, String delimiter, boolean validate) {
		this();
		
		setMsgId(msgId);
		setVersion(version);
		setHeader(header);
		setTagFormats(tagFormats);
		setDateFormats(dateFormats);
		setTagFieldLength(tagFieldLength);
		setDelimiter(delimiter);
		setValidate(validate);
	}
	
	
	public HeaderFormat getHeader() {
		return header;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getVersion() {
		return version;
	}
	public void setHeader(HeaderFormat header) {
		this.header = header;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * dateFormats is null when no Date field has a format, so this needs at least one defined
	 * pattern. The returned parser is shared by all users of this format, and SimpleDateFormat is
	 * not thread-safe.
	 */
	public SimpleDateFormat getDateFormat(String format) {
		return (SimpleDateFormat) dateFormats.get(format);
	}
	
	public Map getTagFormats() {
		return tagFormats;
	}
	public void setDateFormats(Map dateFormats) {
		this.dateFormats = dateFormats;
	}
	public void setTagFormats(Map tagFormats) {
		this.tagFormats = tagFormats;
	}

	public int getTagFieldLength() {
		return tagFieldLength;
	}


	public void setTagFieldLength(int tagFieldLength) {
		this.tagFieldLength = tagFieldLength;
	}


	/**
	 * Returns null for a tag name the format does not define.
	 */
	public TagFormat getTagFormat(String tagName) {
		return (TagFormat) tagFormats.get(tagName);
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("MessageFormat - msgId: ");
		buf.append(msgId);
		buf.append(" - version: ");
		buf.append(version);
		
		// header and tagFormats must both be set before this is called.
		buf.append(header.toString());
		
		Iterator tagIterator = tagFormats.values().iterator();
		while (tagIterator.hasNext()) {
			buf.append(tagIterator.next().toString()); 
		}
		
		return buf.toString();
	}


	public String getDelimiter() {
		return delimiter;
	}


	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}


	/**
	 * True unless the message element's validate attribute is "false" in any letter case.
	 */
	public boolean getValidate() {
		return validate;
	}


	public void setValidate(boolean validate) {
		this.validate = validate;
	}
}
