// Stand-in.
package net.sf.saxon.om;

import java.util.Objects;

import org.w3c.dom.Node;

public class NameOfNode {
    /**
     * The prefix is dropped here, unlike Saxon's node names.
     */
    public static NodeName makeName(NodeInfo node) {
        Node n = node.getUnderlyingNode();
        StructuredQName name = new StructuredQName("", Objects.toString(n.getNamespaceURI(), ""),
                Objects.toString(n.getLocalName(), n.getNodeName()));
        return () -> name;
    }
}
