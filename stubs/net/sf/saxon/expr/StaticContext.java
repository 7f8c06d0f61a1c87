// Stand-in.
package net.sf.saxon.expr;

/**
 * Declares none of the methods that Saxon's StaticContext has.
 */
public interface StaticContext {
}
