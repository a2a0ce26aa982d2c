package com.torrenix.util.messaging.factory;

import com.torrenix.util.messaging.decoder.DelimitedMessageDecoder;
import com.torrenix.util.messaging.decoder.FixedLengthStringMessageDecoder;
import com.torrenix.util.messaging.decoder.MessageDecoder;
import com.torrenix.util.messaging.format.MessageFormat;
import com.torrenix.util.messaging.format.MessageFormatException;
import com.torrenix.util.messaging.format.MessageFormatXMLReader;

import java.util.Hashtable;

/**
 * Message decoder factory gives you a file based thread safe cache 
 * of MessageDecoders.  Each MessageDecoder is created from a 
 * message format definition.
 * 
 */
public class MessageDecoderFactory {
	/**
	 * Keyed by the exact file path string, so two different path strings for the same file each
	 * parse and cache their own decoder.
	 */
	private static final Hashtable messageDecoders = new Hashtable();

	/**
	 * Contructor - the class should not be instantiated.
	 * 
	 */
	private MessageDecoderFactory() {
		super();
	}

	
	/**
	 * Gets a message decoder based on a file.  
	 */
	public static synchronized MessageDecoder getMessageDecoder(String xmlFormatFile) throws MessageFormatException {	
		// Synchronized so each path is parsed at most once; a failed parse throws before the put,
		// so the next call tries again.
		MessageDecoder decoder = (MessageDecoder) messageDecoders.get(xmlFormatFile);

		if (decoder == null) {
			MessageFormat messageFormat = MessageFormatXMLReader.getMessageFormat(xmlFormatFile);
		
			// No delimiter attribute means the fields sit at fixed offsets.
			if (messageFormat.getDelimiter() == null) {
				decoder = new FixedLengthStringMessageDecoder(messageFormat);
			} else {
				decoder = new DelimitedMessageDecoder(messageFormat);
			}
			
			messageDecoders.put(xmlFormatFile, decoder);		
		}
		
		return decoder;
	}
}
