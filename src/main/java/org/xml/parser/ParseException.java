package org.xml.parser;

/**
 * ParseException is the exception class to be used by <code>XmlParser</code>.
 */

public final class ParseException extends Exception {
	private final int errorCode;

	public ParseException() {
		this(null);
	}

	public ParseException(String message) {
		super(message);

		// Every constructor ends here, so errorCode is always -1.
		errorCode=-1;
	}

	public ParseException(String message, byte unused) {
		this(message);
	}
}
