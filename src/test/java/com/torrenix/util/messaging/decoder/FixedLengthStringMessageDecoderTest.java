/*
 * Checks that the fixed-length decoder built from fixed.xml cuts a message at fixed offsets: an
 * 11-character header, then a run of tags, each named by its first four characters and spanning
 * its declared length.
 */
package com.torrenix.util.messaging.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.decoder.vo.TagVO;
import com.torrenix.util.messaging.format.MessageFormatXMLReader;

public class FixedLengthStringMessageDecoderTest {

	private MessageDecoder decoder() throws Exception {
		return new FixedLengthStringMessageDecoder(MessageFormatXMLReader.getMessageFormat("src/test/resources/fixed.xml"));
	}

	@Test
	public void cutsHeaderAndTagsAtTheirPositions() throws Exception {
		// The string splits as an 11-character header, a 14-character T1, a 7-character T2 and
		// another 14-character T1.
		MessageVO message = decoder().readMessage("12320240131" + "T1  AB12-ab   " + "T2  456" + "T1  CD1.-xyNTE");

		assertEquals("20240131", message.getHeader().getFieldValue("When"));
		List tags = message.getTags();
		assertEquals(3, tags.size());
		TagVO t2 = (TagVO) tags.get(1);
		assertEquals("T2", t2.getName());
		assertEquals(2, t2.getLevel());
		assertEquals(2, t2.getTagNo());
		assertEquals("456", t2.getFieldValue("Id"));
		assertSame(message.getHeader(), t2.getParentHeader());
		TagVO last = (TagVO) tags.get(2);
		assertEquals("1.-xy", last.getFieldValue("RefNo"));
		assertEquals("NTE", last.getFieldValue("Note"));
		// The first T1's optional Note holds three spaces, which are kept as the field value.
		assertEquals("   ", ((TagVO) tags.get(0)).getFieldValue("Note"));
	}

	@Test
	public void refusesShortMessageAndUnknownTag() throws Exception {
		try {
			// Ten characters, one short of the 11-character header.
			decoder().readMessage("1232024013");
			fail();
		} catch (InvalidMessageException ex) {
			assertEquals(InvalidMessageException.MESSAGE_TOO_SHORT, ex.getMessage());
		}
		try {
			// A full header followed by T9, a name the format does not define.
			decoder().readMessage("12320240131T9  AB12-ab   ");
			fail();
		} catch (InvalidMessageException ex) {
			assertTrue(ex.getMessage().startsWith(InvalidMessageException.INVALID_TAG_NAME));
		}
	}
}
