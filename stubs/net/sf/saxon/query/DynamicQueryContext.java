// Stand-in: parameters kept as strings.
package net.sf.saxon.query;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.StructuredQName;

public class DynamicQueryContext {
    Item contextItem;
    final Map<QName, String> parameters = new HashMap<>();

    public DynamicQueryContext(Configuration configuration) {
    }

    public void setContextItem(Item item) {
        contextItem = item;
    }

    public void setParameter(StructuredQName name, Sequence<?> value) {
        // Keeps only the first item's string; Saxon keeps the whole sequence.
        parameters.put(new QName(name.getURI(), name.getLocalPart()), value.head().getStringValue());
    }
}
