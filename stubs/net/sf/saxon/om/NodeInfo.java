// Stand-in: a JDK DOM node.
package net.sf.saxon.om;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.type.Type;

public class NodeInfo implements Item {
    private final Node node;

    public NodeInfo(Node node) {
        this.node = node;
    }

    public Node getUnderlyingNode() {
        return node;
    }

    public int getNodeKind() {
        // A DOM fragment reports as a document.
        return node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE ? Type.DOCUMENT : node.getNodeType();
    }

    /**
     * The axis argument is ignored and the children are always walked, unlike Saxon.
     */
    public AxisIterator iterateAxis(int axis, NodeKindTest test) {
        NodeList kids = node.getChildNodes();
        int[] next = {0};
        return () -> {
            while (next[0] < kids.getLength()) {
                NodeInfo kid = new NodeInfo(kids.item(next[0]++));
                if (test.matches(kid)) {
                    return kid;
                }
            }
            return null;
        };
    }

    @Override
    public String getStringValue() {
        return node instanceof Document ? ((Document) node).getDocumentElement().getTextContent() : node.getTextContent();
    }
}
