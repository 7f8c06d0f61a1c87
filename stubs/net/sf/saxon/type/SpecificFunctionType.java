// Stand-in.
package net.sf.saxon.type;

import net.sf.saxon.value.SequenceType;

public class SpecificFunctionType implements FunctionItemType {
    private final SequenceType[] argumentTypes;
    private final SequenceType resultType;

    public SpecificFunctionType(SequenceType[] argumentTypes, SequenceType resultType) {
        this.argumentTypes = argumentTypes;
        this.resultType = resultType;
    }

    public SequenceType getResultType() {
        return resultType;
    }

    public SequenceType[] getArgumentTypes() {
        return argumentTypes;
    }
}
