package com.torrenix.util.messaging.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.decoder.vo.TagVO;
import com.torrenix.util.messaging.format.MessageFormatException;
import com.torrenix.util.messaging.format.MessageFormatXMLReader;

public class DelimitedMessageDecoderTest {

	private MessageDecoder decoder() throws Exception {
		return new DelimitedMessageDecoder(MessageFormatXMLReader.getMessageFormat("src/test/resources/delimited.xml"));
	}

	@Test
	public void splitsHeaderAndTagsOnTheDelimiter() throws Exception {
		MessageVO message = decoder().readMessage("123\u000120240131\u0001T1\u0001AB\u000112-ab\u0001\u0001T2\u0001456");

		assertEquals("123", message.getHeader().getFieldValue("Id"));
		assertEquals(2, message.getTags().size());
		TagVO t1 = (TagVO) message.getTags().get(0);
		assertEquals("T1", t1.getFieldValue("Tag"));
		assertEquals("12-ab", t1.getFieldValue("RefNo"));
		assertEquals("", t1.getFieldValue("Note"));
		TagVO t2 = (TagVO) message.getTags().get(1);
		assertEquals(2, t2.getLevel());
		assertEquals("456", t2.getFieldValue("Id"));
	}

	@Test
	public void refusesMissingFieldAndUnknownTag() throws Exception {
		try {
			decoder().readMessage("123\u000120240131\u0001T1\u0001AB");
			fail();
		} catch (InvalidMessageException ex) {
			assertEquals(InvalidMessageException.MISSING_FIELD_TOKEN + "Code", ex.getMessage());
		}
		try {
			decoder().readMessage("123\u000120240131\u0001T9\u0001AB");
			fail();
		} catch (InvalidMessageException ex) {
			assertTrue(ex.getMessage().startsWith(InvalidMessageException.INVALID_TAG_NAME));
		}
	}

	@Test(expected = MessageFormatException.class)
	public void refusesFormatWithoutDelimiter() throws Exception {
		new DelimitedMessageDecoder(MessageFormatXMLReader.getMessageFormat("src/test/resources/fixed.xml"));
	}
}
