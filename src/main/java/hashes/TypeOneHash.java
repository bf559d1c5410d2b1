package hashes;

import hash.HashFunction;

/** Hash type code 1: MD5. */
public class TypeOneHash extends HashFunction {
    public TypeOneHash() {
        super("MD5");
    }
}
