package org.xml.parser;

/**
 * <code>ParseContext</code> represents the current context of an <code>XmlParser</code>.
 * @see ParseException
 * @see XmlParser
 */
public interface ParseContext {
	// Determines whether or not we have a token that is unparsed
	boolean isUnparsedEntity(String name);

	// Return the namespace for the given prefix.
	String resolveNamespacePrefix(String name);
}
