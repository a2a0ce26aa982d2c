/*
 * Checked exception for a message format that could not be built from its XML definition. The
 * constants are the message texts that MessageFormatXMLReader passes in.
 */
package com.torrenix.util.messaging.format;

/**
 * Message Format Exception.
 * 
 */
public class MessageFormatException extends Exception {
	public static final String NO_MSG_ID = "Error - no msgId attribute in message element";
	
	public static final String NO_VERSION = "Error - no version attribute in message element";
	
	/**
	 * Ends in a colon and space because the reader appends the undefined field's name.
	 */
	public static final String UNDEFINED_FIELD = "Error - undefined field: ";
	
	public static final String NO_TAG_NAME = "Error - no tag name attribute specified in tag element";
	
	public static final String UNDEFINED_CHILD_TAG = "Error - undefined child tag used in master tag";
	
	/**
	 * Thrown when a child tag's level is not exactly its parent's level plus one.
	 */
	public static final String TAG_LEVEL_ERROR = "Error - tag levels incorrectly defined, a tag can only have child tags one level below it.";
	
	/**
	 * Default Constructor
	 */
	public MessageFormatException() {
		super();
	}
	
	/**
	 * Constructor: exception with message.
	 */
	public MessageFormatException(String msg) {
		super(msg);
	}
}
