// Stand-in.
package net.sf.saxon.tree.tiny;

public class Statistics {
    public static final Statistics RESULT_TREE_STATISTICS = new Statistics();
}
