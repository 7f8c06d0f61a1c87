// Stand-in.
package net.sf.saxon;

import net.sf.saxon.event.Builder;
import net.sf.saxon.tree.tiny.TinyBuilder;

public class Controller {
    public Builder makeBuilder() {
        return new TinyBuilder();
    }
}
