// Stand-in.
package net.sf.saxon.om;

import net.sf.saxon.expr.Callable;
import net.sf.saxon.type.FunctionItemType;

public interface Function extends Item, Callable {
    int getArity();

    FunctionItemType getFunctionItemType();
}
