/*
 * Drives one fixed-length string message decoder, built by the factory from an XML descriptor,
 * through two passes that print what it decodes. The first pass decodes a header and record
 * strings held in constants, alone and in concatenated combinations. The second reads a text feed
 * line by line and decodes each line that starts with the expected message id and version. For
 * each message, both passes call readHeader or readMessage, then the matching validate method,
 * then print the result.
 */
package com.torrenix.util.messaging.test;

import com.torrenix.util.messaging.decoder.FixedLengthStringMessageDecoder;
import com.torrenix.util.messaging.decoder.InvalidMessageException;
import com.torrenix.util.messaging.decoder.vo.HeaderVO;
import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.factory.MessageDecoderFactory;
import com.torrenix.util.messaging.format.MessageFormatException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class GeoFeedTest {
    // Constants
    private static final String XMLFile = "xml/GeoFeedMsgFormat.xml";
    /**
     * This is a relative path, so FileReader resolves it against the JVM's working directory. If
     * the file is missing, the error is printed and the feed pass ends without decoding anything.
     */
    private static final String TEST_FEED_FILE = "testData/GeoTestFeed.txt";
    /**
     * This prefix selects which feed lines are decoded. It equals the first characters of HEADER,
     * so the constant-based messages would pass the same filter.
     */
    private static final String MESSAGE_ID_VERSION = "GEOFE001000005";
    // Test Data
    private static final String HEADER =
            "GEOFE001000005ALL        2003-09-30-07.37.19.9510932003-09-25-06.13.27.0098500000001 0007";
    // Content Test Data
    private static final String TAGA =   // *** Tag A TEST Data ***
            "TAGA  I<XXXXXXXXXXX><XXXXXXXX><XXXXXX><XXX>COUNTRY                            <XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><XX><XX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XX><XX>2004123116303020041231163030<XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX>Y<XX><XX><XX>YYY<><XX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    /**
     * Like TAGA, this record starts with its tag name padded to six characters. It is only ever
     * used appended to HEADER, never on its own.
     */
    private static final String TAGB =   // *** Tag B TEST Data ***
            "TAGB  I<XXXXXXXXXXX><XXXXXXXX><XX>STATE                              <XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><>109<XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XX><XX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XX><XX>2004123116303020041231163030<XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    private static final String TAGC =   // *** Tag C TEST Data ***
            "TAGC  I<XXXXXXXXXXX><XXXXXXXX><XXX><XXXXXX><XXX><XXX>CITY                               <XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX>1000000000910000000009<><XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><><XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><>109<XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><X><XXXXXXXXXXXX><X><XX><XX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XX><XX>2004123116303020041231163030<XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><X><XXXXXXXXXXXX><XXXXXX><X><XXX>xx<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009xx<X><X><XXXXXX><XX><XX><X>x<><X>x<X>xyyyyMMddYYY YYX2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    private static final String TAGD =   // *** Tag D TEST Data ***
            "TAGD  I<XXXXXXXXXXX><XXXXXXXX><XXX><XXXXXX><XXX><XXX>BARGE TERMINAL                     <XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><XXXXXXXXXXX><><XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><>109<XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><X><XXXXXXXXXXXX><XXXXXX><X><XXX>xx<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009<XXXXXX>10091009xx<X><X><XXXXXX><XX><XX><X><><X>x<X>xyyyyMMddYYY YYX<X><XXXXXXXXXXXX><X><XX><XX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XX><XX>2004123116303020041231163030<XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    private static final String TAGE =   // *** Tag E TEST Data ***
            "TAGE  I<XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><XXXXXXXX>2004-12-312004-12-312004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    /**
     * The X records follow TAGA, TAGC or another X record in every case except the last one in
     * runTestWithConstants, where they come straight after HEADER.
     */
    private static final String TAGX1 =  // *** Tag X1 TEST Data ***
            "TAGX1 I<XXXXXXXXXXX><XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    private static final String TAGX2 =  // *** Tag X2 TEST Data ***
            "TAGX2 I<XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXXXXXXX><XXXXXXXXXXXXX><XXXXXXXXXXXXX><XXXXXXXXXXX><XXXXXXXXXXX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";
    private static final String TAGX3 =  // *** Tag X3 TEST Data ***
            "TAGX3 I<XXXXXXXXXXX><XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX><XXXXXXXX>2004-12-312004-12-31<XXXXXXXXXXX>2004-12-31-14.30.50.1110002004-12-31-14.30.50.111000<XXXXXX><XXXXXX>";


    public static void main(String[] args) {

        try {
            System.out.println("Reading Message XML descriptor");
            // The cast expects the factory to return a FixedLengthStringMessageDecoder for this
            // descriptor. Any other decoder type would raise a ClassCastException, which neither
            // catch block handles.
            FixedLengthStringMessageDecoder decoder = (FixedLengthStringMessageDecoder) MessageDecoderFactory.getMessageDecoder(XMLFile);
            // The constant pass runs first. An InvalidMessageException escaping from it jumps to
            // the catch below, so the feed pass is skipped.
            runTestWithConstants(decoder);
            runTestWithSampleDataFeed(decoder);
        } catch (MessageFormatException ex) {
            ex.printStackTrace();
        } catch (InvalidMessageException ex) {
            ex.printStackTrace();
        }
    }

    private static void runTestWithSampleDataFeed(FixedLengthStringMessageDecoder decoder) throws InvalidMessageException {
        // Try-with-resources closes the reader both on normal exit and when an
        // InvalidMessageException leaves the method.
        try (BufferedReader testFeed = new BufferedReader(new FileReader(TEST_FEED_FILE))) {
            boolean readFile = true;
            while (readFile) {
                // The loop ends the first time ready() reports that no characters can be read
                // without blocking. For a plain file, that is normally the end of the data.
                if (testFeed.ready()) {
                    // Because ready() was true, at least one character is buffered, so readLine
                    // returns a line rather than null.
                    String message = testFeed.readLine();
                    // Read entire message
                    if (message.startsWith(MESSAGE_ID_VERSION)) {
                        // The whole line is passed both as the header source and as the message,
                        // so header and records are expected on one line.
                        HeaderVO headerBean = decoder.readHeader(message);
                        decoder.validateHeader(headerBean);
                        System.out.println("============= Message Header =============");
                        System.out.println(headerBean);
                        System.out.println("------------ Message Content ------------");
                        MessageVO messageBean = decoder.readMessage(message);
                        // A validation failure is not caught in this method. It ends the pass and
                        // leaves any remaining lines unread.
                        decoder.validateMessage(messageBean);
                        System.out.println(messageBean);
                    }
                } else readFile = false;
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; the
            // reverse order does not compile.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void runTestWithConstants(FixedLengthStringMessageDecoder decoder) throws InvalidMessageException {
        // Parse header message using XML descriptor
        HeaderVO header = decoder.readHeader(HEADER + TAGA);
        try {
            // A header validation failure is only printed here, so the field values below are
            // still shown.
            decoder.validateHeader(header);
        } catch (InvalidMessageException e) {
            e.printStackTrace();
        }
        // Print read data
        System.out.println("msgId = " + header.getFieldValue("msgid"));
        System.out.println("version = " + header.getFieldValue("version"));
        System.out.println("receiver = " + header.getFieldValue("receiver"));
        System.out.println("ExtractTime = " + header.getFieldValue("ExtractTime"));
        System.out.println("PrevExtractTime = " + header.getFieldValue("PrevExtractTime"));
        System.out.println("MessageNumber = " + header.getFieldValue("MessageNumber"));
        System.out.println("EndMarker = " + header.getFieldValue("EndMarker"));
        System.out.println("NumberOfRecords = " + header.getFieldValue("NumberOfRecords"));
        // Parse message
        MessageVO messageVO = decoder.readMessage(HEADER + TAGA);
        // Unlike the header check, a message validation failure is not caught here. It propagates
        // to main, which skips every later case and the feed pass.
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        // The same variable is reassigned to each new decode result, so only the current message
        // is kept.
        messageVO = decoder.readMessage(HEADER + TAGB);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        messageVO = decoder.readMessage(HEADER + TAGC);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        messageVO = decoder.readMessage(HEADER + TAGD);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        messageVO = decoder.readMessage(HEADER + TAGE);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        // Each X record is tried once after TAGA, to check that it decodes as a record following a
        // leading TAGA.
        messageVO = decoder.readMessage(HEADER + TAGA + TAGX1);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        messageVO = decoder.readMessage(HEADER + TAGA + TAGX2);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        messageVO = decoder.readMessage(HEADER + TAGA + TAGX3);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);

        // Mixes every record type, repeating TAGX1 and TAGC, to check decoding of a long sequence
        // where record types recur in varied order.
        messageVO = decoder.readMessage(HEADER + TAGC + TAGX1 + TAGX2 + TAGA + TAGX1 + TAGC + TAGB + TAGD + TAGE + TAGX3);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
        // The last case starts the records with X records, with no TAGA or TAGC before them.
        messageVO = decoder.readMessage(HEADER + TAGX1 + TAGX2);
        decoder.validateMessage(messageVO);
        System.out.println(messageVO);
    }
}
