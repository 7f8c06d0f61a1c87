// Stand-in: a DOM tree needs no size hints.
package net.sf.saxon.tree.tiny;

import net.sf.saxon.event.Builder;

public class TinyBuilder extends Builder {
    public void setStatistics(Statistics statistics) {
    }
}
