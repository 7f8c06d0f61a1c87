// Stand-in: runs a JDK Transformer; parameters set by name as strings.
package net.sf.saxon.trans;

import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import net.sf.saxon.expr.instruct.GlobalParameterSet;
import net.sf.saxon.om.NodeInfo;

public class XsltController {
    private final Transformer transformer;

    public XsltController(Transformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Empty here, unlike Saxon, which honours the flag.
     */
    public void setApplyFunctionConversionRulesToExternalVariables(boolean apply) {
    }

    public void initializeController(GlobalParameterSet params) {
        // Passes only each value's first item as a string.
        params.forEach((name, value) -> transformer.setParameter(
                new QName(name.getURI(), name.getLocalPart()).toString(), value.head().getStringValue()));
    }

    public void applyTemplates(NodeInfo source, Result result) throws TransformerException {
        transformer.transform(new DOMSource(source.getUnderlyingNode()), result);
    }
}
