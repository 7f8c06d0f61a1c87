// Stand-in: compares by URI and local name.
package net.sf.saxon.om;

import java.util.Objects;

public class StructuredQName {
    private final String uri;
    private final String local;

    /**
     * The prefix is discarded, whereas Saxon keeps it, though equality ignores it there too.
     */
    public StructuredQName(String prefix, String uri, String local) {
        this.uri = uri;
        this.local = local;
    }

    public String getURI() {
        return uri;
    }

    public String getLocalPart() {
        return local;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StructuredQName && ((StructuredQName) other).uri.equals(uri)
                && ((StructuredQName) other).local.equals(local);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, local);
    }
}
