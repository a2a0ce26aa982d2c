package com.torrenix.util.messaging.decoder.vo;

/**
 * Value object which represents the Error tag.
 * 
 */
public class ErrorTagVO extends TagVO {
	private String errorMsg;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Set all fields from the tag being passed in.
	 * 
	 * @param tagVO
	 */
	public void setTag(TagVO tagVO) {
		// A null tag leaves every field unchanged, and errorMsg is never copied from the source
		// tag.
		if (tagVO != null) {
			setName(tagVO.getName());
			setLevel(tagVO.getLevel());
			setTagNo(tagVO.getTagNo());
			setFields(tagVO.getFields());
			setParentHeader(tagVO.getParentHeader());
		}
	}
}
