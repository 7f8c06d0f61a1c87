// Stand-in.
package net.sf.saxon.om;

public interface AtomicSequence extends GroundedValue {
}
