// Stand-in.
package net.sf.saxon.om;

public class ZeroOrOne<T extends Item> implements GroundedValue {
    private final T item;

    public ZeroOrOne(T item) {
        this.item = item;
    }

    /**
     * This makes a new empty value on each call; Saxon returns one shared instance.
     */
    public static <T extends Item> ZeroOrOne<T> empty() {
        return new ZeroOrOne<>(null);
    }

    public Item head() {
        return item;
    }

    public SequenceIterator iterate() {
        return item == null ? () -> null : item.iterate();
    }

    public GroundedValue materialize() {
        return this;
    }
}
