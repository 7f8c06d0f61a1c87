// Stand-in.
package net.sf.saxon.trans;

import javax.xml.transform.TransformerException;

public class XPathException extends TransformerException {
    public XPathException(String message) {
        super(message);
    }

    public XPathException(String message, Throwable cause) {
        super(message, cause);
    }

    public static XPathException makeXPathException(TransformerException e) {
        return e instanceof XPathException ? (XPathException) e : new XPathException(e.getMessage(), e);
    }
}
