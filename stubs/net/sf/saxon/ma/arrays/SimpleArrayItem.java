// Stand-in.
package net.sf.saxon.ma.arrays;

import java.util.List;

import net.sf.saxon.om.GroundedValue;

public class SimpleArrayItem implements ArrayItem {
    private final List<GroundedValue> members;

    public SimpleArrayItem(List<GroundedValue> members) {
        this.members = members;
    }

    public GroundedValue get(int index) {
        return members.get(index);
    }
}
