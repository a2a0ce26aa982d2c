package com.torrenix.util.messaging.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torrenix.util.messaging.decoder.vo.ErrorTagVO;
import com.torrenix.util.messaging.format.MessageFormatXMLReader;

public class MessageDecoderTest {
	private static final String D = "\u0001";
	private static final String HEADER = "123" + D + "20240131" + D;

	private MessageDecoder decoder() throws Exception {
		return new DelimitedMessageDecoder(MessageFormatXMLReader.getMessageFormat("src/test/resources/delimited.xml"));
	}

	private void assertInvalid(String message, String error) throws Exception {
		MessageDecoder decoder = decoder();
		try {
			decoder.validateMessage(decoder.readMessage(message));
			fail(message);
		} catch (InvalidMessageException ex) {
			assertTrue(ex.getMessage(), ex.getMessage().startsWith(error));
		}
	}

	@Test
	public void strictValidationThrowsForEachRule() throws Exception {
		assertInvalid(HEADER + "T1" + D + D + "12-ab" + D, InvalidMessageException.EMPTY_MANDATORY_FIELD);
		assertInvalid(HEADER + "T1" + D + "AB" + D + "12-ab" + D + "NOTE", InvalidMessageException.FIELD_LENGHT_ERROR);
		assertInvalid("123" + D + "2024", InvalidMessageException.INVALID_DATE_LENGTH);
		assertInvalid("123" + D + "20241331", InvalidMessageException.INVALID_DATE);
		assertInvalid(HEADER + "T2" + D + "4x6", InvalidMessageException.FIELD_NOT_NUMERIC);
		assertInvalid(HEADER + "T1" + D + "AB" + D + "1a-ab" + D, InvalidMessageException.FIELD_NOT_NUMERIC);
		assertInvalid(HEADER + "T1" + D + "AB" + D + "12+ab" + D, InvalidMessageException.FIELD_FORMAT_ERROR);
		assertInvalid(HEADER + "T1" + D + "AB" + D + "12" + D, InvalidMessageException.FIELD_FORMAT_ERROR);
		assertInvalid(HEADER + "T1" + D + "ZZ" + D + "12-ab" + D, InvalidMessageException.INVALID_VALUE);
	}

	@Test
	public void validMessageWithEmptyOptionalFieldPasses() throws Exception {
		MessageDecoder decoder = decoder();
		decoder.validateMessage(decoder.readMessage(HEADER + "T1" + D + "CD" + D + "1.-xy" + D + D + "T2" + D + "456"));
	}

	@Test
	public void validateFalseSkipsValidation() throws Exception {
		MessageDecoder decoder = new FixedLengthStringMessageDecoder(MessageFormatXMLReader.getMessageFormat("src/test/resources/noValidate.xml"));
		decoder.validateMessage(decoder.readMessage("abc20241331T1  ZZ12+ab   "));
	}

	@Test
	public void lenientValidationRecordsErrors() throws Exception {
		MessageDecoder decoder = decoder();
		decoder.setLeniencySet(true);

		decoder.validateMessage(decoder.readMessage(HEADER + "T1" + D + "ZZ" + D + "1a-ab" + D + D + "T2" + D + "456"));
		assertEquals(1, decoder.getErrorTags().size());
		ErrorTagVO error = (ErrorTagVO) decoder.getErrorTags().get(0);
		assertEquals("T1", error.getName());
		assertEquals("ZZ", error.getFieldValue("Code"));
		assertTrue(error.getErrorMsg().startsWith(InvalidMessageException.INVALID_VALUE));

		decoder.clearErrorTags();
		assertEquals(0, decoder.getErrorTags().size());

		// A bad header is recorded, not thrown, and its checking stops at the first bad field.
		decoder.validateMessage(decoder.readMessage("abc" + D + "2024"));
		assertEquals(1, decoder.getErrorTags().size());
		error = (ErrorTagVO) decoder.getErrorTags().get(0);
		assertTrue(error.getErrorMsg().startsWith(InvalidMessageException.FIELD_NOT_NUMERIC));
		assertTrue(error.getErrorMsg().indexOf("(tagName=Header)(fieldName=Id)") > 0);
	}
}
