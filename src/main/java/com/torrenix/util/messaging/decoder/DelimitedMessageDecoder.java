/*
 * Decodes a delimiter-separated message string into a header and a list of tags, taking field
 * names and order from the MessageFormat. readHeader and readMessage both parse the header from
 * index 0 through readFieldValues, which splits on the delimiter, stores trimmed values by field
 * name and returns the position just past the last field it consumed. readMessage then repeatedly
 * reads a tag name at that cursor, looks up its TagFormat and hands the same cursor back to
 * readFieldValues. Each tag's fields therefore start with the tag name itself.
 */
package com.torrenix.util.messaging.decoder;

import com.torrenix.util.messaging.decoder.vo.HeaderVO;
import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.decoder.vo.TagVO;
import com.torrenix.util.messaging.format.FieldFormat;
import com.torrenix.util.messaging.format.HeaderFormat;
import com.torrenix.util.messaging.format.MessageFormat;
import com.torrenix.util.messaging.format.MessageFormatException;
import com.torrenix.util.messaging.format.TagFormat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class DelimitedMessageDecoder extends MessageDecoder {

	/**
	 * Every split in this class searches for the delimiter, so a format without one is rejected
	 * here rather than failing later during parsing.
	 */
	public DelimitedMessageDecoder(MessageFormat messageFormat) throws MessageFormatException {
		super(messageFormat);
		if (messageFormat.getDelimiter() == null) {
			throw new MessageFormatException("Delimiter not set in messageFormat passed to DelimitedMessageDecoder constructor");
		}
	}


	/**
	 * Only the header fields are read. Any tags that follow in the message are ignored.
	 */
	public HeaderVO readHeader(String message) throws InvalidMessageException {
		String delimiter = messageFormat.getDelimiter();

		HeaderVO headerVO = new HeaderVO();
		HeaderFormat headerFormat = messageFormat.getHeader();

		// Loop Through fields in order they appear in the header
		Hashtable fieldValues = new Hashtable();
		readFieldValues(headerFormat, fieldValues, message, delimiter, 0);
		headerVO.setFields(fieldValues);

		return headerVO;
	}

	public MessageVO readMessage(String message) throws InvalidMessageException {
		MessageVO messageVO = new MessageVO();
		int messageLength = message.length();

		String delimiter = messageFormat.getDelimiter();

		HeaderVO headerVO = new HeaderVO();
		HeaderFormat headerFormat = messageFormat.getHeader();

		// Loop Through fields in order they appear in the header
		Hashtable fieldValues = new Hashtable();
		// The cursor now sits just past the delimiter that ends the last header field, which is
		// where the first tag name begins.
		int cursor = readFieldValues(headerFormat, fieldValues, message, delimiter, 0);
		headerVO.setFields(fieldValues);

		messageVO.setHeader(headerVO);

		ArrayList allTagsInMessage = new ArrayList();
		int tagCount = 0;
		while (cursor < messageLength) {
			// Tags are numbered from 1 in the order they appear in the message.
			tagCount++;
			// The tag name runs from the cursor up to the next delimiter, or to the end of the
			// message, and is trimmed before lookup.
			int fieldEnd = message.indexOf(delimiter, cursor + 1);
			if (fieldEnd == -1) {
				fieldEnd = messageLength;
			}
			String tagName = message.substring(cursor, fieldEnd).trim();

			TagFormat currentTagFormat = messageFormat.getTagFormat(tagName);

			// An unknown tag name aborts the whole decode. The error text includes the cursor so
			// the bad token can be found in the message.
			if (currentTagFormat == null) {
				throw new InvalidMessageException(
						getErrorMessage(InvalidMessageException.INVALID_TAG_NAME, cursor, tagName));
			}

			TagVO tagVO = new TagVO();
			tagVO.setName(tagName);
			tagVO.setTagNo(tagCount);
			tagVO.setLevel(currentTagFormat.getLevel());
			tagVO.setParentHeader(headerVO);

			Hashtable tagFieldValues = new Hashtable();
			// Field reading restarts at the tag's own cursor, so the tag name fills the first
			// field slot of the tag format. For example, with delimiter "|", header fields A and
			// B, and message "x|y|T1|p": the header stores A="x" and B="y" and returns 4. The name
			// is "T1". With tag fields [name, p], the tag stores "T1" and "p" and returns 9. Since
			// 9 exceeds the length 8, the loop ends.
			cursor = readFieldValues(currentTagFormat, tagFieldValues, message, delimiter, cursor);
			tagVO.setFields(tagFieldValues);

			allTagsInMessage.add(tagVO);
		}

		messageVO.setTags(allTagsInMessage);

		return messageVO;
	}

	/**
	 * return the index of the starting position of the next field
	 */
	private int readFieldValues(HeaderFormat format, Map fieldValues, String message, String delimiter, int tagStart) throws InvalidMessageException {
		// Each field ends at the next delimiter found from fieldStart, and the next field begins
		// one character after it. The values are trimmed and put into the caller's map under the
		// field name, so a duplicate name keeps only the later value.
		FieldFormat[] fieldFormats = format.getFields();
		int numFields = fieldFormats.length;
		int fieldStart = tagStart;
		int fieldEnd = 0;
		for (int idx = 0; idx < numFields; idx++) {
			fieldEnd = message.indexOf(delimiter, fieldStart);
			if (fieldEnd == -1) {
				// Only the last field may run to the end of the message without a closing
				// delimiter. An earlier field with no delimiter after it throws
				// MISSING_FIELD_TOKEN followed by that field's name.
				if (idx < numFields - 1) {
					throw new InvalidMessageException(InvalidMessageException.MISSING_FIELD_TOKEN + fieldFormats[idx].getName());
				}
				fieldEnd = message.length();
			}
			FieldFormat fieldFormat = fieldFormats[idx];
			String fieldValue = message.substring(fieldStart, fieldEnd).trim();
			fieldValues.put(fieldFormat.getName(), fieldValue);
			fieldStart = fieldEnd + 1;
		}
		// When the last field ran to the end of the message, this returns length + 1. That value
		// stops the tag loop in readMessage.
		return fieldEnd + 1;
	}

	/**
	 * Builds a single-line error text carrying the cursor and tag name for tag-lookup failures.
	 */
	protected String getErrorMessage(String error, int cursor, String tagName) {
		StringBuffer errorMessage = new StringBuffer();
		errorMessage.append(error);
		errorMessage.append(" cursor=").append(cursor);
		errorMessage.append(" tagName =").append(tagName);
		return errorMessage.toString();
	}

}
