/*
 * Holds one decoded tag's name, nesting level, tag number and parent header on top of the
 * inherited header data. toString puts these values in front of the inherited text, and equals
 * compares the same four values.
 */
package com.torrenix.util.messaging.decoder.vo;

/**
 * Tag value object.
 * 
 */
public class TagVO extends HeaderVO {
	private String name;
	private int level;
	private int tagNo;
	private HeaderVO parentHeader;
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getTagNo() {
		return tagNo;
	}
	
	public void setTagNo(int tagNo) {
		this.tagNo = tagNo;
	}
	
	public HeaderVO getParentHeader() {
		return parentHeader;
	}
	
	public void setParentHeader(HeaderVO parentHeader) {
		this.parentHeader = parentHeader;
	}
	
	/**
	 * For name Order, tagNo 3 and level 1 this begins "TAG Name=Order - TagNo=3 - Level=1: ",
	 * followed by the header's own text.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("TAG Name=");
		buf.append(name);
		buf.append(" - TagNo=");
		buf.append(tagNo);
		buf.append(" - Level=");
		buf.append(level);
		buf.append(": ");
		buf.append(super.toString());
		
		return buf.toString();
	}
	
	/**
	 * Inherited header state is not compared. A null name or null parentHeader on this object
	 * skips that check, so it matches any value on the other tag.
	 */
	public boolean equals(Object obj) {
		if (obj == null || ! (obj instanceof TagVO)) {
			return false;
		}
		
		TagVO tagVO = (TagVO) obj;
		
		if (name != null && ! name.equals(tagVO.getName())) {
			return false;
		}
		if (level != tagVO.getLevel()) {
			return false;
		}
		if (tagNo != tagVO.getTagNo()) {
			return false;
		}
		if (parentHeader != null && ! parentHeader.equals(tagVO.getParentHeader())) {
			return false;	
		}
		
		return true;
	}
}
