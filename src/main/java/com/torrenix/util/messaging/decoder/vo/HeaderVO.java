package com.torrenix.util.messaging.decoder.vo;

import java.util.Map;

/**
 * Header value object: the field values of a message header, 
 * keyed by field name. Also the base class of the tag value object.
 * 
 */
public class HeaderVO {
	private Map fields;
	
	public Map getFields() {
		return fields;
	}
	
	public void setFields(Map fields) {
		this.fields = fields;
	}
	
	/**
	 * Returns the value of the field with exactly this name, or null.
	 */
	public String getFieldValue(String fieldName) {
		return (String) fields.get(fieldName);
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("Fields=");
		buf.append(fields);
		
		return buf.toString();
	}
}
