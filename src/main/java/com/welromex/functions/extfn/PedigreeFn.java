package com.welromex.functions.extfn;

import com.welromex.xsltextn.pedigree.Pedigree;
import com.welromex.xsltextn.pedigree.PedigreeValue;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.SystemFunction;
import net.sf.saxon.ma.map.HashTrieMap;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.ZeroOrOne;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.Int64Value;
import net.sf.saxon.value.StringValue;

public class PedigreeFn extends SystemFunction {

    /**
     * Evaluate the function.
     *
     * @param context   the dynamic XPath evaluation context
     * @param arguments the values of the arguments, supplied as Sequences
     * @return a map containing information about a pedigree, if any is available
     * @throws XPathException
     */
    @Override
    public ZeroOrOne<MapItem> call(XPathContext context, Sequence[] arguments) throws XPathException {
        // Only pedigree-carrying values yield a map; any other item, or an empty argument, gives
        // an empty result.
        Item in = arguments[0].head();
        if (in instanceof PedigreeValue) {
            HashTrieMap result = new HashTrieMap();
            Pedigree pedigree = ((PedigreeValue) in).getPedigree();
            // Each entry is present only when the pedigree records that component.
            if (pedigree.getContainer() != null) {
                result.initialPut(new StringValue("container"), (Item) pedigree.getContainer());
            }
            // -1 marks no index. A stored index is reported one higher, so 0 becomes 1.
            if (pedigree.getIndex() != -1) {
                result.initialPut(new StringValue("index"), Int64Value.makeIntegerValue(pedigree.getIndex() + 1));
            }
            if (pedigree.getKey() != null) {
                result.initialPut(new StringValue("key"), pedigree.getKey());
            }
            return new ZeroOrOne<>(result);
        } else {
            return ZeroOrOne.empty();
        }
    }


}
