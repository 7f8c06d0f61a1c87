// Stand-in: index from 0.
package net.sf.saxon.ma.arrays;

import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.om.Item;

public interface ArrayItem extends Item {
    GroundedValue get(int index);
}
