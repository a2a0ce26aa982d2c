package com.torrenix.util.messaging.format;

import java.util.Collection;

/**
 * Format of one field: its name, length, type (String, Numeric or Date),
 * format, valid values, and, for a use of the field in a header or tag,
 * its position and whether it is optional.
 * 
 */
public class FieldFormat {
	private String name;
	private int length;
	private String type;
	private String format;
	private Collection validValues;
	private int position;
	private boolean optional;
	
	/**
	 * Constructor: a field definition.
	 */
	public FieldFormat(String name, int length, String type, String format, Collection validValues) {
		super();
		
		this.name = name;
		this.length = length;
		this.type = type;
		this.format = format;
		this.validValues = validValues;
	}
	
	/**
	 * Constructor: one use of a field definition in a header or tag, 
	 * taking its name, length, type and format from the definition.
	 */
	public FieldFormat(FieldFormat definition, int position, Collection validValues, boolean optional) {
		this(definition.getName(), definition.getLength(), definition.getType(), definition.getFormat(), validValues);
		
		this.position = position;
		this.optional = optional;
	}
	
	
	public String getName() {
		return name;
	}
	public int getLength() {
		return length;
	}
	public String getType() {
		return type;
	}
	public String getFormat() {
		return format;
	}
	public Collection getValidValues() {
		return validValues;
	}
	public int getPosition() {
		return position;
	}
	public boolean isOptional() {
		return optional;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("\nField Name= ");
		buf.append(name);
		buf.append(" Position= ");
		buf.append(position);
		buf.append(" Length= ");
		buf.append(length);
		buf.append(" Type= ");
		buf.append(type);
		buf.append(" Format= ");
		buf.append(format);
		buf.append(" Optional= ");
		buf.append(optional);
		buf.append(" Valid Values= ");
		buf.append(validValues);
		
		return buf.toString();
	}
}
