// Stand-in: a compiled stylesheet: javax.xml.transform.Templates.
package net.sf.saxon;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import net.sf.saxon.trans.XsltController;

public class PreparedStylesheet {
    private final Templates templates;

    public PreparedStylesheet(Templates templates) {
        this.templates = templates;
    }

    public XsltController newController() throws TransformerConfigurationException {
        return new XsltController(templates.newTransformer());
    }
}
