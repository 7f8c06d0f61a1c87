// Stand-in.
package net.sf.saxon.om;

public interface GroundedValue extends Sequence<Item> {
}
