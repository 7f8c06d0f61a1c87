// Stand-in.
package net.sf.saxon.value;

import net.sf.saxon.om.Item;

public class ObjectValue<T> implements Item, ExternalObject<T> {
    private final T object;

    public ObjectValue(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
