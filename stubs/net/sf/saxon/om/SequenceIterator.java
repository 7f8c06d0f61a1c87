// Stand-in: next() is null at the end.
package net.sf.saxon.om;

import java.util.Iterator;

public interface SequenceIterator {
    Item next();

    static SequenceIterator of(Iterator<? extends Item> items) {
        return () -> items.hasNext() ? items.next() : null;
    }
}
