// Stand-in.
package net.sf.saxon.sxpath;

import net.sf.saxon.Configuration;
import net.sf.saxon.expr.StaticContext;

public class IndependentContext implements StaticContext {
    /**
     * Ignores the configuration.
     */
    public IndependentContext(Configuration configuration) {
    }
}
