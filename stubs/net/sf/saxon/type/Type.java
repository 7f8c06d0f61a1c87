// Stand-in: node kinds, numbered as in org.w3c.dom.Node.
package net.sf.saxon.type;

import org.w3c.dom.Node;

public class Type {
    public static final int ELEMENT = Node.ELEMENT_NODE;
    public static final int ATTRIBUTE = Node.ATTRIBUTE_NODE;
    public static final int DOCUMENT = Node.DOCUMENT_NODE;
}
