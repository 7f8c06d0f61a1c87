package com.welromex.xsltextn.pedigree;

import net.sf.saxon.ma.arrays.ArrayItem;
import net.sf.saxon.om.GroundedValue;

/**
 * An array with a pedigree. A map or array taken from it by index knows this array as its container.
 */

public class PedigreeArrayItem implements ArrayItem, PedigreeValue {

    private final ArrayItem base;
    private final Pedigree pedigree;

    public PedigreeArrayItem(ArrayItem base) {
        this(base, Pedigree.ROOT);
    }

    PedigreeArrayItem(ArrayItem base, Pedigree pedigree) {
        this.base = base;
        this.pedigree = pedigree;
    }

    @Override
    public Pedigree getPedigree() {
        return pedigree;
    }

    @Override
    public GroundedValue get(int index) {
        return new Pedigree(this, index, null).wrap(base.get(index));
    }
}
