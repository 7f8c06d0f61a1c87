package com.welromex.functions.extfn;

import com.welromex.xsltextn.pedigree.PedigreeArrayItem;
import com.welromex.xsltextn.pedigree.PedigreeMapItem;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.SystemFunction;
import net.sf.saxon.ma.arrays.ArrayItem;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.trans.XPathException;

public class WithPedigree extends SystemFunction {

    /**
     * Evaluate the expression
     *
     * @param context   the dynamic evaluation context
     * @param arguments the values of the arguments, supplied as Sequences
     * @return the supplied map or array wrapped with pedigree information, or the supplied item unchanged
     */

    @Override
    public Item call(XPathContext context, Sequence[] arguments) throws XPathException {
        // Maps and arrays are wrapped to carry pedigree; any other item, or an empty argument, is
        // returned unchanged.
        Item in = arguments[0].head();
        Item out = makeRootWithPedigree(in);
        return out == null ? in : out;
    }

    /**
     * Returns null for anything that is neither a map nor an array, so callers must fall back to
     * the original item.
     */
    public static Item makeRootWithPedigree(Item root) {
        if (root instanceof MapItem) {
            return new PedigreeMapItem((MapItem)root);
        } else if (root instanceof ArrayItem) {
            return new PedigreeArrayItem((ArrayItem)root);
        } else {
            return null;
        }
    }
}
