// Stand-in.
package net.sf.saxon.type;

public interface ItemType {
}
