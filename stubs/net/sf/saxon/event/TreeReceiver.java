// Stand-in.
package net.sf.saxon.event;

import javax.xml.transform.dom.DOMResult;

public class TreeReceiver extends DOMResult {
    public TreeReceiver(Builder builder) {
        // Unlike Saxon's TreeReceiver, which forwards events onward, this one becomes the
        // builder's DOM result.
        builder.result = this;
    }
}
