// Stand-in.
package net.sf.saxon.om;

public interface NodeName {
    StructuredQName getStructuredQName();
}
