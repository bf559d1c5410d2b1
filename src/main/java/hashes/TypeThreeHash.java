package hashes;

import hash.HashFunction;

/** Hash type code 3: SHA-256. */
public class TypeThreeHash extends HashFunction {
    public TypeThreeHash() {
        super("SHA-256");
    }
}
