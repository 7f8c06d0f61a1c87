// Stand-in: its root is the DOM tree that a TreeReceiver on it receives.
package net.sf.saxon.event;

import javax.xml.transform.dom.DOMResult;

import net.sf.saxon.om.NodeInfo;

public abstract class Builder {
    DOMResult result;

    public NodeInfo getCurrentRoot() {
        return new NodeInfo(result.getNode());
    }
}
