// Stand-in.
package net.sf.saxon.functions;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.trans.XPathException;

public abstract class SystemFunction {
    public abstract Sequence call(XPathContext context, Sequence[] arguments) throws XPathException;
}
