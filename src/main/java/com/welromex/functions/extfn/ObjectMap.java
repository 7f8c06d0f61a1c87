package com.welromex.functions.extfn;

import com.welromex.config.JavaExtensionLibrary;
import com.welromex.config.ProfessionalConfiguration;
import com.welromex.functions.hof.CurriedFunction;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.sf.saxon.Configuration;
import net.sf.saxon.expr.Callable;
import net.sf.saxon.expr.StaticContext;
import net.sf.saxon.expr.StaticProperty;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.CallableFunction;
import net.sf.saxon.functions.SystemFunction;
import net.sf.saxon.lib.Feature;
import net.sf.saxon.ma.map.HashTrieMap;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.Function;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.sxpath.IndependentContext;
import net.sf.saxon.trans.SymbolicName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.AnyFunctionType;
import net.sf.saxon.type.FunctionItemType;
import net.sf.saxon.type.SpecificFunctionType;
import net.sf.saxon.value.ObjectValue;
import net.sf.saxon.value.SequenceType;
import net.sf.saxon.value.StringValue;

/**
 * This class supplies the implementation of a function that, given an external object, supplies
 * as a map the methods available within the object.
 */

public class ObjectMap extends SystemFunction {

    /**
     * Evaluate the expression
     *
     * @param context   the dynamic evaluation context
     * @param arguments the values of the arguments, supplied as Sequences
     * @return the result of the evaluation, in the form of a map
     */

    @Override
    public MapItem call(XPathContext context, Sequence[] arguments) throws XPathException {
        ObjectValue<?> value = (ObjectValue<?>) arguments[0].head();
        return toMap(context.getConfiguration(), value, null);
    }

    /**
     * Builds a map from method names to function items that call the method on the wrapped object.
     * Each entry is curried with the object as its first argument, so a method foo(int, String)
     * has arity 3 as a function item and takes 2 arguments through the map. The map is empty
     * unless the licence check passes and external functions are allowed.
     */
    public static HashTrieMap toMap(Configuration config, ObjectValue value, String required) {
        Object obj = value.getObject();
        HashTrieMap mapView = new HashTrieMap();
        if (config.isLicensedFeature(8) &&
                config.getBooleanProperty(Feature.ALLOW_EXTERNAL_FUNCTIONS)) {
            Map<String, Function> methodMap = makeMethodMap(config, obj.getClass(), required);
            for (String key : methodMap.keySet()) {
                Function method = methodMap.get(key);
                // The array is sized to the full arity, and only slot 0 is filled; the other slots
                // stay null.
                Sequence[] boundArgs = new Sequence[method.getArity()];
                boundArgs[0] = value;
                CurriedFunction fn = new CurriedFunction(method, boundArgs);
                mapView.initialPut(new StringValue(key), fn);
            }
            // The key "this" cannot clash with a method key, since it is a Java keyword and never
            // a method name. Its zero-arity function returns the object itself.
            Callable returnThis = (context, args) -> value;
            mapView.initialPut(new StringValue("this"),
                               new CallableFunction(0, returnThis, AnyFunctionType.getInstance()));
            return mapView;
        } else {
            return mapView;
        }
    }

    /**
     * Construct a Map that is a view of the methods of an extension object (constructed using the Java binding extension)
     * @param config Saxon Configuration
     * @param javaClass the Java class of the extension object
     * @param required if not null, the method will only be included in the output if the name matches
     * @return a Map, whose keys are the names of the methods of the class (both plain and suffixed with the arity);
     * the values contain function items for the methods.
     */

    public static Map<String, Function> makeMethodMap(Configuration config, Class javaClass, String required) {
        HashMap<String, Function> methodMap = new HashMap<String, Function>();
        Set<String> methodsFound = new HashSet<>();
        Map<String, Method> retainedMethods = new HashMap<>();
        Method[] methods = javaClass.getMethods();
        for (Method theMethod : methods) {
            // getMethods includes inherited public methods. Synthetic bridge methods are skipped
            // so that a covariant override does not appear as a second method with the same name
            // and arity.
            if (Modifier.isPublic(theMethod.getModifiers()) &&
                    !Modifier.isStatic(theMethod.getModifiers()) &&
                    !theMethod.isSynthetic()) {

                // Each method is offered under its plain name and under name_arity. A key seen a
                // second time is removed and, because it stays in methodsFound, never re-added.
                // For foo() and foo(int), "foo" is dropped while "foo_0" and "foo_1" remain; two
                // overloads of equal arity lose both keys.
                for (String name : new String[]{theMethod.getName(), theMethod.getName() + '_' + theMethod.getParameterCount()}) {
                    if (required == null || required.equals(name)) {
                        if (methodsFound.contains(name)) {
                            retainedMethods.remove(name);
                        } else {
                            methodsFound.add(name);
                            retainedMethods.put(name, theMethod);
                        }
                    }
                }

            }
        }

        // config must be a ProfessionalConfiguration, otherwise this cast throws
        // ClassCastException.
        JavaExtensionLibrary lib = new JavaExtensionLibrary((ProfessionalConfiguration)config);
        StaticContext env = new IndependentContext(config);

        for (Map.Entry<String, Method> entry : retainedMethods.entrySet()) {
            methodMap.put(entry.getKey(), makeFunction(lib, env, javaClass, entry.getValue()));
        }
        return methodMap;
    }

    private static Function makeFunction(JavaExtensionLibrary library, StaticContext env, Class javaClass, Method theMethod) {
        try {
            StructuredQName functionName = new StructuredQName("java", "java:" + javaClass.getName() + "?void=this", theMethod.getName());
            // The target object is the extra first argument, so a method with 2 parameters is
            // looked up at arity 3.
            int arity = 1 + theMethod.getParameterCount();
            SymbolicName.F sName = new SymbolicName.F(functionName, arity);
            return library.getFunctionItem(sName, env);
        } catch (XPathException e) {
            // should never happen
            throw new AssertionError(e);
        }
    }

    private static SequenceType getFieldType(Map<String, Function> methodMap, String field) {
        Function fn = methodMap.get(field);
        if (fn == null) {
            return null;
        }
        FunctionItemType base = fn.getFunctionItemType();
        SequenceType resultType = base.getResultType();
        SequenceType[] baseArgTypes = base.getArgumentTypes();
        SequenceType[] curriedArgTypes = Arrays.copyOfRange(baseArgTypes, 1, baseArgTypes.length);
        FunctionItemType curried = new SpecificFunctionType(curriedArgTypes, resultType);
        return SequenceType.makeSequenceType(curried, StaticProperty.EXACTLY_ONE);
    }
}
