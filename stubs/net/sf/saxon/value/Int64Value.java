// Stand-in.
package net.sf.saxon.value;

public class Int64Value extends AtomicValue {
    private Int64Value(long value) {
        super(value);
    }

    public static Int64Value makeIntegerValue(long value) {
        return new Int64Value(value);
    }
}
