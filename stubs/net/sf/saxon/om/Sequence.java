// Stand-in.
package net.sf.saxon.om;

public interface Sequence<T> {
    Item head();

    SequenceIterator iterate();

    GroundedValue materialize();
}
