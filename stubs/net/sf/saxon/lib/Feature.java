// Stand-in.
package net.sf.saxon.lib;

/**
 * Only one feature here; Saxon defines many more.
 */
public enum Feature {
    ALLOW_EXTERNAL_FUNCTIONS
}
