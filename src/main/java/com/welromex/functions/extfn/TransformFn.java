/*
 * Runs a compiled stylesheet, held in an external object, over a source node and returns the root
 * of the tree that the transformation builds. Parameters come from nodes, named after the node and
 * valued by its atomized content, or from maps keyed by string or QName. All of them go into one
 * GlobalParameterSet. That set must be complete before the controller is initialized, and
 * initialization must come before applyTemplates. The result tree is built by a builder taken from
 * the calling controller, not from the stylesheet's own controller.
 */
package com.welromex.functions.extfn;

import javax.xml.transform.TransformerException;

import net.sf.saxon.PreparedStylesheet;
import net.sf.saxon.event.Builder;
import net.sf.saxon.event.TreeReceiver;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.expr.instruct.GlobalParameterSet;
import net.sf.saxon.functions.SystemFunction;
import net.sf.saxon.ma.map.KeyValuePair;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.AtomicSequence;
import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NameOfNode;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.NodeName;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.trans.XsltController;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.tiny.Statistics;
import net.sf.saxon.tree.tiny.TinyBuilder;
import net.sf.saxon.type.Type;
import net.sf.saxon.value.AtomicValue;
import net.sf.saxon.value.ExternalObject;
import net.sf.saxon.value.QNameValue;
import net.sf.saxon.value.StringValue;

/**
 * A function that executes a compiled stylesheet supplied as an external object, returning the root of the result tree
 */

public class TransformFn extends SystemFunction {

    /**
     * Evaluate the expression
     *  @param context   the XPath dynamic evaluation context
     * @param arguments the raw values of the arguments to the function
     */
    @Override
    public NodeInfo call(XPathContext context, Sequence[] arguments) throws XPathException {
        // A TransformerException from setting up or running the transformation is rethrown as an
        // XPathException.
        try {
            ExternalObject<PreparedStylesheet> templatesObject = (ExternalObject<PreparedStylesheet>) arguments[0].head();
            // An empty stylesheet argument or an empty source argument returns null, so no
            // transformation runs.
            if (templatesObject == null) {
                return null;
            }
            PreparedStylesheet pss = templatesObject.getObject();

            NodeInfo source = (NodeInfo) arguments[1].head();
            if (source == null) {
                return null;
            }

            XsltController transformer = pss.newController();

            GlobalParameterSet params = new GlobalParameterSet();
            // Parameters are read only when a third argument is supplied. It may mix nodes and
            // maps in any order.
            if (arguments.length == 3) {
                SequenceIterator iter = arguments[2].iterate();
                Item param;
                while ((param = iter.next()) != null) {
                    if (!(param instanceof NodeInfo)) {
                        // Maps are accepted alongside nodes, and each map entry becomes one
                        // parameter.
                        if (!(param instanceof MapItem)) {
                            throw new XPathException("Parameters passed to saxon:transform() must be nodes");
                        }
                        for (KeyValuePair pair : ((MapItem)param).keyValuePairs()) {
                            AtomicValue key = pair.key;
                            GroundedValue val = pair.value.materialize();
                            // A string key becomes a name with no namespace, so map {'n': 5} sets
                            // $n to 5. Keys that are neither strings nor QNames are skipped
                            // without error.
                            if (key instanceof StringValue) {
                                params.put(new StructuredQName("", "", key.getStringValue()), val);
                            } else if (key instanceof QNameValue) {
                                params.put(((QNameValue) key).getStructuredQName(), val);
                            }
                        }
                    } else {
                        switch (((NodeInfo) param).getNodeKind()) {
                            case Type.ELEMENT:
                            case Type.ATTRIBUTE:
                                setTransformerParameter(param, params, source);
                                break;
                            // A document node contributes each child element as a separate
                            // parameter. Its other children are ignored.
                            case Type.DOCUMENT:
                                AxisIterator kids = ((NodeInfo) param).iterateAxis(AxisInfo.CHILD, NodeKindTest.ELEMENT);
                                Item kid;
                                while ((kid = kids.next()) != null) {
                                    setTransformerParameter(kid, params, source);
                                }
                                break;
                            default:
                                throw new XPathException("Parameters passed to saxon:transform() must be element, attribute, or document nodes");

                        }
                    }
                }
            }
            // The result tree is built with the calling controller's tree builder, so the returned
            // node belongs to the caller's tree model.
            Builder builder = context.getController().makeBuilder();
            if (builder instanceof TinyBuilder) {
                ((TinyBuilder) builder).setStatistics(Statistics.RESULT_TREE_STATISTICS);
            }

            // This applies function conversion rules to the supplied parameter values, so an
            // atomized node value can be converted to the type that the stylesheet declares for
            // that parameter.
            transformer.setApplyFunctionConversionRulesToExternalVariables(true);
            // Initialization binds the collected parameters, so every parameter must be added
            // before this call.
            transformer.initializeController(params);

            // The source node is the initial match selection, and the output events stream into
            // the builder. getCurrentRoot then returns the root that was built.
            transformer.applyTemplates(source, new TreeReceiver(builder));
            return builder.getCurrentRoot();
        } catch (TransformerException e) {
            throw XPathException.makeXPathException(e);
        }
    }



    /**
     * The parameter name is the node's own name, and its value is the atomized node. An attribute
     * size="3" therefore sets $size to its typed or untyped value.
     */
    private static void setTransformerParameter(Item param, GlobalParameterSet params, NodeInfo source) throws XPathException {
        NodeName name = NameOfNode.makeName((NodeInfo) param);
        AtomicSequence val = param.atomize();
        params.put(name.getStructuredQName(), val);
    }


}
