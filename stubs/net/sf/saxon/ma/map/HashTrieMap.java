// Stand-in.
package net.sf.saxon.ma.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.saxon.om.GroundedValue;
import net.sf.saxon.value.AtomicValue;

public class HashTrieMap implements MapItem {
    /**
     * Keeps insertion order and Java equals on keys; Saxon's hash trie keeps no such order.
     */
    private final Map<AtomicValue, GroundedValue> entries = new LinkedHashMap<>();

    public void initialPut(AtomicValue key, GroundedValue value) {
        entries.put(key, value);
    }

    public GroundedValue get(AtomicValue key) {
        return entries.get(key);
    }

    public Iterable<KeyValuePair> keyValuePairs() {
        List<KeyValuePair> pairs = new ArrayList<>();
        entries.forEach((key, value) -> pairs.add(new KeyValuePair(key, value)));
        return pairs;
    }
}
