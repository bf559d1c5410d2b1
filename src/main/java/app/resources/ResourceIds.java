/*
 * Holds a fixed table of integers in two kinds of static final members: numbered int arrays, each
 * an ordered list of values, and int constants whose values are positions inside the array with
 * the same set number. A reader picks an array and one of its index constants and reads
 * array[index]; for example, styleable_set29[styleable_set29_attr3] is styleable_set29[3], which
 * holds 16842923. Values fall in two bands: numbers near 16.84 million and numbers near 2.13
 * billion. No methods exist, so the arrays, built when the class is initialized, are the only
 * shared state. The index constants are compile-time constants that the compiler copies into the
 * code that reads them, so an array's layout and its index values must change together and that
 * code be recompiled.
 */
package app.resources;

/**
 * Declared final, so no subclass can extend the table. With no constructor declared, Java supplies
 * a public no-argument one, but an instance carries no data because every member is static.
 * Readers use the class name, as in ResourceIds.styleable_set29.
 */
public final class ResourceIds {
   /**
    * Index constants for different sets are interleaved rather than grouped. The set number inside
    * a name, not the neighbouring declarations, ties a constant to its array. Here 3 selects the
    * fourth of the 42 entries of styleable_set29.
    */
   public static final int styleable_set29_attr3 = 3;
   /**
    * styleable_set34 has a constant for each of its 24 positions, attr0 through attr23, spread
    * across this block. styleable_set34_attr4 reads styleable_set34[4], which is 2130969035.
    * Adding or removing an entry in that array without renumbering these constants puts the two
    * out of step.
    */
   public static final int styleable_set34_attr4 = 4;
   /**
    * styleable_set76_attr2 reads 2130968960. The array opens with one lower-band value, 16843277,
    * so positions 1 to 4 hold 2130968959 to 2130968962, and index 2 lands on the second value of
    * that run, not the first.
    */
   public static final int styleable_set76_attr2 = 2;
   /**
    * styleable_set85_attr2 and styleable_set86_attr2 are both 2 and both read 2130969291. The two
    * three-entry arrays share their last two values, 16844159 and 2130969291, and differ only at
    * position 0, 16843958 against 16842804.
    */
   public static final int styleable_set85_attr2 = 2;
   /**
    * styleable_set127_attr8 reads 2130969671. From index 0 to index 21 the values run one apart
    * starting at 2130969663, so there the value minus 2130969663 equals the index. The run then
    * breaks: index 22 holds 2130969686, not 2130969685, so a value cannot be turned back into an
    * index by arithmetic.
    */
   public static final int styleable_set127_attr8 = 8;
   /**
    * styleable_set130_attr17 reads 2130968699. The seven lower-band entries at the start of
    * styleable_set130 push the run 2130968689 to 2130968699 into positions 7 to 17, so index 17 is
    * the last value of that run.
    */
   public static final int styleable_set130_attr17 = 17;
   public static final int styleable_set29_attr4 = 4;
   public static final int styleable_set34_attr5 = 5;
   public static final int styleable_set76_attr3 = 3;
   public static final int styleable_set127_attr9 = 9;
   public static final int styleable_set130_attr18 = 18;
   public static final int styleable_set29_attr5 = 5;
   public static final int styleable_set34_attr6 = 6;
   public static final int styleable_set76_attr4 = 4;
   /**
    * styleable_set86_attr0 reads 16842804. The same value also opens styleable_set18,
    * styleable_set29, styleable_set131 and styleable_set133, so it sits at index 0 in each of
    * those arrays too.
    */
   public static final int styleable_set86_attr0 = 0;
   public static final int styleable_set127_attr10 = 10;
   public static final int styleable_set130_attr19 = 19;
   public static final int styleable_set29_attr6 = 6;
   public static final int styleable_set34_attr7 = 7;
   public static final int styleable_set76_attr6 = 6;
   public static final int styleable_set86_attr1 = 1;
   public static final int styleable_set127_attr11 = 11;
   public static final int styleable_set130_attr20 = 20;
   public static final int styleable_set29_attr7 = 7;
   public static final int styleable_set34_attr8 = 8;
   public static final int styleable_set76_attr7 = 7;
   public static final int styleable_set86_attr2 = 2;
   /**
    * styleable_set112 holds the single value 2130968674, so 0 is its only valid index. A larger
    * index throws ArrayIndexOutOfBoundsException when the array is read.
    */
   public static final int styleable_set112_attr0 = 0;
   public static final int styleable_set127_attr12 = 12;
   public static final int styleable_set130_attr21 = 21;
   /**
    * The twelve constants styleable_set20_attr0 to styleable_set20_attr11 cover each position of
    * styleable_set20 once. attr0 reads 2130968647 and attr11 reads the final entry, 2130969839.
    */
   public static final int styleable_set20_attr0 = 0;
   public static final int styleable_set29_attr8 = 8;
   public static final int styleable_set34_attr9 = 9;
   public static final int styleable_set76_attr8 = 8;
   public static final int styleable_set127_attr13 = 13;
   public static final int styleable_set130_attr22 = 22;
   public static final int styleable_set20_attr1 = 1;
   public static final int styleable_set29_attr9 = 9;
   public static final int styleable_set34_attr10 = 10;
   public static final int styleable_set76_attr9 = 9;
   public static final int styleable_set127_attr14 = 14;
   public static final int styleable_set130_attr23 = 23;
   public static final int styleable_set20_attr2 = 2;
   public static final int styleable_set29_attr10 = 10;
   public static final int styleable_set34_attr11 = 11;
   /**
    * The constants styleable_set88_attr0 to attr4 match the five entries of styleable_set88;
    * attr2, for example, reads 2130969435. styleable_set22 holds that same value at index 11, so a
    * position has meaning only together with its own array.
    */
   public static final int styleable_set88_attr0 = 0;
   /**
    * styleable_set114 has ten entries and the ten constants attr0 to attr9. The values skip
    * 2130968932, so styleable_set114_attr5 reads 2130968933 even though the first five entries are
    * the adjacent values 2130968927 to 2130968931.
    */
   public static final int styleable_set114_attr0 = 0;
   public static final int styleable_set127_attr15 = 15;
   public static final int styleable_set130_attr24 = 24;
   public static final int styleable_set20_attr3 = 3;
   public static final int styleable_set29_attr11 = 11;
   public static final int styleable_set34_attr12 = 12;
   /**
    * styleable_set77_attr0 reads 16843191, the first of four adjacent values that also fill
    * positions 1 to 4 of styleable_set74. The same number is index 0 here and index 1 there.
    * Applying styleable_set77_attr0 to styleable_set74 would therefore read 16842964 instead.
    */
   public static final int styleable_set77_attr0 = 0;
   public static final int styleable_set88_attr1 = 1;
   public static final int styleable_set114_attr1 = 1;
   public static final int styleable_set127_attr16 = 16;
   public static final int styleable_set130_attr25 = 25;
   public static final int styleable_set20_attr4 = 4;
   public static final int styleable_set29_attr12 = 12;
   public static final int styleable_set34_attr13 = 13;
   public static final int styleable_set77_attr1 = 1;
   public static final int styleable_set88_attr2 = 2;
   public static final int styleable_set114_attr2 = 2;
   public static final int styleable_set127_attr17 = 17;
   public static final int styleable_set130_attr26 = 26;
   public static final int styleable_set20_attr5 = 5;
   public static final int styleable_set29_attr13 = 13;
   public static final int styleable_set34_attr14 = 14;
   public static final int styleable_set77_attr2 = 2;
   public static final int styleable_set88_attr3 = 3;
   public static final int styleable_set114_attr3 = 3;
   public static final int styleable_set127_attr18 = 18;
   public static final int styleable_set130_attr27 = 27;
   public static final int styleable_set20_attr6 = 6;
   public static final int styleable_set29_attr14 = 14;
   public static final int styleable_set34_attr15 = 15;
   public static final int styleable_set77_attr3 = 3;
   public static final int styleable_set88_attr4 = 4;
   public static final int styleable_set114_attr4 = 4;
   public static final int styleable_set127_attr19 = 19;
   public static final int styleable_set130_attr28 = 28;
   public static final int styleable_set20_attr7 = 7;
   public static final int styleable_set29_attr15 = 15;
   public static final int styleable_set34_attr16 = 16;
   public static final int styleable_set77_attr4 = 4;
   public static final int styleable_set114_attr5 = 5;
   public static final int styleable_set127_attr20 = 20;
   public static final int styleable_set130_attr29 = 29;
   public static final int styleable_set20_attr8 = 8;
   public static final int styleable_set29_attr16 = 16;
   public static final int styleable_set34_attr17 = 17;
   /**
    * styleable_set71 holds the four adjacent values 2130968648 to 2130968651. The constants attr0
    * to attr3 index them in that order, so attr3 reads 2130968651.
    */
   public static final int styleable_set71_attr0 = 0;
   public static final int styleable_set77_attr5 = 5;
   public static final int styleable_set114_attr6 = 6;
   public static final int styleable_set127_attr21 = 21;
   public static final int styleable_set130_attr30 = 30;
   public static final int styleable_set20_attr9 = 9;
   public static final int styleable_set29_attr17 = 17;
   public static final int styleable_set34_attr18 = 18;
   public static final int styleable_set71_attr1 = 1;
   public static final int styleable_set77_attr6 = 6;
   public static final int styleable_set114_attr7 = 7;
   public static final int styleable_set127_attr22 = 22;
   public static final int styleable_set130_attr31 = 31;
   public static final int styleable_set20_attr10 = 10;
   public static final int styleable_set29_attr18 = 18;
   public static final int styleable_set34_attr19 = 19;
   public static final int styleable_set71_attr2 = 2;
   public static final int styleable_set77_attr7 = 7;
   public static final int styleable_set114_attr8 = 8;
   public static final int styleable_set127_attr23 = 23;
   public static final int styleable_set130_attr32 = 32;
   public static final int styleable_set20_attr11 = 11;
   public static final int styleable_set29_attr19 = 19;
   public static final int styleable_set34_attr20 = 20;
   public static final int styleable_set71_attr3 = 3;
   public static final int styleable_set77_attr8 = 8;
   public static final int styleable_set114_attr9 = 9;
   public static final int styleable_set127_attr24 = 24;
   public static final int styleable_set130_attr33 = 33;
   public static final int styleable_set29_attr20 = 20;
   public static final int styleable_set34_attr21 = 21;
   public static final int styleable_set77_attr9 = 9;
   public static final int styleable_set127_attr25 = 25;
   public static final int styleable_set130_attr34 = 34;
   public static final int styleable_set29_attr21 = 21;
   public static final int styleable_set34_attr22 = 22;
   public static final int styleable_set130_attr35 = 35;
   public static final int styleable_set29_attr22 = 22;
   public static final int styleable_set34_attr23 = 23;
   /**
    * styleable_set73_attr0 through attr5 cover all six entries of styleable_set73. Its first
    * entry, 16843296, is also the third entry of styleable_set113, at index 2.
    */
   public static final int styleable_set73_attr0 = 0;
   /**
    * styleable_set78_attr11 reads 2130969641 and styleable_set78_attr12 reads 2130969642.
    * styleable_set74 holds the same pair at indices 19 and 20, which styleable_set74_attr19 and
    * styleable_set74_attr20 address, so the same two values carry different index numbers
    * depending on the set.
    */
   public static final int styleable_set78_attr0 = 0;
   /**
    * styleable_set128 has 16 entries. Its first six values, 16842901 to 16842907, skip 16842905,
    * so styleable_set128_attr4 reads 16842906. Index 12 is the first higher-band entry,
    * 2130969102.
    */
   public static final int styleable_set128_attr0 = 0;
   public static final int styleable_set130_attr36 = 36;
   /**
    * styleable_set23 has two entries, 16843072 and 2130969177, read by attr0 and attr1. 16843072
    * is also at styleable_set27[1].
    */
   public static final int styleable_set23_attr0 = 0;
   public static final int styleable_set29_attr23 = 23;
   public static final int styleable_set73_attr1 = 1;
   public static final int styleable_set78_attr1 = 1;
   public static final int styleable_set128_attr1 = 1;
   public static final int styleable_set130_attr37 = 37;
   public static final int styleable_set23_attr1 = 1;
   public static final int styleable_set29_attr24 = 24;
   /**
    * styleable_set35 holds the two adjacent values 2130969222 and 2130969223, which attr0 and
    * attr1 read in that order.
    */
   public static final int styleable_set35_attr0 = 0;
   public static final int styleable_set73_attr2 = 2;
   public static final int styleable_set78_attr2 = 2;
   /**
    * Each of the ten positions of styleable_set118 has a constant, attr0 to attr9.
    * styleable_set118_attr6 reads 2130969006. That value also sits at index 1 of styleable_set22
    * and styleable_set99 and at index 3 of styleable_set11.
    */
   public static final int styleable_set118_attr0 = 0;
   public static final int styleable_set128_attr2 = 2;
   public static final int styleable_set130_attr38 = 38;
   public static final int styleable_set29_attr25 = 25;
   public static final int styleable_set35_attr1 = 1;
   public static final int styleable_set73_attr3 = 3;
   public static final int styleable_set78_attr3 = 3;
   /**
    * styleable_set98 has five entries and the constants attr0 to attr4. attr3 reads 2130969313 and
    * attr4 reads 2130969573, the first value after the three lower-band entries and 2130969313.
    */
   public static final int styleable_set98_attr0 = 0;
   public static final int styleable_set118_attr1 = 1;
   public static final int styleable_set128_attr3 = 3;
   public static final int styleable_set130_attr39 = 39;
   /**
    * styleable_set24_attr0 to attr20 run through the declarations that follow. Positions 13 to 19
    * of styleable_set24 hold exactly the seven values of styleable_set60, 2130969314 to
    * 2130969461. So styleable_set24_attr13 and index 0 of styleable_set60 reach the same number,
    * 2130969314, through different indices.
    */
   public static final int styleable_set24_attr0 = 0;
   public static final int styleable_set29_attr26 = 26;
   public static final int styleable_set73_attr4 = 4;
   public static final int styleable_set78_attr4 = 4;
   public static final int styleable_set98_attr1 = 1;
   public static final int styleable_set118_attr2 = 2;
   public static final int styleable_set128_attr4 = 4;
   public static final int styleable_set130_attr40 = 40;
   public static final int styleable_set24_attr1 = 1;
   public static final int styleable_set29_attr27 = 27;
   public static final int styleable_set73_attr5 = 5;
   public static final int styleable_set78_attr5 = 5;
   public static final int styleable_set98_attr2 = 2;
   public static final int styleable_set118_attr3 = 3;
   public static final int styleable_set128_attr5 = 5;
   public static final int styleable_set130_attr41 = 41;
   public static final int styleable_set24_attr2 = 2;
   public static final int styleable_set29_attr28 = 28;
   public static final int styleable_set78_attr6 = 6;
   public static final int styleable_set98_attr3 = 3;
   public static final int styleable_set118_attr4 = 4;
   public static final int styleable_set128_attr6 = 6;
   public static final int styleable_set130_attr42 = 42;
   public static final int styleable_set24_attr3 = 3;
   public static final int styleable_set29_attr29 = 29;
   /**
    * styleable_set74 has 22 entries. styleable_set74_attr0 reads 16842964, which also opens
    * styleable_set11 and styleable_set138. styleable_set74_attr9 reads 2130969006.
    */
   public static final int styleable_set74_attr0 = 0;
   public static final int styleable_set78_attr7 = 7;
   public static final int styleable_set98_attr4 = 4;
   public static final int styleable_set118_attr5 = 5;
   public static final int styleable_set128_attr7 = 7;
   public static final int styleable_set130_attr43 = 43;
   public static final int styleable_set24_attr4 = 4;
   public static final int styleable_set29_attr30 = 30;
   public static final int styleable_set74_attr1 = 1;
   public static final int styleable_set78_attr11 = 11;
   public static final int styleable_set118_attr6 = 6;
   public static final int styleable_set128_attr8 = 8;
   public static final int styleable_set130_attr44 = 44;
   public static final int styleable_set24_attr5 = 5;
   public static final int styleable_set29_attr31 = 31;
   public static final int styleable_set74_attr2 = 2;
   public static final int styleable_set78_attr12 = 12;
   /**
    * styleable_set99 has fourteen entries and the constants attr0 to attr13. Tracing attr11:
    * styleable_set99[11] is 2130969200, which is also the last entry of styleable_set77, at index
    * 9.
    */
   public static final int styleable_set99_attr0 = 0;
   public static final int styleable_set118_attr7 = 7;
   public static final int styleable_set128_attr9 = 9;
   public static final int styleable_set130_attr45 = 45;
   public static final int styleable_set24_attr6 = 6;
   public static final int styleable_set29_attr32 = 32;
   public static final int styleable_set74_attr3 = 3;
   public static final int styleable_set99_attr1 = 1;
   public static final int styleable_set118_attr8 = 8;
   public static final int styleable_set128_attr10 = 10;
   public static final int styleable_set130_attr46 = 46;
   public static final int styleable_set24_attr7 = 7;
   public static final int styleable_set29_attr33 = 33;
   public static final int styleable_set74_attr4 = 4;
   /**
    * styleable_set79_attr0 reads 16843015, which also opens styleable_set37. Further on, index 5
    * of styleable_set79 holds 2130968716, the value styleable_set37 keeps at index 2.
    */
   public static final int styleable_set79_attr0 = 0;
   public static final int styleable_set99_attr2 = 2;
   public static final int styleable_set118_attr9 = 9;
   public static final int styleable_set128_attr12 = 12;
   public static final int styleable_set130_attr47 = 47;
   public static final int styleable_set24_attr8 = 8;
   public static final int styleable_set29_attr34 = 34;
   public static final int styleable_set74_attr5 = 5;
   public static final int styleable_set79_attr1 = 1;
   public static final int styleable_set99_attr3 = 3;
   public static final int styleable_set128_attr14 = 14;
   public static final int styleable_set130_attr48 = 48;
   public static final int styleable_set24_attr9 = 9;
   public static final int styleable_set29_attr35 = 35;
   public static final int styleable_set74_attr6 = 6;
   public static final int styleable_set79_attr2 = 2;
   public static final int styleable_set99_attr4 = 4;
   public static final int styleable_set130_attr49 = 49;
   public static final int styleable_set24_attr10 = 10;
   public static final int styleable_set29_attr36 = 36;
   public static final int styleable_set74_attr7 = 7;
   public static final int styleable_set79_attr3 = 3;
   public static final int styleable_set99_attr5 = 5;
   /**
    * styleable_set129 has the one entry 2130969746, so styleable_set129_attr0 must be 0.
    */
   public static final int styleable_set129_attr0 = 0;
   public static final int styleable_set130_attr50 = 50;
   public static final int styleable_set24_attr11 = 11;
   public static final int styleable_set29_attr37 = 37;
   public static final int styleable_set74_attr8 = 8;
   public static final int styleable_set79_attr4 = 4;
   public static final int styleable_set99_attr6 = 6;
   public static final int styleable_set130_attr51 = 51;
   public static final int styleable_set24_attr12 = 12;
   public static final int styleable_set29_attr39 = 39;
   public static final int styleable_set74_attr9 = 9;
   public static final int styleable_set79_attr6 = 6;
   public static final int styleable_set99_attr7 = 7;
   /**
    * styleable_set130_attr0 to attr6 address the seven lower-band entries that open
    * styleable_set130, 16842766 through 16843098. The higher indices reach its values from
    * 2130968689 onward.
    */
   public static final int styleable_set130_attr0 = 0;
   public static final int styleable_set130_attr52 = 52;
   public static final int styleable_set24_attr13 = 13;
   public static final int styleable_set29_attr40 = 40;
   /**
    * styleable_set48 holds 2130968667 and 2130968668, and styleable_set50 holds only the first of
    * them. styleable_set48_attr0 and styleable_set50_attr0 are therefore both 0 and read the same
    * 2130968667.
    */
   public static final int styleable_set48_attr0 = 0;
   public static final int styleable_set74_attr10 = 10;
   public static final int styleable_set79_attr7 = 7;
   public static final int styleable_set99_attr8 = 8;
   public static final int styleable_set130_attr1 = 1;
   public static final int styleable_set130_attr53 = 53;
   /**
    * styleable_set11_attr0 to attr7 cover all eight entries of styleable_set11. Its first three
    * entries are lower-band values, so attr3 is the first index to reach a higher-band value,
    * 2130969006.
    */
   public static final int styleable_set11_attr0 = 0;
   public static final int styleable_set24_attr14 = 14;
   public static final int styleable_set29_attr41 = 41;
   public static final int styleable_set48_attr1 = 1;
   public static final int styleable_set74_attr11 = 11;
   public static final int styleable_set79_attr8 = 8;
   public static final int styleable_set99_attr9 = 9;
   public static final int styleable_set130_attr2 = 2;
   public static final int styleable_set130_attr54 = 54;
   public static final int styleable_set11_attr1 = 1;
   public static final int styleable_set24_attr15 = 15;
   public static final int styleable_set74_attr12 = 12;
   public static final int styleable_set79_attr9 = 9;
   public static final int styleable_set99_attr10 = 10;
   /**
    * styleable_set125 has the one entry 2130969836. The same value ends styleable_set79, at index
    * 10, and styleable_set82, at index 1.
    */
   public static final int styleable_set125_attr0 = 0;
   public static final int styleable_set130_attr3 = 3;
   public static final int styleable_set130_attr55 = 55;
   public static final int styleable_set11_attr2 = 2;
   public static final int styleable_set24_attr16 = 16;
   public static final int styleable_set74_attr13 = 13;
   public static final int styleable_set79_attr10 = 10;
   public static final int styleable_set99_attr11 = 11;
   public static final int styleable_set130_attr4 = 4;
   public static final int styleable_set130_attr56 = 56;
   public static final int styleable_set11_attr3 = 3;
   public static final int styleable_set24_attr17 = 17;
   public static final int styleable_set50_attr0 = 0;
   public static final int styleable_set74_attr14 = 14;
   public static final int styleable_set99_attr12 = 12;
   /**
    * styleable_set126_attr2 reads 16843087. styleable_set29 holds that value at index 5 and
    * styleable_set133 at index 6.
    */
   public static final int styleable_set126_attr0 = 0;
   public static final int styleable_set130_attr5 = 5;
   public static final int styleable_set130_attr59 = 59;
   public static final int styleable_set11_attr4 = 4;
   public static final int styleable_set24_attr18 = 18;
   /**
    * styleable_set32 has two entries, 2130968784 and 2130968787. They are not adjacent values, so
    * attr1 reads 2130968787, not 2130968785.
    */
   public static final int styleable_set32_attr0 = 0;
   public static final int styleable_set74_attr15 = 15;
   public static final int styleable_set99_attr13 = 13;
   public static final int styleable_set126_attr1 = 1;
   public static final int styleable_set130_attr6 = 6;
   public static final int styleable_set130_attr60 = 60;
   public static final int styleable_set11_attr5 = 5;
   public static final int styleable_set24_attr19 = 19;
   public static final int styleable_set32_attr1 = 1;
   public static final int styleable_set74_attr16 = 16;
   public static final int styleable_set126_attr2 = 2;
   public static final int styleable_set130_attr7 = 7;
   public static final int styleable_set130_attr61 = 61;
   public static final int styleable_set11_attr6 = 6;
   public static final int styleable_set24_attr20 = 20;
   public static final int styleable_set74_attr19 = 19;
   /**
    * styleable_set82 holds 2130968716 and 2130969836, the pair styleable_set79 keeps at indices 5
    * and 10. styleable_set82_attr1 and styleable_set79_attr10 therefore read the same value
    * through different numbers.
    */
   public static final int styleable_set82_attr0 = 0;
   public static final int styleable_set130_attr8 = 8;
   public static final int styleable_set130_attr62 = 62;
   public static final int styleable_set11_attr7 = 7;
   /**
    * styleable_set33 has three entries. styleable_set33_attr1 reads 2130969345, which is also the
    * only entry of styleable_set107; there styleable_set107_attr0 reads it with index 0.
    */
   public static final int styleable_set33_attr0 = 0;
   public static final int styleable_set74_attr20 = 20;
   public static final int styleable_set82_attr1 = 1;
   public static final int styleable_set127_attr0 = 0;
   public static final int styleable_set130_attr9 = 9;
   public static final int styleable_set130_attr63 = 63;
   public static final int styleable_set33_attr1 = 1;
   /**
    * styleable_set54_attr2 reads 2130969114, the one higher-band value after 16843017 and
    * 16843264.
    */
   public static final int styleable_set54_attr0 = 0;
   public static final int styleable_set74_attr21 = 21;
   public static final int styleable_set127_attr1 = 1;
   public static final int styleable_set130_attr10 = 10;
   public static final int styleable_set130_attr64 = 64;
   public static final int styleable_set33_attr2 = 2;
   public static final int styleable_set54_attr1 = 1;
   /**
    * styleable_set83 holds the pair 2130969573 and 2130969581. The same pair appears side by side
    * in larger arrays: at indices 37 and 38 of styleable_set29, 20 and 21 of styleable_set24, and
    * 57 and 58 of styleable_set130.
    */
   public static final int styleable_set83_attr0 = 0;
   public static final int styleable_set127_attr2 = 2;
   public static final int styleable_set130_attr11 = 11;
   public static final int styleable_set130_attr65 = 65;
   /**
    * styleable_set13 holds the three adjacent values 2130969284 to 2130969286, so
    * styleable_set13_attr2 reads 2130969286.
    */
   public static final int styleable_set13_attr0 = 0;
   /**
    * styleable_set27_attr3 reads 2130968719, the fourth of thirteen entries in styleable_set27.
    * Positions 0 and 1 hold the lower-band values 16843071 and 16843072, so the first higher-band
    * value, 2130968718, is at index 2.
    */
   public static final int styleable_set27_attr3 = 3;
   public static final int styleable_set54_attr2 = 2;
   /**
    * styleable_set75 holds 2130968742, 2130969570 and 2130969600. Its last two values also appear
    * in styleable_set30, at indices 4 and 6, with 2130969599 between them there.
    */
   public static final int styleable_set75_attr0 = 0;
   public static final int styleable_set83_attr1 = 1;
   public static final int styleable_set127_attr3 = 3;
   public static final int styleable_set130_attr12 = 12;
   public static final int styleable_set130_attr66 = 66;
   public static final int styleable_set13_attr1 = 1;
   public static final int styleable_set34_attr0 = 0;
   public static final int styleable_set75_attr1 = 1;
   public static final int styleable_set127_attr4 = 4;
   public static final int styleable_set130_attr13 = 13;
   public static final int styleable_set13_attr2 = 2;
   public static final int styleable_set34_attr1 = 1;
   public static final int styleable_set75_attr2 = 2;
   public static final int styleable_set127_attr5 = 5;
   public static final int styleable_set130_attr14 = 14;
   /**
    * styleable_set131_attr0 to attr2 read 16842804, 2130969018 and 2130969019 in turn.
    */
   public static final int styleable_set131_attr0 = 0;
   public static final int styleable_set29_attr0 = 0;
   public static final int styleable_set34_attr2 = 2;
   public static final int styleable_set85_attr0 = 0;
   public static final int styleable_set107_attr0 = 0;
   public static final int styleable_set127_attr6 = 6;
   public static final int styleable_set130_attr15 = 15;
   public static final int styleable_set131_attr1 = 1;
   public static final int styleable_set29_attr1 = 1;
   public static final int styleable_set34_attr3 = 3;
   public static final int styleable_set76_attr1 = 1;
   public static final int styleable_set85_attr1 = 1;
   public static final int styleable_set127_attr7 = 7;
   public static final int styleable_set130_attr16 = 16;
   public static final int styleable_set131_attr2 = 2;
   /**
    * The arrays are built when the class is initialized, unlike the index constants above, which
    * are copied into the code that reads them. final fixes only each array reference; the elements
    * stay writable, and a write to one is seen by every reader of that array. styleable_set1 has
    * 29 entries.
    */
   public static final int[] styleable_set1 = new int[]{2130968646, 2130968653, 2130968654, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968953, 2130968974, 2130968975, 2130969006, 2130969124, 2130969131, 2130969137, 2130969138, 2130969142, 2130969161, 2130969183, 2130969309, 2130969436, 2130969492, 2130969500, 2130969501, 2130969649, 2130969653, 2130969783, 2130969797};
   /**
    * styleable_set2 and styleable_set3 each hold one value. 16842931 also opens styleable_set43,
    * styleable_set68 and styleable_set101, and 16843071 is the first entry of styleable_set27.
    */
   public static final int[] styleable_set2 = new int[]{16842931};
   public static final int[] styleable_set3 = new int[]{16843071};
   /**
    * styleable_set4 has length zero, so a loop over it runs no times and any index, 0 included,
    * throws ArrayIndexOutOfBoundsException. styleable_set14 is empty too, but the two are separate
    * array objects, so == between them is false.
    */
   public static final int[] styleable_set4 = new int[0];
   public static final int[] styleable_set5 = new int[]{2130968646, 2130968653, 2130968795, 2130969124, 2130969653, 2130969797};
   public static final int[] styleable_set6 = new int[]{2130969032, 2130969167};
   public static final int[] styleable_set7 = new int[]{16842994, 2130968709, 2130968712, 2130969298, 2130969299, 2130969431, 2130969592, 2130969598};
   /**
    * styleable_set8 and styleable_set121 hold the same six values in the same order, yet each
    * initializer creates its own array. Arrays.equals on them is true while == is false, and a
    * write to an element of one does not show in the other.
    */
   public static final int[] styleable_set8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * 16843161 appears here at index 1. It is also the first entry of styleable_set10 and the only
    * entry of styleable_set122.
    */
   public static final int[] styleable_set9 = new int[]{16842960, 16843161};
   public static final int[] styleable_set10 = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] styleable_set11 = new int[]{16842964, 16843919, 16844096, 2130969006, 2130969033, 2130969288, 2130969289, 2130969639};
   public static final int[] styleable_set12 = new int[]{2130969630, 2130969631, 2130969635, 2130969636};
   public static final int[] styleable_set13 = new int[]{2130969284, 2130969285, 2130969286};
   public static final int[] styleable_set14 = new int[0];
   public static final int[] styleable_set15 = new int[]{16843033, 2130969620, 2130969781, 2130969782};
   public static final int[] styleable_set16 = new int[]{16843074, 2130969777, 2130969778, 2130969779};
   public static final int[] styleable_set17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * styleable_set18 opens with 16842804, followed by five adjacent values, 2130968640 to
    * 2130968644, at indices 1 to 5.
    */
   public static final int[] styleable_set18 = new int[]{16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968987, 2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130969010, 2130969066, 2130969102, 2130969111, 2130969212, 2130969291, 2130969696, 2130969751};
   /**
    * styleable_set19 starts with two lower-band values, 16842839 and 16842926, so its higher-band
    * entries begin at index 2 with 2130968579. That run skips 2130968592: index 14 holds
    * 2130968591 and index 15 holds 2130968593.
    */
   public static final int[] styleable_set19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968639, 2130968682, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968714, 2130968715, 2130968741, 2130968752, 2130968808, 2130968814, 2130968821, 2130968826, 2130968827, 2130968828, 2130968829, 2130968859, 2130968861, 2130968879, 2130968925, 2130968971, 2130968972, 2130968973, 2130968977, 2130968982, 2130968999, 2130969000, 2130969003, 2130969004, 2130969005, 2130969137, 2130969155, 2130969294, 2130969295, 2130969296, 2130969297, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969462, 2130969463, 2130969464, 2130969491, 2130969493, 2130969508, 2130969510, 2130969511, 2130969512, 2130969564, 2130969567, 2130969568, 2130969569, 2130969608, 2130969609, 2130969661, 2130969719, 2130969721, 2130969722, 2130969723, 2130969725, 2130969726, 2130969727, 2130969728, 2130969739, 2130969740, 2130969800, 2130969801, 2130969803, 2130969804, 2130969840, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863};
   public static final int[] styleable_set20 = new int[]{2130968647, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969139, 2130969140, 2130969362, 2130969443, 2130969838, 2130969839};
   public static final int[] styleable_set21 = new int[]{16843065, 2130969129, 2130969162, 2130969375, 2130969585, 2130969587, 2130969812, 2130969815, 2130969820};
   /**
    * styleable_set22 begins with 2130968655 and 2130969006, then holds the seven adjacent values
    * 2130969050 to 2130969056 at indices 2 to 8.
    */
   public static final int[] styleable_set22 = new int[]{2130968655, 2130969006, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969132, 2130969370, 2130969435, 2130969455, 2130969457, 2130969458, 2130969522};
   public static final int[] styleable_set23 = new int[]{16843072, 2130969177};
   public static final int[] styleable_set24 = new int[]{16843039, 16843040, 16843840, 2130968655, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969117, 2130969314, 2130969315, 2130969316, 2130969455, 2130969457, 2130969458, 2130969461, 2130969573, 2130969581};
   public static final int[] styleable_set25 = new int[]{2130968622};
   public static final int[] styleable_set26 = new int[]{2130969507, 2130969584};
   public static final int[] styleable_set27 = new int[]{16843071, 16843072, 2130968718, 2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968916, 2130968917, 2130968919, 2130968920, 2130968922};
   public static final int[] styleable_set28 = new int[]{16843016, 2130968738, 2130968739, 2130968740};
   /**
    * An index constant encodes a position, so inserting a value at position p moves every entry
    * from p onward up by one. If a value were placed at index 3 of styleable_set29,
    * styleable_set29_attr3 would read that new value, and 16842923 would move to index 4, the
    * index of styleable_set29_attr4.
    */
   public static final int[] styleable_set29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968744, 2130968745, 2130968749, 2130968750, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769, 2130968770, 2130968772, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130969020, 2130969130, 2130969143, 2130969147, 2130969525, 2130969573, 2130969581, 2130969589, 2130969741, 2130969756};
   public static final int[] styleable_set30 = new int[]{2130968743, 2130968764, 2130968765, 2130968766, 2130969570, 2130969599, 2130969600};
   public static final int[] styleable_set31 = new int[]{2130969163, 2130969165, 2130969166};
   public static final int[] styleable_set32 = new int[]{2130968784, 2130968787};
   public static final int[] styleable_set33 = new int[]{2130968785, 2130969345, 2130969571};
   /**
    * styleable_set34 keeps the eight adjacent values 2130969035 to 2130969042 at indices 4 to 11,
    * so styleable_set34_attr4 through attr11 read consecutive numbers. Index 12 then jumps to
    * 2130969049.
    */
   public static final int[] styleable_set34 = new int[]{2130968799, 2130968800, 2130968801, 2130968923, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969049, 2130969113, 2130969365, 2130969559, 2130969561, 2130969640, 2130969783, 2130969785, 2130969786, 2130969793, 2130969796, 2130969799};
   public static final int[] styleable_set35 = new int[]{2130969222, 2130969223};
   public static final int[] styleable_set36 = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969208};
   public static final int[] styleable_set37 = new int[]{16843015, 2130968706, 2130968716, 2130968717};
   /**
    * styleable_set38 and styleable_set41 share long stretches of values, but at different
    * positions. 2130969082 is at index 36 here and at index 40 in styleable_set41, because
    * styleable_set41 has four extra entries before it. An index worked out for one of the two
    * arrays reads a different value from the other.
    */
   public static final int[] styleable_set38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968664, 2130968665, 2130968666, 2130968737, 2130968905, 2130968906, 2130968986, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969120, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969282, 2130969287, 2130969425, 2130969426, 2130969470, 2130969477, 2130969483, 2130969502, 2130969503, 2130969504, 2130969823, 2130969825, 2130969827, 2130969845};
   /**
    * styleable_set39 starts with 25 lower-band values, while styleable_set38 starts with 27.
    * Shared higher-band values therefore sit at different positions: 2130968664 is at index 25
    * here and at index 29 in styleable_set38.
    */
   public static final int[] styleable_set39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968664, 2130968665, 2130968666, 2130968737, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968902, 2130968905, 2130968906, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969120, 2130969216, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969282, 2130969283, 2130969287};
   public static final int[] styleable_set40 = new int[]{2130968908, 2130969482};
   /**
    * styleable_set41 holds 16843189 and 16843190 at indices 13 and 14, where styleable_set38 has
    * neither value, and later also holds 2130968901 and 2130968969. Each extra entry moves the
    * shared values that follow one step further along, which gives the difference of four seen at
    * 2130969082.
    */
   public static final int[] styleable_set41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968664, 2130968665, 2130968666, 2130968737, 2130968901, 2130968905, 2130968906, 2130968969, 2130968986, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969120, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969282, 2130969287, 2130969425, 2130969426, 2130969470, 2130969477, 2130969483, 2130969504, 2130969825, 2130969827};
   public static final int[] styleable_set42 = new int[]{2130969207, 2130969638};
   public static final int[] styleable_set43 = new int[]{16842931, 2130969219, 2130969220, 2130969221, 2130969270, 2130969280, 2130969281};
   public static final int[] styleable_set44 = new int[]{2130968637, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130969372};
   public static final int[] styleable_set45 = new int[]{2130968635, 2130968636, 2130968663, 2130968807, 2130968991, 2130969116, 2130969607, 2130969762};
   public static final int[] styleable_set46 = new int[]{2130969006};
   public static final int[] styleable_set47 = new int[]{2130968798, 2130969006, 2130969043, 2130969130, 2130969589, 2130969593};
   public static final int[] styleable_set48 = new int[]{2130968667, 2130968668};
   public static final int[] styleable_set49 = new int[]{16842766, 2130968655, 2130968656, 2130968681, 2130969006, 2130969020, 2130969057, 2130969058, 2130969130, 2130969141, 2130969364, 2130969498, 2130969525, 2130969573, 2130969581, 2130969589, 2130969835};
   public static final int[] styleable_set50 = new int[]{2130968667};
   public static final int[] styleable_set51 = new int[]{2130969194, 2130969292};
   public static final int[] styleable_set52 = new int[]{2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109};
   public static final int[] styleable_set53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969101, 2130969110, 2130969111, 2130969112, 2130969832};
   public static final int[] styleable_set54 = new int[]{16843017, 16843264, 2130969114};
   public static final int[] styleable_set55 = new int[]{16842755, 16842960, 16842961};
   public static final int[] styleable_set56 = new int[]{16842755, 16842961};
   public static final int[] styleable_set57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] styleable_set58 = new int[]{16843173, 16844052};
   public static final int[] styleable_set59 = new int[]{2130968625, 2130968678, 2130968700, 2130968924, 2130968944, 2130969156, 2130969157, 2130969158, 2130969159, 2130969453, 2130969527, 2130969528, 2130969530, 2130969847};
   /**
    * styleable_set60 repeats, in order, the values at positions 13 to 19 of styleable_set24. The
    * two arrays are separate objects, so changing an element in one leaves the other as it was.
    */
   public static final int[] styleable_set60 = new int[]{2130969314, 2130969315, 2130969316, 2130969455, 2130969457, 2130969458, 2130969461};
   public static final int[] styleable_set61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968946, 2130969115, 2130969425, 2130969427, 2130969823, 2130969825, 2130969827};
   /**
    * styleable_set62 and styleable_set64 both have 21 entries and agree on the first 16. After
    * that, styleable_set62 holds 2130969849 to 2130969853 and styleable_set64 holds 2130969848 to
    * 2130969852. So index 16 reads 2130969849 in the first and 2130969848 in the second.
    */
   public static final int[] styleable_set62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968946, 2130969115, 2130969425, 2130969427, 2130969825, 2130969827, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853};
   public static final int[] styleable_set63 = new int[]{2130968946, 2130968986, 2130969115, 2130969203, 2130969427, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969601, 2130969825};
   public static final int[] styleable_set64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968946, 2130969115, 2130969425, 2130969427, 2130969825, 2130969827, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852};
   public static final int[] styleable_set65 = new int[]{2130969115, 2130969427, 2130969428, 2130969429, 2130969445, 2130969447, 2130969448, 2130969829, 2130969830, 2130969831, 2130969842, 2130969843, 2130969844};
   /**
    * styleable_set66 opens with nine lower-band values, 16842948 through 16843702. As a result,
    * 2130968664 sits at index 9 here, against 25 in styleable_set39 and 29 in styleable_set38.
    */
   public static final int[] styleable_set66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968664, 2130968665, 2130968666, 2130968737, 2130968905, 2130968906, 2130969120, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969282, 2130969287, 2130969363, 2130969367, 2130969374, 2130969378};
   public static final int[] styleable_set67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968975, 2130968980, 2130969368, 2130969588};
   public static final int[] styleable_set68 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] styleable_set69 = new int[]{2130969160, 2130969164};
   public static final int[] styleable_set70 = new int[]{16843436, 16843437};
   public static final int[] styleable_set71 = new int[]{2130968648, 2130968649, 2130968650, 2130968651};
   public static final int[] styleable_set72 = new int[]{2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322};
   public static final int[] styleable_set73 = new int[]{16843296, 16843916, 2130969594, 2130969595, 2130969596, 2130969597};
   public static final int[] styleable_set74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968932, 2130969006, 2130969142, 2130969144, 2130969145, 2130969146, 2130969148, 2130969149, 2130969525, 2130969573, 2130969581, 2130969641, 2130969642, 2130969798};
   public static final int[] styleable_set75 = new int[]{2130968742, 2130969570, 2130969600};
   public static final int[] styleable_set76 = new int[]{16843277, 2130968959, 2130968960, 2130968961, 2130968962, 2130969441, 2130969509, 2130969864, 2130969865, 2130969866};
   public static final int[] styleable_set77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969175, 2130969187, 2130969188, 2130969195, 2130969196, 2130969200};
   public static final int[] styleable_set78 = new int[]{16843237, 2130968721, 2130968744, 2130968746, 2130968747, 2130968748, 2130968749, 2130969525, 2130969573, 2130969581, 2130969632, 2130969641, 2130969642};
   public static final int[] styleable_set79 = new int[]{16843015, 2130968706, 2130968708, 2130968710, 2130968711, 2130968716, 2130968736, 2130968751, 2130969022, 2130969028, 2130969836};
   public static final int[] styleable_set80 = new int[]{2130969633, 2130969634};
   public static final int[] styleable_set81 = new int[]{2130968976, 2130968978, 2130968979, 2130968981, 2130969213};
   public static final int[] styleable_set82 = new int[]{2130968716, 2130969836};
   public static final int[] styleable_set83 = new int[]{2130969573, 2130969581};
   public static final int[] styleable_set84 = new int[]{2130969765, 2130969766, 2130969767, 2130969816, 2130969817, 2130969818};
   public static final int[] styleable_set85 = new int[]{16843958, 16844159, 2130969291};
   public static final int[] styleable_set86 = new int[]{16842804, 16844159, 2130969291};
   public static final int[] styleable_set87 = new int[]{2130968786, 2130969206};
   public static final int[] styleable_set88 = new int[]{2130969310, 2130969312, 2130969435, 2130969650, 2130969784};
   public static final int[] styleable_set89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * styleable_set90 has 13 lower-band entries, from 16842754 to 16843375, before its first
    * higher-band value, 2130968592, at index 13.
    */
   public static final int[] styleable_set90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968909, 2130969148, 2130969149, 2130969444, 2130969586, 2130969806};
   public static final int[] styleable_set91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969497, 2130969643};
   public static final int[] styleable_set92 = new int[]{2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384};
   public static final int[] styleable_set93 = new int[]{2130968627, 2130968628, 2130968986, 2130969424, 2130969426, 2130969470, 2130969502, 2130969503, 2130969504, 2130969825};
   public static final int[] styleable_set94 = new int[]{2130969446, 2130969449};
   public static final int[] styleable_set95 = new int[]{2130968632, 2130968945, 2130969216, 2130969385, 2130969425, 2130969590};
   public static final int[] styleable_set96 = new int[]{2130968963, 2130969217};
   public static final int[] styleable_set97 = new int[]{2130969693, 2130969694, 2130969695};
   public static final int[] styleable_set98 = new int[]{16843093, 16843097, 16843173, 2130969313, 2130969573};
   public static final int[] styleable_set99 = new int[]{2130968655, 2130969006, 2130969173, 2130969174, 2130969179, 2130969180, 2130969184, 2130969185, 2130969186, 2130969198, 2130969199, 2130969200, 2130969211, 2130969369};
   public static final int[] styleable_set100 = new int[]{2130969123, 2130969182, 2130969371, 2130969455, 2130969461};
   /**
    * styleable_set101 has 35 entries. The first four are lower-band values, and 2130969006 sits at
    * index 8.
    */
   public static final int[] styleable_set101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968684, 2130968978, 2130968979, 2130968997, 2130969006, 2130969123, 2130969174, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969197, 2130969200, 2130969201, 2130969369, 2130969573, 2130969581, 2130969644, 2130969645, 2130969646, 2130969647, 2130969807};
   public static final int[] styleable_set102 = new int[]{2130968783, 2130969691};
   public static final int[] styleable_set103 = new int[]{2130968638, 2130968983, 2130968984, 2130968985, 2130969290, 2130969359, 2130969366, 2130969430, 2130969439, 2130969451, 2130969526, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969808, 2130969809, 2130969810};
   public static final int[] styleable_set104 = new int[]{16843126, 16843465, 2130969452};
   public static final int[] styleable_set105 = new int[]{2130969629};
   public static final int[] styleable_set106 = new int[]{16842972, 16843551, 2130969258, 2130969425, 2130969845};
   public static final int[] styleable_set107 = new int[]{2130969345};
   public static final int[] styleable_set108 = new int[]{2130969376, 2130969837};
   public static final int[] styleable_set109 = new int[]{2130969454, 2130969460};
   public static final int[] styleable_set110 = new int[]{16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969218, 2130969524, 2130969606, 2130969621};
   public static final int[] styleable_set111 = new int[]{2130969168};
   public static final int[] styleable_set112 = new int[]{2130968674};
   public static final int[] styleable_set113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968788, 2130968898, 2130968965, 2130969118, 2130969150, 2130969215, 2130969505, 2130969506, 2130969562, 2130969563, 2130969648, 2130969657, 2130969846};
   public static final int[] styleable_set114 = new int[]{2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937};
   public static final int[] styleable_set115 = new int[]{2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969573, 2130969581, 2130969641, 2130969642};
   public static final int[] styleable_set116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969121, 2130969122, 2130969209, 2130969210, 2130969763, 2130969764, 2130969768, 2130969769, 2130969770, 2130969774, 2130969775, 2130969776, 2130969780, 2130969812, 2130969813, 2130969814, 2130969819};
   public static final int[] styleable_set117 = new int[]{2130969603, 2130969604, 2130969605};
   public static final int[] styleable_set118 = new int[]{16843039, 2130968613, 2130968629, 2130968652, 2130968655, 2130968656, 2130969006, 2130969360, 2130969573, 2130969581};
   public static final int[] styleable_set119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969492};
   public static final int[] styleable_set120 = new int[]{16842960, 2130968907};
   public static final int[] styleable_set121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] styleable_set122 = new int[]{16843161};
   public static final int[] styleable_set123 = new int[]{2130968966};
   public static final int[] styleable_set124 = new int[]{16843044, 16843045, 16843074, 2130969591, 2130969614, 2130969659, 2130969660, 2130969662, 2130969771, 2130969772, 2130969773, 2130969811, 2130969821, 2130969822};
   public static final int[] styleable_set125 = new int[]{2130969836};
   public static final int[] styleable_set126 = new int[]{16842754, 16842994, 16843087};
   public static final int[] styleable_set127 = new int[]{2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969686, 2130969688, 2130969689, 2130969690};
   public static final int[] styleable_set128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969102, 2130969111, 2130969696, 2130969751};
   public static final int[] styleable_set129 = new int[]{2130969746};
   /**
    * styleable_set130 has 67 entries, so valid indices run from 0 to 66. styleable_set130_attr66
    * reads the last entry, 2130969656, and styleable_set130_attr56 reads 2130969496.
    */
   public static final int[] styleable_set130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969029, 2130969030, 2130969034, 2130969125, 2130969126, 2130969127, 2130969128, 2130969133, 2130969134, 2130969135, 2130969136, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969479, 2130969480, 2130969481, 2130969494, 2130969495, 2130969496, 2130969573, 2130969581, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969654, 2130969655, 2130969656};
   public static final int[] styleable_set131 = new int[]{16842804, 2130969018, 2130969019};
   /**
    * styleable_set132 has 30 entries. The six adjacent values 2130968910 to 2130968915 sit at
    * indices 5 to 10 here and at indices 3 to 8 of styleable_set1.
    */
   public static final int[] styleable_set132 = new int[]{16842927, 16843072, 2130968707, 2130968796, 2130968797, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130969309, 2130969311, 2130969361, 2130969369, 2130969433, 2130969434, 2130969492, 2130969649, 2130969651, 2130969652, 2130969783, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969794, 2130969795};
   /**
    * styleable_set133 holds seven lower-band values and then 2130968655. That value is also the
    * first entry of styleable_set22 and of styleable_set99.
    */
   public static final int[] styleable_set133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
   public static final int[] styleable_set134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969823};
   public static final int[] styleable_set135 = new int[]{16842960, 2130968645, 2130968903, 2130968904, 2130969001, 2130969217, 2130969422, 2130969470, 2130969622, 2130969824, 2130969826};
   /**
    * styleable_set136 starts with 2130968907, the value styleable_set120 keeps at index 1 after
    * 16842960.
    */
   public static final int[] styleable_set136 = new int[]{2130968907, 2130969518, 2130969519, 2130969520, 2130969521};
   /**
    * styleable_set137 has five entries: two lower-band values, 16842752 and 16842970, followed by
    * 2130969456, 2130969459 and 2130969761.
    */
   public static final int[] styleable_set137 = new int[]{16842752, 16842970, 2130969456, 2130969459, 2130969761};
   /**
    * styleable_set138 holds 16842964, 2130968655 and 2130968656. styleable_set74 holds the same
    * three values at indices 0, 6 and 7.
    */
   public static final int[] styleable_set138 = new int[]{16842964, 2130968655, 2130968656};
   /**
    * styleable_set139 holds only 16842948. That value is the first entry of styleable_set38,
    * styleable_set39, styleable_set41, styleable_set66 and styleable_set110, and the second entry
    * of styleable_set67.
    */
   public static final int[] styleable_set139 = new int[]{16842948};
   /**
    * styleable_set140 holds 16842960, 16842994 and 16842995. 16842994 is also the first entry of
    * styleable_set7 and the second entry of styleable_set126.
    */
   public static final int[] styleable_set140 = new int[]{16842960, 16842994, 16842995};
}
