// Stand-in: an item is a sequence of itself.
package net.sf.saxon.om;

import java.util.List;

import net.sf.saxon.value.StringValue;

public interface Item extends GroundedValue {
    default Item head() {
        return this;
    }

    default SequenceIterator iterate() {
        return SequenceIterator.of(List.of(this).iterator());
    }

    default GroundedValue materialize() {
        return this;
    }

    /**
     * Falls back to toString(), whereas in Saxon each kind of item gives its own string value.
     */
    default String getStringValue() {
        return toString();
    }

    default AtomicSequence atomize() {
        return new StringValue(getStringValue());
    }
}
