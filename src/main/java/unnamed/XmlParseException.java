/*
 * A SAXException subclass with constructors for a message alone or a message with a wrapped cause.
 */
package unnamed;

import org.xml.sax.SAXException;

public final class XmlParseException extends SAXException  {
  public XmlParseException(String message, Exception cause) {
    super(message, cause);
  }

  public XmlParseException(String message) {
    super(message);
  }
}
