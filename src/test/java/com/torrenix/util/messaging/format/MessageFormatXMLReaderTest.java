package com.torrenix.util.messaging.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class MessageFormatXMLReaderTest {
	private static final String DIR = "src/test/resources/";

	@Test
	public void readsHeaderTagsAndFieldPositions() throws Exception {
		MessageFormat format = MessageFormatXMLReader.getMessageFormat(DIR + "fixed.xml");

		assertEquals("FIX001", format.getMsgId());
		assertEquals("1", format.getVersion());
		assertNull(format.getDelimiter());
		assertTrue(format.getValidate());
		assertEquals(4, format.getTagFieldLength());
		assertNotNull(format.getDateFormat("yyyyMMdd"));

		FieldFormat[] header = format.getHeader().getFields();
		assertEquals(11, format.getHeader().getLength());
		assertEquals("When", header[1].getName());
		assertEquals(3, header[1].getPosition());

		TagFormat t1 = format.getTagFormat("T1");
		FieldFormat[] fields = t1.getFields();
		assertEquals(14, t1.getLength());
		assertEquals(1, t1.getLevel());
		assertEquals(11, fields[3].getPosition());
		assertTrue(fields[3].isOptional());
		assertFalse(fields[1].isOptional());
		assertEquals(Arrays.asList(new String[] {"AB", "CD"}), fields[1].getValidValues());
		assertEquals("##-XX", fields[2].getFormat());
		assertSame(format.getTagFormat("T2"), t1.getChildTags().get("T2"));
	}

	@Test
	public void readsDelimitersAndValidateFlag() throws Exception {
		assertEquals("\u0001", MessageFormatXMLReader.getMessageFormat(DIR + "delimited.xml").getDelimiter());
		assertEquals("\t", MessageFormatXMLReader.getMessageFormat("xml/ActualsFeedMsgFormat.xml").getDelimiter());
		assertFalse(MessageFormatXMLReader.getMessageFormat(DIR + "noValidate.xml").getValidate());
	}

	@Test
	public void refusesBadFormats() {
		assertRefused("noMsgId.xml", MessageFormatException.NO_MSG_ID);
		assertRefused("noVersion.xml", MessageFormatException.NO_VERSION);
		assertRefused("undefinedField.xml", MessageFormatException.UNDEFINED_FIELD + "Missing");
		assertRefused("tagLevel.xml", MessageFormatException.TAG_LEVEL_ERROR);
	}

	private void assertRefused(String file, String message) {
		try {
			MessageFormatXMLReader.getMessageFormat(DIR + file);
			fail(file);
		} catch (MessageFormatException ex) {
			assertEquals(message, ex.getMessage());
		}
	}

	@Test
	public void writesFieldNameConstantsAndTagSetters() throws Exception {
		String constants = MessageFormatXMLReader.getFieldNameConstantsFile(DIR + "fixed.xml");
		assertTrue(constants.startsWith("\npublic class FieldNames {"));
		assertTrue(constants.indexOf("\tpublic static final String NOTE = \"Note\";\n"
				+ "\tpublic static final String REF_NO = \"RefNo\";\n") > 0);

		String setters = MessageFormatXMLReader.getTagSetters(DIR + "fixed.xml");
		assertTrue(setters.indexOf("t1Facade.setRefNo(getUpdateValue(tagVO, FieldNames.REF_NO, t1Facade.getRefNo()));") > 0);
		assertTrue(setters.indexOf("t2Facade.setId(getUpdateValue(tagVO, FieldNames.ID, t2Facade.getId()));") > 0);
	}
}
