/*
 * Adds a tag's name, nesting level and child tag map to the inherited field list and total length.
 * MessageFormatXMLReader first fills the child map with name placeholders and later replaces them
 * with the children's TagFormat objects. Tags are identified by name alone.
 */
package com.torrenix.util.messaging.format;

import java.util.Iterator;
import java.util.Map;

/**
 * Format of a tag: its fields, name, level and child tags.
 * 
 */
public class TagFormat extends HeaderFormat {
	private Map childTags;
	private String name;
	private int level;

	public TagFormat() {
		super();
	}
	  
	public Map getChildTags() {
		return childTags;
	}
	public void setChildTags(Map childTags) {
		this.childTags = childTags;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * Only the name is compared, matching hashCode, so two formats with the same name are equal
	 * even if their levels or fields differ.
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		
		if (!(o instanceof TagFormat)) {
			return false;
		}
		
		TagFormat otherTag = (TagFormat) o;
		
		return otherTag.name.equals(name);
	}
	  
	public int hashCode() {
	    return name.hashCode();
	}
	  
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("\n\nTag Name= ");
		buf.append(name);
		buf.append(" Level= ");
		buf.append(level);
		buf.append(super.toString());
		
		// The child values must already be TagFormat objects, as they are once the reader's
		// linking pass has run. Each child's text is appended recursively after the parent's.
		Iterator it = childTags.values().iterator();
		while (it.hasNext()) {
			TagFormat childTag = (TagFormat) it.next();
			buf.append(childTag.toString());
		}
		
		return buf.toString();
	}
}
