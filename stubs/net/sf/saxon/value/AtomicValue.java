// Stand-in: equal when of one type and value.
package net.sf.saxon.value;

import net.sf.saxon.om.AtomicSequence;
import net.sf.saxon.om.Item;

public abstract class AtomicValue implements Item, AtomicSequence {
    final Object value;

    AtomicValue(Object value) {
        this.value = value;
    }

    @Override
    public String getStringValue() {
        return value.toString();
    }

    /**
     * Different classes are never equal here, whereas Saxon compares numerics across types.
     */
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((AtomicValue) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
