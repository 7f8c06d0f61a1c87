// Stand-in: made by the host.
package net.sf.saxon.expr;

import net.sf.saxon.Configuration;
import net.sf.saxon.Controller;
import net.sf.saxon.om.Item;

/**
 * A class with a public constructor here; Saxon's XPathContext is an interface.
 */
public class XPathContext {
    private final Configuration configuration;
    private final Item contextItem;
    private final Controller controller = new Controller();

    public XPathContext(Configuration configuration, Item contextItem) {
        this.configuration = configuration;
        this.contextItem = contextItem;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Item getContextItem() {
        return contextItem;
    }

    public Controller getController() {
        return controller;
    }
}
