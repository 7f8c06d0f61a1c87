// Stand-in.
package net.sf.saxon.ma.map;

import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.value.AtomicValue;

public class KeyValuePair {
    public final AtomicValue key;
    public final GroundedValue value;

    public KeyValuePair(AtomicValue key, GroundedValue value) {
        this.key = key;
        this.value = value;
    }
}
