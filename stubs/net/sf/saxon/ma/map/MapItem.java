// Stand-in.
package net.sf.saxon.ma.map;

import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.om.Item;
import net.sf.saxon.value.AtomicValue;

public interface MapItem extends Item {
    GroundedValue get(AtomicValue key);

    Iterable<KeyValuePair> keyValuePairs();
}
