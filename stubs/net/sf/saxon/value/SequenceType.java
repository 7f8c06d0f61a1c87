// Stand-in.
package net.sf.saxon.value;

import net.sf.saxon.type.ItemType;

public class SequenceType {
    public static SequenceType makeSequenceType(ItemType itemType, int cardinality) {
        // Ignores both arguments.
        return new SequenceType();
    }
}
