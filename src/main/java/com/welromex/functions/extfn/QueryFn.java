/*
 * Runs a compiled XQuery expression, held in an external object, against an optional context item
 * and optional parameters supplied as nodes, and returns the result lazily. The call builds a
 * fresh dynamic query context from the caller's configuration and sets its context item. It then
 * turns each parameter node into a value named after the node before it starts iterating the
 * query.
 */
package com.welromex.functions.extfn;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.SystemFunction;
import net.sf.saxon.om.AtomicSequence;
import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NameOfNode;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.SequenceTool;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.type.Type;
import net.sf.saxon.value.ExternalObject;

/**
 * A function that executes a compiled query supplied as an external object
 */

public class QueryFn extends SystemFunction {

    /**
     * Evaluate the expression
     *
     * @param context   the XPath dynamic evaluation context
     * @param arguments the raw values of the arguments to the function
     * @return the result of the function (a lazy sequence of nodes or atomic values)
     * @throws XPathException if a failure occurs
     */
    @Override
    public Sequence<?> call(XPathContext context, Sequence[] arguments) throws XPathException {
        // An empty first argument returns null rather than raising an error.
        ExternalObject queryExpression = (ExternalObject) arguments[0].head();
        if (queryExpression == null) {
            return null;
        }

        XQueryExpression exp = (XQueryExpression) queryExpression.getObject();
        DynamicQueryContext dqc = new DynamicQueryContext(context.getConfiguration());
        // When a second argument is given but is empty, the query runs with no context item. The
        // caller's context item is inherited only when the second argument is left out altogether.
        if (arguments.length >= 2) {
            Item source = arguments[1].head();
            if (source != null) {
                dqc.setContextItem(source);
            }
        } else {
            Item contextItem = context.getContextItem();
            if (contextItem != null) {
                dqc.setContextItem(contextItem);
            }
        }
        // Each parameter node binds a query variable named after the node to its atomized content.
        // For example, an element <n>5</n> binds $n to the atomized value of that element.
        if (arguments.length == 3) {
            SequenceIterator iter = arguments[2].iterate();
            Item param;
            while ((param = iter.next()) != null) {
                if (!(param instanceof NodeInfo)) {
                    throw new XPathException("Parameters passed to saxon:query() must be nodes");
                }
                AtomicSequence val;
                switch (((NodeInfo) param).getNodeKind()) {
                    case Type.ELEMENT:
                    case Type.ATTRIBUTE:
                        val = param.atomize();
                        dqc.setParameter(NameOfNode.makeName((NodeInfo) param).getStructuredQName(), val);
                        break;
                    // A document node supplies one parameter for each child element. So a document
                    // wrapping <a>1</a><b>2</b> binds both $a and $b, and its non-element children
                    // are ignored.
                    case Type.DOCUMENT:
                        AxisIterator kids =((NodeInfo)param).iterateAxis(AxisInfo.CHILD, NodeKindTest.ELEMENT);
                        while (true) {
                            NodeInfo kid = kids.next();
                            if (kid == null) {
                                break;
                            }
                            val = kid.atomize();
                            dqc.setParameter(NameOfNode.makeName(kid).getStructuredQName(), val);
                        }

                        break;
                    default:
                        throw new XPathException("Parameters passed to saxon:query() must be element, attribute, or document nodes");

                }
            }
        }

        // The query's iterator is wrapped rather than read in full, so items are produced only as
        // the caller consumes the result.
        return SequenceTool.toLazySequence(exp.iterator(dqc));

    }


}
