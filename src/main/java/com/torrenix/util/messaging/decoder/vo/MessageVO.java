package com.torrenix.util.messaging.decoder.vo;

import java.util.Iterator;
import java.util.List;

/**
 * Message value object: the header and the tags of a message, 
 * the tags in the order they appear.
 * 
 */
public class MessageVO {
	private HeaderVO header;
	private List tags;
	
	public HeaderVO getHeader() {
		return header;
	}
	
	public void setHeader(HeaderVO header) {
		this.header = header;
	}
	
	public List getTags() {
		return tags;
	}
	
	public void setTags(List tags) {
		this.tags = tags;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("HEADER: ");
		buf.append(header);
		
		if (tags != null) {
			Iterator tagIterator = tags.iterator();
			while (tagIterator.hasNext()) {
				buf.append("\n");
				buf.append(tagIterator.next().toString());
			}
		}
		
		return buf.toString();
	}
}
