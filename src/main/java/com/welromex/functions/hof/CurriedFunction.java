package com.welromex.functions.hof;

import java.util.Arrays;
import java.util.Objects;

import net.sf.saxon.functions.CallableFunction;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.type.AnyFunctionType;

/**
 * A function item made by binding some arguments of another function. The null slots of the bound
 * arguments are the arguments still to be supplied, in order.
 */

public class CurriedFunction extends CallableFunction {

    public CurriedFunction(Function target, Sequence[] boundArgs) {
        super((int) Arrays.stream(boundArgs).filter(Objects::isNull).count(), (context, args) -> {
            Sequence[] allArgs = boundArgs.clone();
            for (int i = 0, next = 0; i < allArgs.length; i++) {
                if (allArgs[i] == null) {
                    allArgs[i] = args[next++];
                }
            }
            return target.call(context, allArgs);
        }, AnyFunctionType.getInstance());
    }
}
