// Stand-in.
package net.sf.saxon.value;

public class StringValue extends AtomicValue {
    public StringValue(String value) {
        super(value);
    }
}
