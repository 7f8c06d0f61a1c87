package com.welromex.xsltextn.pedigree;

import net.sf.saxon.ma.map.KeyValuePair;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.value.AtomicValue;

/**
 * A map with a pedigree. A map or array taken from it by key knows this map as its container.
 */

public class PedigreeMapItem implements MapItem, PedigreeValue {

    private final MapItem base;
    private final Pedigree pedigree;

    public PedigreeMapItem(MapItem base) {
        this(base, Pedigree.ROOT);
    }

    PedigreeMapItem(MapItem base, Pedigree pedigree) {
        this.base = base;
        this.pedigree = pedigree;
    }

    @Override
    public Pedigree getPedigree() {
        return pedigree;
    }

    @Override
    public GroundedValue get(AtomicValue key) {
        return new Pedigree(this, -1, key).wrap(base.get(key));
    }

    @Override
    public Iterable<KeyValuePair> keyValuePairs() {
        return base.keyValuePairs();
    }
}
