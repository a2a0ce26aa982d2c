/*
 * Abstract base that holds the MessageFormat shared by the decoders. Subclasses split raw strings
 * into MessageVO and HeaderVO objects, and this class then checks the decoded values against each
 * FieldFormat. validateMessage runs only when the format's validate flag is on, checking the
 * header first and then every tag. With leniency off, the first failed check throws
 * InvalidMessageException. With leniency on, a failed check appends an ErrorTagVO to errorTags and
 * ends checks for that header or tag. errorTags keeps growing across calls until it is cleared or
 * replaced.
 */
package com.torrenix.util.messaging.decoder;

import com.torrenix.util.messaging.decoder.vo.ErrorTagVO;
import com.torrenix.util.messaging.decoder.vo.HeaderVO;
import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.decoder.vo.TagVO;
import com.torrenix.util.messaging.format.FieldFormat;
import com.torrenix.util.messaging.format.HeaderFormat;
import com.torrenix.util.messaging.format.MessageFormat;
import com.torrenix.util.messaging.format.MessageFormatException;
import com.torrenix.util.messaging.format.TagFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract public class MessageDecoder {

	/**
	 * Set once by the constructor. Subclasses read it for layout, and this class reads it for
	 * validation rules.
	 */
	protected MessageFormat messageFormat;
	/**
	 * False by default. When true, validateFields records failures instead of throwing them.
	 */
	boolean leniencySet=false;
	/**
	 * Filled only in lenient mode. Validation never empties it, so a caller reusing the decoder
	 * for several messages must call clearErrorTags between them.
	 */
	protected List errorTags = new ArrayList();

	/**
	 * @param messageFormat
	 *            the MessageFormat from which validation is performed on this
	 *            message
	 */
	public MessageDecoder(MessageFormat messageFormat) throws MessageFormatException {
		// The format is stored without checks. Subclasses add their own requirements, as the
		// delimited decoder does for the delimiter.
		this.messageFormat = messageFormat;
	}

	public String getMsgId() {
		return messageFormat.getMsgId();
	}

	public String getVersion() {
		return messageFormat.getVersion();
	}

	public String getDelimiter() {
		return messageFormat.getDelimiter();
	}

	/**
	 * When this is false, validateMessage and validateHeader return without checking anything.
	 */
	public boolean validate() {
		return messageFormat.getValidate();
	}
	
	public abstract HeaderVO readHeader(String message) throws InvalidMessageException;

	public abstract MessageVO readMessage(String message) throws InvalidMessageException;

	/**
	 * Method validateMessage
	 * 
	 * @param message
	 * @throws InvalidMessageException
	 */
	public void validateMessage(MessageVO message) throws InvalidMessageException {
		if (validate()) {
			validateHeader(message.getHeader());
			validateTags(message);
		}
	}


	public void validateHeader(HeaderVO header) throws InvalidMessageException {

		if (validate()) {
			HeaderFormat headerFormat = messageFormat.getHeader();
			validateFields(header, headerFormat.getFields(), "Header");
		}
	}


	/**
	 * Unlike validateHeader, this method does not consult validate() itself. It looks up each
	 * tag's format by the name stored in the TagVO.
	 */
	public void validateTags(MessageVO messageVO) throws InvalidMessageException {

		for (Iterator tagIterator = messageVO.getTags().iterator(); tagIterator.hasNext();) {
			TagVO tagVO = (TagVO) tagIterator.next();
			TagFormat tagFormat = messageFormat.getTagFormat(tagVO.getName());
			validateFields(tagVO, tagFormat.getFields(), tagVO.getName());
		}
	}


	/**
	 * Method validateFields
	 * 
	 * @param tagVO
	 * @param fieldFormats
	 * @throws InvalidMessageException
	 */
	private void validateFields(HeaderVO tagVO, FieldFormat[] fieldFormats, String tagName) throws InvalidMessageException {
		// Fields are checked in format order and looked up by name, so a name missing from the map
		// is treated the same as a blank value.
		Map fieldValues = tagVO.getFields();
		for (int idx = 0; idx < fieldFormats.length; idx++) {
			String fieldName = fieldFormats[idx].getName();
			String fieldValue = (String) fieldValues.get(fieldName);
			String fieldFormat = fieldFormats[idx].getFormat();
			String fieldType = fieldFormats[idx].getType();
			boolean fieldOptional = fieldFormats[idx].isOptional();
			int fieldLength = fieldFormats[idx].getLength();
			Collection validValues = fieldFormats[idx].getValidValues();

			// A blank mandatory field is an error. A blank optional field skips every later check,
			// including the valid-values list.
			if (fieldValue == null || fieldValue.trim().equals("")) {
				if (!fieldOptional) {
					if (leniencySet==true) {
						ErrorTagVO errorTag = new ErrorTagVO();
						errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
						String errormsg = getBasicErrorMessage(tagVO,
								InvalidMessageException.EMPTY_MANDATORY_FIELD,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat);
						errorTag.setErrorMsg(errormsg);
						errorTags.add(errorTag);
						// In lenient mode, the first failure ends checking of this header or tag,
						// so each call adds at most one ErrorTagVO. For the header, which is not a
						// TagVO, the entry's tag is null.
						return;
					} else {
						throw new InvalidMessageException(getErrorMessage(tagVO,
								InvalidMessageException.EMPTY_MANDATORY_FIELD,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat));
					}				
				} else { //if the field is optional. then no need to continue other validations.
					continue;
				}
			} else {
				// The length limit applies to the trimmed value, so padding does not count. For
				// example, with fieldLength 5, "AB   " passes as length 2, while "ABCDEF" fails at
				// 6.
				if (fieldValue.trim().length() > fieldLength) {
					if (leniencySet==true) {
						ErrorTagVO errorTag = new ErrorTagVO();
						errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
						String errormsg = getBasicErrorMessage(tagVO,
								InvalidMessageException.FIELD_LENGHT_ERROR,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat);
						errorTag.setErrorMsg(errormsg);
						errorTags.add(errorTag);
						return;
					} else {
						throw new InvalidMessageException(getErrorMessage(tagVO,
								InvalidMessageException.FIELD_LENGHT_ERROR,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat));
					}
				}
			}
		

			// Types are matched by these exact strings. A field of any other type gets only the
			// valid-values check.
			if (fieldType.equals("Date")) {
				if (fieldFormat != null) {
					// The value must be at least as long as the pattern, and only that many
					// leading characters are parsed. For example, with an 8-character pattern and
					// a 10-character value, the last 2 characters are ignored.
					if (fieldValue.length() < fieldFormat.length()) {
						if (leniencySet==true) {
							ErrorTagVO errorTag = new ErrorTagVO();
							errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
							String errormsg = getBasicErrorMessage(tagVO,
									InvalidMessageException.INVALID_DATE_LENGTH,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat);
							errorTag.setErrorMsg(errormsg);
							errorTags.add(errorTag);
							return;
						} else {
							throw new InvalidMessageException(getErrorMessage(tagVO,
									InvalidMessageException.INVALID_DATE_LENGTH,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat));
						}
					}
					SimpleDateFormat dateFormat = messageFormat.getDateFormat(fieldFormat);
					try {
						dateFormat.parse(fieldValue.substring(0, fieldFormat.length()));
					} catch (ParseException e) {
						if (leniencySet==true) {
							ErrorTagVO errorTag = new ErrorTagVO();
							errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
							String errormsg = getBasicErrorMessage(tagVO,
									InvalidMessageException.INVALID_DATE,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat);
							errorTag.setErrorMsg(errormsg);
							errorTags.add(errorTag);
							return;
						} else {
							throw new InvalidMessageException(getErrorMessage(tagVO,
									InvalidMessageException.INVALID_DATE,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat));
						}
						 
					}
				}
			} else if (fieldType.equals("Numeric")) {
				try {
					// The raw value is passed in, and Double.parseDouble ignores leading and
					// trailing whitespace, so padded numbers pass. Forms such as "-2.5" and "1e3"
					// are accepted.
					Double.parseDouble(fieldValue);
				} catch (NumberFormatException e) {
					if (leniencySet==true) {
						ErrorTagVO errorTag = new ErrorTagVO();
						errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
						String errormsg = getBasicErrorMessage(tagVO,
								InvalidMessageException.FIELD_NOT_NUMERIC,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat);
						errorTag.setErrorMsg(errormsg);
						errorTags.add(errorTag);
						return;
					} else {
						throw new InvalidMessageException(getErrorMessage(tagVO,
								InvalidMessageException.FIELD_NOT_NUMERIC,
								tagName,
								fieldName,
								fieldValue,
								fieldFormat));
					}
				}
			} else if (fieldType.equals("String")) {
				if (fieldFormat != null) {
					// Applies a mask over fieldLength positions. '#' takes a digit, '.' or '-',
					// 'X' takes any character, and any other mask character must match literally.
					// For example, "##-XX" accepts "12-AB". The mask needs at least fieldLength
					// characters; a shorter value is read as padded with spaces, as a fixed-length
					// field holds it.
					for (int i = 0; i < fieldLength; i++) {
						char fieldValueChar = i < fieldValue.length() ? fieldValue.charAt(i) : ' ';
						char fieldFormatChar = fieldFormat.charAt(i);
						// A mismatch against '#' is reported as FIELD_NOT_NUMERIC. A literal
						// mismatch is reported as FIELD_FORMAT_ERROR.
						if (fieldFormatChar == '#') {
							if (!(fieldValueChar == '.' || fieldValueChar == '-' || fieldValueChar == '0' || fieldValueChar == '1' || fieldValueChar == '2'
									|| fieldValueChar == '3' || fieldValueChar == '4' || fieldValueChar == '5' || fieldValueChar == '6' || fieldValueChar == '7'
									|| fieldValueChar == '8' || fieldValueChar == '9')) {
								
								if (leniencySet==true) {
									ErrorTagVO errorTag = new ErrorTagVO();
									errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
									String errormsg = getBasicErrorMessage(tagVO,
											InvalidMessageException.FIELD_NOT_NUMERIC,
											tagName,
											fieldName,
											fieldValue,
											fieldFormat);
									errorTag.setErrorMsg(errormsg);
									errorTags.add(errorTag);
									return;
								} else {
									throw new InvalidMessageException(getErrorMessage(tagVO,
											InvalidMessageException.FIELD_NOT_NUMERIC,
											tagName,
											fieldName,
											fieldValue,
											fieldFormat));
								}
							}
						} else if (!(fieldFormatChar == '#' || fieldFormatChar == 'X' || fieldFormatChar == fieldValueChar)) {
							if (leniencySet==true) {

								ErrorTagVO errorTag = new ErrorTagVO();
								errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
								String errormsg = getBasicErrorMessage(tagVO,
										InvalidMessageException.FIELD_FORMAT_ERROR,
										tagName,
										fieldName,
										fieldValue,
										fieldFormat);
								
								errorTag.setErrorMsg(errormsg);
								errorTags.add(errorTag);
								return;
							} else {
								throw new InvalidMessageException(getErrorMessage(tagVO,
										InvalidMessageException.FIELD_FORMAT_ERROR,
										tagName,
										fieldName,
										fieldValue,
										fieldFormat));
							}
						}
					}
				}
			}
			if (validValues != null) {
				if (validValues.size() > 0) {
					// Membership is tested on the trimmed value, so a padded "AB " matches a
					// listed "AB".
					if (!(validValues.contains(fieldValue.trim().equals("") ? " " : fieldValue.trim()))) {
						
						if (leniencySet==true) {
							ErrorTagVO errorTag = new ErrorTagVO();
							errorTag.setTag(tagVO instanceof TagVO ? (TagVO) tagVO : null);
							String errormsg = getBasicErrorMessage(tagVO,
									InvalidMessageException.INVALID_VALUE,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat);
							errorTag.setErrorMsg(errormsg);
							errorTags.add(errorTag);
							return;
						} else {
							throw new InvalidMessageException(getErrorMessage(tagVO,
									InvalidMessageException.INVALID_VALUE,
									tagName,
									fieldName,
									fieldValue,
									fieldFormat));
						}
						
					}
				}
			}
		}
	}


	/**
	 * Method getErrorMessage
	 * 
	 * @param tagVO
	 * @param error
	 * @return String
	 */
	protected String getErrorMessage(HeaderVO tagVO, String error, String tagName, String fieldName, String fieldValue, String fieldFormat) {
		StringBuffer errorMessage = new StringBuffer();
		errorMessage.append(error);
		errorMessage.append("\nOffending field info: (tagName=").append(tagName);
		errorMessage.append(")(fieldName=").append(fieldName);
		errorMessage.append(")(fieldValue=").append(fieldValue);
		errorMessage.append(")(fieldFormat=").append(fieldFormat);
		errorMessage.append(")");
		errorMessage.append("\nTagVO.toString= ").append(tagVO.toString());
		errorMessage.append("\n");

		return errorMessage.toString();
	}
	
	protected String getBasicErrorMessage(HeaderVO tagVO, String error, String tagName, String fieldName, String fieldValue, String fieldFormat) {
		StringBuffer errorMessage = new StringBuffer();
		errorMessage.append(error);
		errorMessage.append("\nOffending field info: (tagName=").append(tagName);
		errorMessage.append(")(fieldName=").append(fieldName);
		errorMessage.append(")(fieldValue=").append(fieldValue);
		errorMessage.append(")(fieldFormat=").append(fieldFormat);
		errorMessage.append(")");
		errorMessage.append("\n");
		return errorMessage.toString();
	}



	/**
	 * Returns the live list rather than a copy, so a caller's changes affect what later validation
	 * appends to.
	 */
	public List getErrorTags() {
		return errorTags;
	}
	
	/**
	 * Replaces the collection that lenient validation appends to. If the new list is null,
	 * clearErrorTags has nothing to clear.
	 */
	public void setErrorTags(List errorTags) {
		this.errorTags = errorTags;
	}
	
	public void clearErrorTags() {
		if (errorTags != null) {
			errorTags.clear();
		}
	}

	/**
	 * Must be set before validation to take effect. It switches every later check between throwing
	 * and recording.
	 */
	public void setLeniencySet(boolean b) {
		leniencySet = b;

	}

	
}
