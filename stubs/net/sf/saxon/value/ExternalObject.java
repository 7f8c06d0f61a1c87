// Stand-in.
package net.sf.saxon.value;

public interface ExternalObject<T> {
    T getObject();
}
