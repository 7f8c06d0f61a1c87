package com.welromex.xsltextn.pedigree;

/**
 * A map or array that knows where it was found.
 */

public interface PedigreeValue {

    Pedigree getPedigree();
}
