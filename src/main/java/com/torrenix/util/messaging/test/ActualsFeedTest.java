/*
 * Loads a tab-delimited message layout from an XML descriptor through the decoder factory, then
 * decodes, validates and prints one header and two hard-coded messages. main builds the decoder
 * and passes it to runTestWithConstants, which always reads before it validates, first for the
 * header and then for each message. A format or invalid-message failure is printed as a stack
 * trace and main then returns normally instead of rethrowing.
 */
package com.torrenix.util.messaging.test;

import com.torrenix.util.messaging.decoder.DelimitedMessageDecoder;
import com.torrenix.util.messaging.decoder.InvalidMessageException;
import com.torrenix.util.messaging.decoder.vo.HeaderVO;
import com.torrenix.util.messaging.decoder.vo.MessageVO;
import com.torrenix.util.messaging.factory.MessageDecoderFactory;
import com.torrenix.util.messaging.format.MessageFormatException;

/**
 * <code>ActualsFeedTest</code> tests the functionality of the 
 * ActualsFeed messaging classes. The test for reading a message correctly from the
 * string is done with hardcoded values.
 */

public class ActualsFeedTest{

   /**
    * Descriptor path handed to the factory; the field layout, and so the names the header lookups
    * below must match, come from this file.
    */
   private static final String XMLFile = "xml/ActualsFeedMsgFormat.xml";  

   /**
    * Seven tab-separated header values, the fourth left empty; the trailing tab keeps a delimiter
    * between the header and whatever tag segment is appended.
    */
   private static final String HEADER = "ACTFE001\t000001\t2003-09-30-07.37.19.951093\t\t0001\t002\tE\t"; 
   private static final String TAG001 = "TAG001\tMSL\tcustCode\tbookingOfficeCode\trecContryCd\tdelCountryCd\tBB\tDA\t";  
   /**
    * Final segment, so it has no trailing tab; appended after TAG001 to form a two-tag message.
    */
   private static final String TAG002 = "TAG002\t2004-05\t+0023.4";

   public static void main(String[] args) {
      try {
         System.out.println("Reading Message XML descriptor");  
         // The cast fails with ClassCastException, which is not caught here, if the descriptor
         // yields a different decoder type.
         DelimitedMessageDecoder decoder = (DelimitedMessageDecoder)MessageDecoderFactory.getMessageDecoder(XMLFile);
                  
         runTestWithConstants(decoder);
         
      } catch (MessageFormatException mfe) {
        mfe.printStackTrace();
      } catch (InvalidMessageException ime) {
        ime.printStackTrace();
      }
   }
   
   
   /**Method to hardcode values for the test*/
   private static void runTestWithConstants(DelimitedMessageDecoder decoder) throws InvalidMessageException{
      // The header is read from a full message string (header plus one tag), not from HEADER
      // alone.
      HeaderVO headerVO = decoder.readHeader(HEADER+TAG001);
      decoder.validateHeader(headerVO);
      System.out.println("msgId = "  + headerVO.getFieldValue("msgid"));    
      System.out.println("version = "  + headerVO.getFieldValue("version"));    
      System.out.println("ExtractTime = "  + headerVO.getFieldValue("ExtractTime"));    
      System.out.println("PrevExtractTime = "  + headerVO.getFieldValue("PrevExtractTime"));    
      System.out.println("BatchId = "  + headerVO.getFieldValue("BatchId"));    
      System.out.println("MessageNumber = "  + headerVO.getFieldValue("MessageNumber"));    
      System.out.println("EndMarker = "  + headerVO.getFieldValue("EndMarker"));    
      
      MessageVO msgVO = decoder.readMessage(HEADER+TAG001);
      decoder.validateMessage(msgVO);
      System.out.println(msgVO);
      // Second pass adds a tag segment, so the decoder must handle more than one tag after the
      // same header.
      msgVO = decoder.readMessage(HEADER+TAG001+TAG002);
      decoder.validateMessage(msgVO);
      System.out.println(msgVO);
   
   }

}
