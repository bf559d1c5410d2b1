package hashes;

import hash.HashFunction;

/** Hash type code 2: SHA-1. */
public class TypeTwoHash extends HashFunction {
    public TypeTwoHash() {
        super("SHA-1");
    }
}
