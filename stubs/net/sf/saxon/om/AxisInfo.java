// Stand-in.
package net.sf.saxon.om;

public class AxisInfo {
    public static final int CHILD = 3;
}
