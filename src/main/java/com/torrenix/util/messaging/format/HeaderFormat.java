package com.torrenix.util.messaging.format;

/**
 * Class has a group of field formats which represents a header 
 * and is used as the base class for the tag format.
 * 
 */
public class HeaderFormat {
	private FieldFormat[] fields;
	private int length;
	
	public HeaderFormat() {
		super();
	}
	
	
	public FieldFormat[] getFields() {
		return fields;
	}
	/**
	 * The total length is recomputed from the new fields, e.g. field lengths 3, 5 and 2 give 10;
	 * length stays 0 until this is called.
	 */
	public void setFields(FieldFormat[] fields) {
		this.fields = fields;
		
		length = 0;
		
		for (int idx = 0; idx < fields.length; idx++) {
			FieldFormat fieldFormatBean = fields[idx];

			length += fieldFormatBean.getLength();	
		}
	}
	public int getLength() {
		return length;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		if (fields != null) {
			for (int idx = 0; idx < fields.length; idx++) {
				buf.append(fields[idx].toString());	
			}
		} else {
			buf.append("null");
		}
		
		buf.append("\nlength = ");
		buf.append(length);
		
		return buf.toString();
	}
}
