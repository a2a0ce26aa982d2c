/*
 * Checks that the factory picks the decoder class from the format file: fixed-length when the
 * format has no delimiter and delimited when it has one.
 */
package com.torrenix.util.messaging.factory;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.torrenix.util.messaging.decoder.DelimitedMessageDecoder;
import com.torrenix.util.messaging.decoder.FixedLengthStringMessageDecoder;
import com.torrenix.util.messaging.decoder.MessageDecoder;

public class MessageDecoderFactoryTest {

	@Test
	public void choosesDecoderByDelimiterAndCachesIt() throws Exception {
		MessageDecoder fixed = MessageDecoderFactory.getMessageDecoder("src/test/resources/fixed.xml");
		MessageDecoder delimited = MessageDecoderFactory.getMessageDecoder("src/test/resources/delimited.xml");

		assertTrue(fixed instanceof FixedLengthStringMessageDecoder);
		assertTrue(delimited instanceof DelimitedMessageDecoder);
		// A second request for the same path returns the same cached decoder instance.
		assertSame(fixed, MessageDecoderFactory.getMessageDecoder("src/test/resources/fixed.xml"));
	}
}
