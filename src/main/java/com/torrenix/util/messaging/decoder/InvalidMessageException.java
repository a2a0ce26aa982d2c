/*
 * Checked exception thrown by the decoders when a message string or a decoded field breaks its
 * MessageFormat. The constants are the texts passed as, or at the start of, the exception message,
 * and they are also reused for lenient error entries.
 */
package com.torrenix.util.messaging.decoder;

public class InvalidMessageException extends Exception {

	/**
	 * Used by the fixed-length decoder when the message cannot hold the whole header.
	 */
	public final static String MESSAGE_TOO_SHORT = "Error - message shorter than defined header length.";
	public final static String FIELD_NOT_NUMERIC = "Error - field value is not numeric.";
	public final static String FIELD_FORMAT_ERROR = "Error - field value format is invalid.";
	public final static String INVALID_VALUE = "Error - field value is not in the list of valid values defined in the XML message format file.";
	public final static String INVALID_DATE = "Error - field date is invalid.";
	public final static String INVALID_DATE_LENGTH = "Error - field date is shorter than specified date format.";
	public final static String INVALID_TAG_NAME = "Error - invalid tag name in message.";
	public final static String LENGTH_ERROR = "Error - message length invalid or tag length definition invalid.";
	public final static String INVALID_CHILD_TAG = "Error - invalid child tag for master tag.";
	public final static String EMPTY_MANDATORY_FIELD = "Error - a mandatory field is empty.";
	public final static String FIELD_LENGHT_ERROR = "Error - field maximum length has been exceeded.";
	/**
	 * The field name is appended directly after this text by the delimited decoder, which is why
	 * it ends with ": ".
	 */
	public final static String MISSING_FIELD_TOKEN = "Error - delimited message is missing Field: ";


	public InvalidMessageException() {		
	}

	public InvalidMessageException(String error) {
		super(error);
	}

}
