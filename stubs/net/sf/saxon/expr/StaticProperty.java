// Stand-in.
package net.sf.saxon.expr;

public class StaticProperty {
    public static final int EXACTLY_ONE = 1;
}
