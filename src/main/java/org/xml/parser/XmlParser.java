/*
 * Parser contract: resolves entities and processes text within a ParseContext.
 */
package org.xml.parser;

public interface XmlParser {
	Object resolveEntity(String str, ParseContext source);

	void process(String str, ParseContext source) throws ParseException;
}
