// Stand-in.
package net.sf.saxon.value;

import net.sf.saxon.om.StructuredQName;

public class QNameValue extends AtomicValue {
    public QNameValue(StructuredQName name) {
        super(name);
    }

    public StructuredQName getStructuredQName() {
        return (StructuredQName) value;
    }
}
