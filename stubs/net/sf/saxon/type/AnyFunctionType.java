// Stand-in: argument and result types not known.
package net.sf.saxon.type;

public class AnyFunctionType extends SpecificFunctionType {
    private static final AnyFunctionType INSTANCE = new AnyFunctionType();

    private AnyFunctionType() {
        super(null, null);
    }

    public static AnyFunctionType getInstance() {
        return INSTANCE;
    }
}
