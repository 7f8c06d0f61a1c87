package com.welromex.xsltextn.pedigree;

import net.sf.saxon.ma.arrays.ArrayItem;
import net.sf.saxon.ma.map.MapItem;
import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.value.AtomicValue;

/**
 * Where a map or array was found: its container, and its index (from 0, or -1 for none) in an
 * array container or its key in a map container. A root has no container.
 */

public class Pedigree {

    static final Pedigree ROOT = new Pedigree(null, -1, null);

    private final PedigreeValue container;
    private final int index;
    private final AtomicValue key;

    Pedigree(PedigreeValue container, int index, AtomicValue key) {
        this.container = container;
        this.index = index;
        this.key = key;
    }

    public PedigreeValue getContainer() {
        return container;
    }

    public int getIndex() {
        return index;
    }

    public AtomicValue getKey() {
        return key;
    }

    /**
     * Wraps a map or array taken from the container with this pedigree; other values are returned
     * unchanged.
     */
    GroundedValue wrap(GroundedValue value) {
        if (value instanceof MapItem) {
            return new PedigreeMapItem((MapItem) value, this);
        } else if (value instanceof ArrayItem) {
            return new PedigreeArrayItem((ArrayItem) value, this);
        } else {
            return value;
        }
    }
}
