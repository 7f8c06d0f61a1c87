// Stand-in.
package net.sf.saxon.functions;

import net.sf.saxon.expr.Callable;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.FunctionItemType;

public class CallableFunction implements Function {
    private final int arity;
    private final Callable callable;
    private final FunctionItemType type;

    public CallableFunction(int arity, Callable callable, FunctionItemType type) {
        this.arity = arity;
        this.callable = callable;
        this.type = type;
    }

    public int getArity() {
        return arity;
    }

    public FunctionItemType getFunctionItemType() {
        return type;
    }

    public Sequence call(XPathContext context, Sequence[] args) throws XPathException {
        return callable.call(context, args);
    }
}
