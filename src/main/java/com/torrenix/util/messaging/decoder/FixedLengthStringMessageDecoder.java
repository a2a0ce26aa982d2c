/*
 * Decodes a fixed-length message purely by character position. The header occupies the first
 * header-length characters. Tags then follow back to back, each starting with a name of
 * tagFieldLength characters and spanning the length its TagFormat declares. readMessage calls
 * readHeader, then advances a cursor by each tag's length. readFieldValues cuts every field at
 * cursor plus the field's position and stores it untrimmed by field name.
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

public class FixedLengthStringMessageDecoder extends MessageDecoder {

	public FixedLengthStringMessageDecoder(MessageFormat messageFormat) throws MessageFormatException {
		super(messageFormat);
	}

	/**
	 * A message shorter than the header length is rejected before any substring is taken. Header
	 * field positions are counted from index 0.
	 */
	public HeaderVO readHeader(String message) throws InvalidMessageException {
		HeaderVO headerVO = new HeaderVO();
		HeaderFormat headerFormat = messageFormat.getHeader();

		if (message.length() < headerFormat.getLength()) {
			throw new InvalidMessageException(InvalidMessageException.MESSAGE_TOO_SHORT);
		}

		headerVO.setFields(readFieldValues(headerFormat, message, 0));
		return headerVO;
	}

	public MessageVO readMessage(String message) throws InvalidMessageException {
		MessageVO messageVO = new MessageVO();

		// headers
		HeaderVO headerVO = readHeader(message);
		messageVO.setHeader(headerVO);

		// Tags begin right after the header. Their widths come from the format, not from any
		// separator in the text.
		int cursor = messageFormat.getHeader().getLength();
		int tagFieldLength = messageFormat.getTagFieldLength();
		int messageLength = message.length();

		ArrayList allTagsInMessage = new ArrayList();
		int tagCount = 0;
		TagVO tagVO;
		while (cursor < messageLength) {
			tagCount++;
			// The name is clipped at the end of the message and trimmed. For example, with
			// tagFieldLength 3, the text "AB " gives the name "AB".
			String tagName = message.substring(cursor, Math.min(cursor + tagFieldLength, messageLength)).trim();

			TagFormat currentTagFormat = messageFormat.getTagFormat(tagName);

			if (currentTagFormat == null) {
				throw new InvalidMessageException(
						getErrorMessage(InvalidMessageException.INVALID_TAG_NAME, messageLength, cursor, 0, tagName));
			}

			// A tag is cut by position too, so one running past the end of the message is rejected.
			if (cursor + currentTagFormat.getLength() > messageLength) {
				throw new InvalidMessageException(
						getErrorMessage(InvalidMessageException.LENGTH_ERROR, messageLength, cursor, currentTagFormat.getLength(), tagName));
			}

			tagVO = new TagVO();
			tagVO.setName(tagName);
			tagVO.setTagNo(tagCount);
			tagVO.setLevel(currentTagFormat.getLevel());
			tagVO.setParentHeader(headerVO);
			tagVO.setFields(readFieldValues(currentTagFormat, message, cursor));
			allTagsInMessage.add(tagVO);
			// Each tag is consumed by its declared length. For example, with a header length of 10
			// and a tag length of 20, tags start at 10 and 30, so a 50-character message holds two
			// tags.
			cursor = cursor + currentTagFormat.getLength();
		}

		messageVO.setTags(allTagsInMessage);

		return messageVO;
	}

	/**
	 * Values are kept exactly as cut, including padding, unlike the delimited decoder. If a
	 * field's position plus length passes the end of the message, substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private Map readFieldValues(HeaderFormat format, String message, int cursor) {
		FieldFormat[] fieldFormats = format.getFields();
		int numFields = fieldFormats.length;
		Hashtable fieldValues = new Hashtable();

		for (int idx = 0; idx < numFields; idx++) {
			FieldFormat fieldFormat = fieldFormats[idx];
			String fieldValue = message.substring(cursor + fieldFormat.getPosition(), cursor + fieldFormat.getPosition() + fieldFormat.getLength());
			fieldValues.put(fieldFormat.getName(), fieldValue);
		}

		return fieldValues;
	}

	/**
	 * tagLength is 0 when the tag name itself was not found, since no format length is known then.
	 */
	private String getErrorMessage(String error, int messageLength, int cursor, int tagLength, String tagName) {
		StringBuffer errorMessage = new StringBuffer();
		errorMessage.append(error);
		errorMessage.append("- messageLength=").append(messageLength);
		errorMessage.append(" cursor=").append(cursor);
		errorMessage.append(" tagLength=").append(tagLength);
		errorMessage.append(" tagName =").append(tagName);
		return errorMessage.toString();
	}

}
