// Stand-in: an XPath 1.0 expression run by javax.xml.xpath on the context node.
package net.sf.saxon.query;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NodeList;

import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.trans.XPathException;

public class XQueryExpression {
    private final String expression;

    public XQueryExpression(String expression) {
        this.expression = expression;
    }

    public SequenceIterator iterator(DynamicQueryContext dqc) throws XPathException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setXPathVariableResolver(dqc.parameters::get);
        Object context = dqc.contextItem == null ? null : ((NodeInfo) dqc.contextItem).getUnderlyingNode();
        NodeList nodes;
        try {
            // Runs the text as an XPath 1.0 node-set query through the JDK, unlike Saxon, which
            // compiles full XQuery.
            nodes = (NodeList) xpath.evaluate(expression, context, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new XPathException(e.getMessage(), e);
        }
        int[] next = {0};
        return () -> next[0] < nodes.getLength() ? new NodeInfo(nodes.item(next[0]++)) : null;
    }
}
