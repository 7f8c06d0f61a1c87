// Stand-in.
package net.sf.saxon.trans;

import net.sf.saxon.om.StructuredQName;

public class SymbolicName {
    public static class F {
        private final StructuredQName name;
        private final int arity;

        public F(StructuredQName name, int arity) {
            this.name = name;
            this.arity = arity;
        }

        public StructuredQName getComponentName() {
            return name;
        }

        public int getArity() {
            return arity;
        }
    }
}
