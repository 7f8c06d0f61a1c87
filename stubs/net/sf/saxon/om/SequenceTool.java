// Stand-in: a sequence read from an iterator when first read.
package net.sf.saxon.om;

import java.util.ArrayList;
import java.util.List;

public class SequenceTool {
    public static GroundedValue toLazySequence(SequenceIterator source) {
        return new GroundedValue() {
            private List<Item> items;

            public Item head() {
                return iterate().next();
            }

            // Caches the items on first read, so the sequence can be read again; Saxon's lazy
            // sequence reads only once.
            public SequenceIterator iterate() {
                if (items == null) {
                    items = new ArrayList<>();
                    for (Item item; (item = source.next()) != null; ) {
                        items.add(item);
                    }
                }
                return SequenceIterator.of(items.iterator());
            }

            public GroundedValue materialize() {
                iterate();
                return this;
            }
        };
    }
}
