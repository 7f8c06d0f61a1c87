// Stand-in.
package net.sf.saxon.expr.instruct;

import java.util.HashMap;

import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;

public class GlobalParameterSet extends HashMap<StructuredQName, Sequence<?>> {
}
