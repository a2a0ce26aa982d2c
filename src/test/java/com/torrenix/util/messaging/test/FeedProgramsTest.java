/*
 * Runs each feed program's main method with System.out and System.err redirected to in-memory
 * buffers. It then checks that nothing was written to the error stream and that chosen lines
 * appear in the output.
 */
package com.torrenix.util.messaging.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the two command-line programs as a user does, from the repository root.
 */
public class FeedProgramsTest {
	/**
	 * The original streams are kept so restore can put them back after each test; otherwise later
	 * tests would print into these buffers.
	 */
	private final PrintStream out = System.out;
	private final PrintStream err = System.err;
	private final ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
	private final ByteArrayOutputStream errBytes = new ByteArrayOutputStream();

	@Before
	public void capture() {
		System.setOut(new PrintStream(outBytes));
		System.setErr(new PrintStream(errBytes));
	}

	@After
	public void restore() {
		System.setOut(out);
		System.setErr(err);
	}

	/**
	 * Each text only has to occur somewhere in the output, in any order, and a failure reports
	 * which text is missing.
	 */
	private void assertPrinted(String[] texts) {
		assertEquals("", errBytes.toString());
		String printed = outBytes.toString();
		for (int idx = 0; idx < texts.length; idx++) {
			assertTrue(texts[idx], printed.indexOf(texts[idx]) >= 0);
		}
	}

	@Test
	public void geoFeedDecodesBuiltInRecordsAndFeed() {
		GeoFeedTest.main(new String[0]);

		// The trailing space after each tag name stops a name from matching a longer name that
		// starts with it.
		assertPrinted(new String[] {"msgId = GEOFE001", "NumberOfRecords = 0007", "TAG Name=TAGA ", "TAG Name=TAGB ",
				"TAG Name=TAGC ", "TAG Name=TAGD ", "TAG Name=TAGE ", "TAG Name=TAGX1 ", "TAG Name=TAGX2 ",
				"TAG Name=TAGX3 ", "TypeOfLocation=BARGE TERMINAL", "============= Message Header =============",
				"MessageNumber=0000004"});
	}

	@Test
	public void actualsFeedDecodesBothMessages() {
		ActualsFeedTest.main(new String[0]);

		assertPrinted(new String[] {"msgId = ACTFE001", "ExtractTime = 2003-09-30-07.37.19.951093", "EndMarker = E",
				"TAG Name=TAG001 - TagNo=1", "CustomerCode=custCode", "TAG Name=TAG002 - TagNo=2", "Amount=+0023.4"});
	}
}
