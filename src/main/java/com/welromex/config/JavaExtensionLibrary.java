/*
 * Maps a function name whose namespace URI is "java:" plus a class name, optionally followed by
 * "?void=this", to a public instance method of that class found by reflection. getFunctionItem
 * picks the method by local name and arity, with the first XPath argument as the object to call it
 * on. It returns a function item whose callable converts the remaining arguments with convert,
 * invokes the method and turns its result back into an XPath value.
 */
package com.welromex.config;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import net.sf.saxon.expr.Callable;
import net.sf.saxon.expr.StaticContext;
import net.sf.saxon.functions.CallableFunction;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.ZeroOrOne;
import net.sf.saxon.trans.SymbolicName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.AnyFunctionType;
import net.sf.saxon.value.ExternalObject;
import net.sf.saxon.value.Int64Value;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.StringValue;

/**
 * Binds function names in the namespace "java:CLASS" or "java:CLASS?void=this" to the public
 * instance methods of CLASS; the first argument is the object whose method is called.
 */

public class JavaExtensionLibrary {

    public JavaExtensionLibrary(ProfessionalConfiguration config) {
    }

    /**
     * Get a function item for the method of the local name whose parameter count is one less than the arity.
     */
    public Function getFunctionItem(SymbolicName.F name, StaticContext env) throws XPathException {
        String local = name.getComponentName().getLocalPart();
        String uri = name.getComponentName().getURI();
        // "java:java.util.ArrayList?void=this" leaves "java.util.ArrayList". A URI that does not
        // start with java: is left whole and then tried as a class name.
        String className = uri.replaceFirst("^java:([^?]*).*$", "$1");
        boolean voidIsThis = uri.endsWith("?void=this");
        Class<?> javaClass;
        try {
            javaClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new XPathException("Cannot find Java class " + className, e);
        }
        // Arity counts the target object, so a two-argument call looks for one-parameter methods,
        // and an arity of 0 matches nothing. Where overloads share that count, the first one that
        // getMethods() lists is taken.
        Method method = Arrays.stream(javaClass.getMethods())
                .filter(m -> m.getName().equals(local) && m.getParameterCount() == name.getArity() - 1
                        && !Modifier.isStatic(m.getModifiers()) && !m.isBridge())
                .findFirst()
                .orElseThrow(() -> new XPathException("Cannot find method " + local + " of arity " + name.getArity() + " in " + className));
        Class<?>[] types = method.getParameterTypes();
        Callable callable = (context, args) -> {
            Item target = args[0].head();
            Object[] params = new Object[types.length];
            Object result;
            try {
                for (int i = 0; i < params.length; i++) {
                    params[i] = convert(args[i + 1].head(), types[i]);
                }
                result = method.invoke(((ExternalObject<?>) target).getObject(), params);
            } catch (ReflectiveOperationException e) {
                throw new XPathException("Call of " + method + " failed: " + e, e);
            }
            // With ?void=this, a void method gives back its target item instead of an empty
            // result. Integer and Long results become xs:integer, and other non-string results
            // stay wrapped Java objects.
            if (voidIsThis && method.getReturnType() == void.class) {
                return target;
            } else if (result == null) {
                return ZeroOrOne.empty();
            } else if (result instanceof String) {
                return new StringValue((String) result);
            } else if (result instanceof Integer || result instanceof Long) {
                return Int64Value.makeIntegerValue(((Number) result).longValue());
            } else {
                return new ObjectValue<>(result);
            }
        };
        return new CallableFunction(name.getArity(), callable, AnyFunctionType.getInstance());
    }

    /**
     * An external object gives its object; an atomic value its string, or the type's valueOf(String).
     */
    private static Object convert(Item arg, Class<?> type) throws ReflectiveOperationException {
        if (arg instanceof ExternalObject) {
            return ((ExternalObject<?>) arg).getObject();
        }
        String value = arg.getStringValue();
        // MethodType.wrap() boxes primitives, so for an int parameter the string "3" is passed as
        // Integer.valueOf("3"). String and Object parameters take the string as it is, and a type
        // without valueOf(String), such as char, fails with NoSuchMethodException.
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        return boxed.isInstance(value) ? value : boxed.getMethod("valueOf", String.class).invoke(null, value);
    }
}
