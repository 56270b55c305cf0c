/*
 * Holds fixed tables of integer id values plus named positions into some of them. The int arrays
 * attrIdsA through attrIdsAl each hold a run of values, and the attrIds*IndexN fields give slot
 * numbers within the B, C, F, H, S, U, Ad, Ae, Ah and Aj arrays. A reader pairs an array with an
 * index field of the same letter, so attrIdsB[attrIdsBIndex29] reads slot 29 of attrIdsB. No
 * method reads or changes anything. All state is public static and gets its value when the class
 * is initialized. Every index field's value equals the number in its name, and each field declared
 * without an initializer holds Java's default of 0.
 */
package com.alraro.support;

/**
 * Declared abstract with only static members, so the tables are reached through the class name and
 * never through an instance. No field is final, so none is a compile-time constant. Other classes
 * therefore read the current value at run time, the fields cannot serve as switch case labels, and
 * an assignment anywhere changes what every later reader sees.
 */
public abstract class ResourceIds4 {

    // Attribute id arrays (attrIds*) and the positions of entries within them (attrIds*IndexN).
    public static int attrIdsBIndex29 = 29;
    public static int attrIdsBIndex30 = 30;
    public static int attrIdsBIndex31 = 31;
    public static int attrIdsBIndex32 = 32;
    public static int attrIdsBIndex33 = 33;
    /**
     * No field names slot 34 of attrIdsB, which holds 2130968972. Slot 35 holds 2130969079, the
     * value attrIdsF keeps one slot earlier under attrIdsFIndex34.
     */
    public static int attrIdsBIndex35 = 35;
    /**
     * Slots 36 through 53 of attrIdsB have no named field in this class. Slot 54 holds 2130969257,
     * and from here the B names run almost unbroken to 123.
     */
    public static int attrIdsBIndex54 = 54;
    public static int attrIdsBIndex55 = 55;
    public static int attrIdsBIndex56 = 56;
    public static int attrIdsBIndex57 = 57;
    public static int attrIdsBIndex58 = 58;
    public static int attrIdsBIndex59 = 59;
    public static int attrIdsBIndex60 = 60;
    public static int attrIdsBIndex61 = 61;
    public static int attrIdsBIndex62 = 62;
    public static int attrIdsBIndex63 = 63;
    public static int attrIdsBIndex64 = 64;
    public static int attrIdsBIndex65 = 65;
    public static int attrIdsBIndex66 = 66;
    public static int attrIdsBIndex67 = 67;
    public static int attrIdsBIndex68 = 68;
    public static int attrIdsBIndex69 = 69;
    public static int attrIdsBIndex70 = 70;
    public static int attrIdsBIndex71 = 71;
    public static int attrIdsBIndex72 = 72;
    public static int attrIdsBIndex73 = 73;
    public static int attrIdsBIndex74 = 74;
    public static int attrIdsBIndex75 = 75;
    public static int attrIdsBIndex76 = 76;
    public static int attrIdsBIndex77 = 77;
    public static int attrIdsBIndex78 = 78;
    public static int attrIdsBIndex79 = 79;
    public static int attrIdsBIndex80 = 80;
    public static int attrIdsBIndex81 = 81;
    public static int attrIdsBIndex82 = 82;
    public static int attrIdsBIndex83 = 83;
    public static int attrIdsBIndex84 = 84;
    public static int attrIdsBIndex85 = 85;
    public static int attrIdsBIndex86 = 86;
    public static int attrIdsBIndex87 = 87;
    public static int attrIdsBIndex88 = 88;
    public static int attrIdsBIndex89 = 89;
    public static int attrIdsBIndex90 = 90;
    public static int attrIdsBIndex91 = 91;
    public static int attrIdsBIndex92 = 92;
    public static int attrIdsBIndex93 = 93;
    public static int attrIdsBIndex94 = 94;
    public static int attrIdsBIndex95 = 95;
    public static int attrIdsBIndex96 = 96;
    public static int attrIdsBIndex97 = 97;
    public static int attrIdsBIndex98 = 98;
    public static int attrIdsBIndex99 = 99;
    public static int attrIdsBIndex100 = 100;
    public static int attrIdsBIndex101 = 101;
    public static int attrIdsBIndex102 = 102;
    /**
     * Slot 103 of attrIdsB has no field, and neither do 110 and 115 below. Those entries have no
     * named position in this class.
     */
    public static int attrIdsBIndex104 = 104;
    public static int attrIdsBIndex105 = 105;
    public static int attrIdsBIndex106 = 106;
    public static int attrIdsBIndex107 = 107;
    public static int attrIdsBIndex108 = 108;
    public static int attrIdsBIndex109 = 109;
    public static int attrIdsBIndex111 = 111;
    public static int attrIdsBIndex112 = 112;
    public static int attrIdsBIndex113 = 113;
    public static int attrIdsBIndex114 = 114;
    public static int attrIdsBIndex116 = 116;
    public static int attrIdsBIndex117 = 117;
    public static int attrIdsBIndex118 = 118;
    public static int attrIdsBIndex119 = 119;
    public static int attrIdsBIndex120 = 120;
    public static int attrIdsBIndex121 = 121;
    public static int attrIdsBIndex122 = 122;
    /**
     * Names the last slot of attrIdsB, which has 124 entries (0 to 123) and ends with 2130970267.
     * Inserting or removing an entry earlier in attrIdsB shifts the value that every later B index
     * selects, so such an edit needs the index fields renumbered to match.
     */
    public static int attrIdsBIndex123 = 123;
    /**
     * With no initializer this field takes Java's default of 0, the first slot of attrIdsC, which
     * holds 16842948. The zero indexes for B, F, H, S, U, Ad, Ae, Ah and Aj are declared the same
     * way.
     */
    public static int attrIdsCIndex0;
    public static int attrIdsCIndex1 = 1;
    public static int attrIdsCIndex2 = 2;
    /**
     * Fields of different letters are interleaved here rather than grouped. Each initializer is a
     * literal and none refers to another field, so reordering these declarations changes no value.
     */
    public static int attrIdsBIndex0;
    public static int attrIdsCIndex3 = 3;
    public static int attrIdsCIndex4 = 4;
    public static int attrIdsCIndex5 = 5;
    public static int attrIdsCIndex6 = 6;
    /**
     * Slots 7 through 13 of attrIdsC have no named field. Slot 14 holds 16843039, which is slot 9
     * of attrIdsB, so C and B indexes with the same number generally pick different values.
     */
    public static int attrIdsCIndex14 = 14;
    public static int attrIdsCIndex15 = 15;
    public static int attrIdsCIndex16 = 16;
    public static int attrIdsCIndex17 = 17;
    public static int attrIdsCIndex18 = 18;
    public static int attrIdsCIndex19 = 19;
    /**
     * C slots 20 and 21 are skipped. Slot 22 holds 16843840, and the unnamed slots 23 and 24 hold
     * 16844091 and 16844092.
     */
    public static int attrIdsCIndex22 = 22;
    public static int attrIdsCIndex25 = 25;
    public static int attrIdsCIndex26 = 26;
    public static int attrIdsCIndex27 = 27;
    /**
     * Selects 2130968968, the single value attrIdsAl holds. Slots 28 to 33 of attrIdsC are
     * unnamed, and from 34 the C names run without a gap to 114.
     */
    public static int attrIdsCIndex34 = 34;
    public static int attrIdsCIndex35 = 35;
    public static int attrIdsCIndex36 = 36;
    public static int attrIdsCIndex37 = 37;
    public static int attrIdsCIndex38 = 38;
    public static int attrIdsCIndex39 = 39;
    public static int attrIdsCIndex40 = 40;
    public static int attrIdsCIndex41 = 41;
    public static int attrIdsCIndex42 = 42;
    public static int attrIdsCIndex43 = 43;
    public static int attrIdsCIndex44 = 44;
    public static int attrIdsCIndex45 = 45;
    /**
     * The B index fields for 1 to 8 and 13 to 16 are scattered among the other letters' runs. Each
     * still names a slot of attrIdsB, not of the array whose fields surround it.
     */
    public static int attrIdsBIndex1 = 1;
    public static int attrIdsCIndex46 = 46;
    public static int attrIdsCIndex47 = 47;
    public static int attrIdsCIndex48 = 48;
    public static int attrIdsCIndex49 = 49;
    public static int attrIdsCIndex50 = 50;
    public static int attrIdsCIndex51 = 51;
    public static int attrIdsCIndex52 = 52;
    public static int attrIdsCIndex53 = 53;
    public static int attrIdsCIndex54 = 54;
    public static int attrIdsCIndex55 = 55;
    public static int attrIdsCIndex56 = 56;
    public static int attrIdsCIndex57 = 57;
    public static int attrIdsCIndex58 = 58;
    public static int attrIdsCIndex59 = 59;
    public static int attrIdsCIndex60 = 60;
    public static int attrIdsCIndex61 = 61;
    public static int attrIdsCIndex62 = 62;
    public static int attrIdsCIndex63 = 63;
    public static int attrIdsCIndex64 = 64;
    public static int attrIdsCIndex65 = 65;
    public static int attrIdsCIndex66 = 66;
    public static int attrIdsCIndex67 = 67;
    public static int attrIdsCIndex68 = 68;
    public static int attrIdsCIndex69 = 69;
    public static int attrIdsCIndex70 = 70;
    public static int attrIdsBIndex2 = 2;
    public static int attrIdsCIndex71 = 71;
    public static int attrIdsCIndex72 = 72;
    public static int attrIdsCIndex73 = 73;
    public static int attrIdsCIndex74 = 74;
    public static int attrIdsCIndex75 = 75;
    public static int attrIdsCIndex76 = 76;
    public static int attrIdsCIndex77 = 77;
    public static int attrIdsCIndex78 = 78;
    public static int attrIdsCIndex79 = 79;
    public static int attrIdsCIndex80 = 80;
    public static int attrIdsCIndex81 = 81;
    public static int attrIdsCIndex82 = 82;
    public static int attrIdsCIndex83 = 83;
    public static int attrIdsCIndex84 = 84;
    public static int attrIdsCIndex85 = 85;
    public static int attrIdsCIndex86 = 86;
    public static int attrIdsCIndex87 = 87;
    public static int attrIdsCIndex88 = 88;
    public static int attrIdsCIndex89 = 89;
    public static int attrIdsCIndex90 = 90;
    public static int attrIdsCIndex91 = 91;
    public static int attrIdsCIndex92 = 92;
    public static int attrIdsCIndex93 = 93;
    public static int attrIdsCIndex94 = 94;
    public static int attrIdsCIndex95 = 95;
    public static int attrIdsCIndex96 = 96;
    public static int attrIdsBIndex3 = 3;
    public static int attrIdsCIndex97 = 97;
    public static int attrIdsCIndex98 = 98;
    public static int attrIdsCIndex99 = 99;
    public static int attrIdsCIndex100 = 100;
    public static int attrIdsCIndex101 = 101;
    public static int attrIdsCIndex102 = 102;
    public static int attrIdsCIndex103 = 103;
    public static int attrIdsCIndex104 = 104;
    public static int attrIdsCIndex105 = 105;
    public static int attrIdsCIndex106 = 106;
    public static int attrIdsCIndex107 = 107;
    public static int attrIdsCIndex108 = 108;
    public static int attrIdsCIndex109 = 109;
    public static int attrIdsCIndex110 = 110;
    public static int attrIdsCIndex111 = 111;
    public static int attrIdsCIndex112 = 112;
    public static int attrIdsCIndex113 = 113;
    /**
     * Names the last slot of attrIdsC, which has 115 entries (0 to 114) and ends with 2130969450.
     */
    public static int attrIdsCIndex114 = 114;
    /**
     * attrIdsF matches attrIdsB entry for entry in slots 0 through 33. Over that range, the F
     * indexes 0 to 8, 13 to 26 and 28 to 33 select the same values as the B indexes with the same
     * numbers.
     */
    public static int attrIdsFIndex0;
    public static int attrIdsFIndex1 = 1;
    public static int attrIdsFIndex2 = 2;
    public static int attrIdsFIndex3 = 3;
    public static int attrIdsFIndex4 = 4;
    public static int attrIdsBIndex4 = 4;
    public static int attrIdsFIndex5 = 5;
    public static int attrIdsFIndex6 = 6;
    public static int attrIdsFIndex7 = 7;
    public static int attrIdsFIndex8 = 8;
    public static int attrIdsFIndex13 = 13;
    public static int attrIdsFIndex14 = 14;
    public static int attrIdsFIndex15 = 15;
    public static int attrIdsFIndex16 = 16;
    public static int attrIdsFIndex17 = 17;
    public static int attrIdsFIndex18 = 18;
    public static int attrIdsFIndex19 = 19;
    public static int attrIdsFIndex20 = 20;
    public static int attrIdsFIndex21 = 21;
    public static int attrIdsFIndex22 = 22;
    public static int attrIdsFIndex23 = 23;
    public static int attrIdsFIndex24 = 24;
    public static int attrIdsFIndex25 = 25;
    public static int attrIdsFIndex26 = 26;
    public static int attrIdsFIndex28 = 28;
    public static int attrIdsFIndex29 = 29;
    public static int attrIdsFIndex30 = 30;
    public static int attrIdsFIndex31 = 31;
    public static int attrIdsFIndex32 = 32;
    public static int attrIdsFIndex33 = 33;
    /**
     * Here attrIdsF departs from attrIdsB. F does not hold 2130968972, so its slot 34 already
     * holds 2130969079, which attrIdsB keeps at 35.
     */
    public static int attrIdsFIndex34 = 34;
    /**
     * attrIdsF[54] is 2130969376 while attrIdsB[54] is 2130969257. After slot 33 the two arrays
     * drift apart, so same-numbered B and F indexes no longer pick the same value.
     */
    public static int attrIdsFIndex54 = 54;
    public static int attrIdsBIndex5 = 5;
    public static int attrIdsFIndex55 = 55;
    public static int attrIdsFIndex56 = 56;
    public static int attrIdsFIndex57 = 57;
    public static int attrIdsFIndex58 = 58;
    public static int attrIdsFIndex59 = 59;
    public static int attrIdsFIndex60 = 60;
    /**
     * F slots 61 to 63 have no field. Slot 64 holds 2130969394.
     */
    public static int attrIdsFIndex64 = 64;
    public static int attrIdsFIndex65 = 65;
    public static int attrIdsFIndex66 = 66;
    public static int attrIdsFIndex67 = 67;
    public static int attrIdsFIndex68 = 68;
    public static int attrIdsFIndex69 = 69;
    public static int attrIdsFIndex70 = 70;
    public static int attrIdsFIndex71 = 71;
    public static int attrIdsFIndex72 = 72;
    public static int attrIdsFIndex73 = 73;
    public static int attrIdsFIndex74 = 74;
    public static int attrIdsFIndex75 = 75;
    public static int attrIdsFIndex76 = 76;
    public static int attrIdsFIndex77 = 77;
    public static int attrIdsFIndex78 = 78;
    public static int attrIdsFIndex79 = 79;
    public static int attrIdsFIndex80 = 80;
    public static int attrIdsFIndex81 = 81;
    public static int attrIdsFIndex82 = 82;
    public static int attrIdsFIndex83 = 83;
    public static int attrIdsBIndex6 = 6;
    /**
     * F slots 84 and 86 are unnamed. Slot 85 holds 2130969424.
     */
    public static int attrIdsFIndex85 = 85;
    public static int attrIdsFIndex87 = 87;
    public static int attrIdsFIndex88 = 88;
    public static int attrIdsFIndex89 = 89;
    public static int attrIdsFIndex90 = 90;
    public static int attrIdsFIndex91 = 91;
    public static int attrIdsFIndex92 = 92;
    public static int attrIdsFIndex94 = 94;
    public static int attrIdsFIndex95 = 95;
    public static int attrIdsFIndex96 = 96;
    public static int attrIdsFIndex97 = 97;
    public static int attrIdsFIndex98 = 98;
    /**
     * F slot 99 is unnamed. Slot 100 holds 2130969729.
     */
    public static int attrIdsFIndex100 = 100;
    public static int attrIdsFIndex101 = 101;
    public static int attrIdsFIndex102 = 102;
    public static int attrIdsFIndex103 = 103;
    public static int attrIdsFIndex104 = 104;
    public static int attrIdsFIndex105 = 105;
    public static int attrIdsFIndex106 = 106;
    /**
     * Names the last slot of attrIdsF, which has 108 entries. It holds 2130970267, the same
     * closing value as attrIdsB[123].
     */
    public static int attrIdsFIndex107 = 107;
    /**
     * The H indexes 0 through 10 name every slot of the eleven-entry attrIdsH. A loop from
     * attrIdsHIndex0 to attrIdsHIndex10 inclusive visits the whole array, but only while the array
     * keeps that length.
     */
    public static int attrIdsHIndex0;
    public static int attrIdsHIndex1 = 1;
    public static int attrIdsHIndex2 = 2;
    public static int attrIdsBIndex7 = 7;
    public static int attrIdsHIndex3 = 3;
    public static int attrIdsHIndex4 = 4;
    public static int attrIdsHIndex5 = 5;
    public static int attrIdsHIndex6 = 6;
    public static int attrIdsHIndex7 = 7;
    public static int attrIdsHIndex8 = 8;
    public static int attrIdsHIndex9 = 9;
    public static int attrIdsHIndex10 = 10;
    /**
     * attrIdsS has 76 entries, but its named indexes stop at 71, which selects 2130969450. Slots
     * 72 to 75, and inner slots such as 14, 20, 21, 35, 36, 57, 63 and 70, have no field in this
     * class.
     */
    public static int attrIdsSIndex0;
    public static int attrIdsSIndex1 = 1;
    public static int attrIdsSIndex2 = 2;
    public static int attrIdsSIndex3 = 3;
    public static int attrIdsSIndex4 = 4;
    public static int attrIdsSIndex5 = 5;
    public static int attrIdsSIndex6 = 6;
    public static int attrIdsBIndex8 = 8;
    public static int attrIdsSIndex7 = 7;
    public static int attrIdsSIndex8 = 8;
    public static int attrIdsSIndex9 = 9;
    public static int attrIdsSIndex10 = 10;
    public static int attrIdsSIndex11 = 11;
    public static int attrIdsSIndex12 = 12;
    public static int attrIdsSIndex13 = 13;
    /**
     * S slot 14, holding 2130968972, is skipped. Slot 15 holds 2130969257.
     */
    public static int attrIdsSIndex15 = 15;
    public static int attrIdsSIndex16 = 16;
    public static int attrIdsSIndex17 = 17;
    public static int attrIdsSIndex18 = 18;
    public static int attrIdsSIndex19 = 19;
    public static int attrIdsSIndex22 = 22;
    public static int attrIdsSIndex23 = 23;
    public static int attrIdsSIndex24 = 24;
    public static int attrIdsSIndex25 = 25;
    public static int attrIdsSIndex26 = 26;
    public static int attrIdsSIndex27 = 27;
    public static int attrIdsSIndex28 = 28;
    public static int attrIdsSIndex29 = 29;
    public static int attrIdsSIndex30 = 30;
    public static int attrIdsSIndex31 = 31;
    public static int attrIdsSIndex32 = 32;
    public static int attrIdsSIndex33 = 33;
    public static int attrIdsSIndex34 = 34;
    public static int attrIdsSIndex37 = 37;
    public static int attrIdsBIndex13 = 13;
    public static int attrIdsSIndex38 = 38;
    public static int attrIdsSIndex39 = 39;
    public static int attrIdsSIndex40 = 40;
    public static int attrIdsSIndex41 = 41;
    public static int attrIdsSIndex42 = 42;
    public static int attrIdsSIndex43 = 43;
    public static int attrIdsSIndex44 = 44;
    public static int attrIdsSIndex45 = 45;
    public static int attrIdsSIndex46 = 46;
    public static int attrIdsSIndex47 = 47;
    public static int attrIdsSIndex48 = 48;
    public static int attrIdsSIndex49 = 49;
    public static int attrIdsSIndex50 = 50;
    public static int attrIdsSIndex51 = 51;
    public static int attrIdsSIndex52 = 52;
    public static int attrIdsSIndex53 = 53;
    public static int attrIdsSIndex54 = 54;
    public static int attrIdsSIndex55 = 55;
    public static int attrIdsSIndex56 = 56;
    public static int attrIdsSIndex58 = 58;
    public static int attrIdsSIndex59 = 59;
    public static int attrIdsSIndex60 = 60;
    public static int attrIdsSIndex61 = 61;
    public static int attrIdsSIndex62 = 62;
    public static int attrIdsSIndex64 = 64;
    public static int attrIdsSIndex65 = 65;
    public static int attrIdsBIndex14 = 14;
    public static int attrIdsSIndex66 = 66;
    public static int attrIdsSIndex67 = 67;
    public static int attrIdsSIndex68 = 68;
    public static int attrIdsSIndex69 = 69;
    public static int attrIdsSIndex71 = 71;
    /**
     * The U indexes 0 through 9 cover all ten slots of attrIdsU, from 2130968632 at slot 0 to
     * 2130970228 at slot 9.
     */
    public static int attrIdsUIndex0;
    public static int attrIdsUIndex1 = 1;
    public static int attrIdsUIndex2 = 2;
    public static int attrIdsUIndex3 = 3;
    public static int attrIdsUIndex4 = 4;
    public static int attrIdsUIndex5 = 5;
    public static int attrIdsUIndex6 = 6;
    public static int attrIdsUIndex7 = 7;
    public static int attrIdsUIndex8 = 8;
    public static int attrIdsUIndex9 = 9;
    public static int attrIdsBIndex15 = 15;
    /**
     * The Ad indexes name slots 0, 1, 3 and 4 of the five-entry attrIdsAd. Slot 2, holding
     * 2130969410, has no field.
     */
    public static int attrIdsAdIndex0;
    public static int attrIdsAdIndex1 = 1;
    public static int attrIdsAdIndex3 = 3;
    public static int attrIdsAdIndex4 = 4;
    /**
     * Both slots of attrIdsAe are named. Slot 0 holds 16842960, and slot 1 holds 2130968973, the
     * value attrIdsAj keeps at its slot 0.
     */
    public static int attrIdsAeIndex0;
    public static int attrIdsAeIndex1 = 1;
    /**
     * The Ah indexes 0 to 11 cover all twelve slots of attrIdsAh. Ah slot 0 holds 16843552, which
     * attrIdsK keeps at slot 1, so over their shared run of eleven values a K position is one
     * higher than the Ah position.
     */
    public static int attrIdsAhIndex0;
    public static int attrIdsAhIndex1 = 1;
    public static int attrIdsAhIndex2 = 2;
    public static int attrIdsAhIndex3 = 3;
    public static int attrIdsAhIndex4 = 4;
    public static int attrIdsAhIndex5 = 5;
    public static int attrIdsAhIndex6 = 6;
    public static int attrIdsAhIndex7 = 7;
    public static int attrIdsAhIndex8 = 8;
    public static int attrIdsAhIndex9 = 9;
    public static int attrIdsAhIndex10 = 10;
    public static int attrIdsAhIndex11 = 11;
    /**
     * The Aj indexes 0 to 4 cover all five slots of attrIdsAj, from 2130968973 up to 2130969790.
     */
    public static int attrIdsAjIndex0;
    public static int attrIdsAjIndex1 = 1;
    public static int attrIdsBIndex16 = 16;
    public static int attrIdsAjIndex2 = 2;
    public static int attrIdsAjIndex3 = 3;
    public static int attrIdsAjIndex4 = 4;
    public static int attrIdsBIndex17 = 17;
    public static int attrIdsBIndex18 = 18;
    public static int attrIdsBIndex19 = 19;
    public static int attrIdsBIndex20 = 20;
    public static int attrIdsBIndex21 = 21;
    public static int attrIdsBIndex22 = 22;
    public static int attrIdsBIndex23 = 23;
    public static int attrIdsBIndex24 = 24;
    public static int attrIdsBIndex25 = 25;
    public static int attrIdsBIndex26 = 26;
    /**
     * The B names resume here. Slot 27 of attrIdsB, holding 2130968632, has no field, and slot 28
     * holds 2130968635.
     */
    public static int attrIdsBIndex28 = 28;
    /**
     * Eleven values, each one more than the one before, from 2130968769 to 2130968779. No index
     * field in this class names its slots.
     */
    public static int[] attrIdsA = {
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778,
            2130968779};
    /**
     * Has 124 entries in strictly ascending order, as every non-empty array in this class does, so
     * Arrays.binarySearch can find a value's slot. The array is public and not final, so writing
     * an element or replacing the reference changes what every reader and every B index sees.
     */
    public static int[] attrIdsB = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968635,
            2130968695,
            2130968696,
            2130968697,
            2130968831,
            2130968971,
            2130968972,
            2130969079,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969257,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969450,
            2130969636,
            2130969637,
            2130969707,
            2130969715,
            2130969729,
            2130969771,
            2130969772,
            2130969773,
            2130970226,
            2130970228,
            2130970230,
            2130970267};
    /**
     * Has 115 entries. It begins with 16842948 like attrIdsB, then adds 16842965 through 16842969,
     * so most same-numbered C and B slots hold different values.
     */
    public static int[] attrIdsC = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968695,
            2130968696,
            2130968697,
            2130968831,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968968,
            2130968971,
            2130968972,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969257,
            2130969367,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969442,
            2130969450};
    /**
     * Four values, each one more than the one before, from 2130969782 to 2130969785. No index
     * field names them.
     */
    public static int[] attrIdsD = {
            2130969782,
            2130969783,
            2130969784,
            2130969785};
    /**
     * Two values, 2130968974 and 2130969720, with no index fields in this class.
     */
    public static int[] attrIdsE = {
            2130968974,
            2130969720};
    /**
     * Has 108 entries. Slots 0 to 33 match attrIdsB exactly. After that, F leaves out some B
     * values such as 2130968972 and 2130969379 and adds 2130969638, which attrIdsB does not hold.
     */
    public static int[] attrIdsF = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968635,
            2130968695,
            2130968696,
            2130968697,
            2130968831,
            2130968971,
            2130969079,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969257,
            2130969376,
            2130969377,
            2130969378,
            2130969382,
            2130969386,
            2130969387,
            2130969388,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969405,
            2130969410,
            2130969411,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969450,
            2130969636,
            2130969637,
            2130969638,
            2130969707,
            2130969715,
            2130969729,
            2130969771,
            2130969772,
            2130969773,
            2130970226,
            2130970228,
            2130970230,
            2130970267};
    /**
     * Has 123 entries and no index fields. It holds 16843189 and 16843190 at slots 13 and 14,
     * which pushes its shared values at least two slots later than in attrIdsB: 2130968695 sits at
     * 31 here against 29 there.
     */
    public static int[] attrIdsG = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968635,
            2130968695,
            2130968696,
            2130968697,
            2130968831,
            2130968967,
            2130968971,
            2130968972,
            2130969052,
            2130969079,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969257,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969450,
            2130969636,
            2130969637,
            2130969707,
            2130969715,
            2130969729,
            2130969773,
            2130970000,
            2130970228,
            2130970230};
    /**
     * Eleven entries, all named by attrIdsHIndex0 to attrIdsHIndex10. Slot 0 holds 2130968650 and
     * slot 10 holds 2130969576.
     */
    public static int[] attrIdsH = {
            2130968650,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969032,
            2130969034,
            2130969035,
            2130969036,
            2130969576};
    /**
     * Eleven values, each one more than the one before, from 2130969246 to 2130969256. No index
     * field names them.
     */
    public static int[] attrIdsI = {
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256};
    /**
     * Fourteen ascending values from 2130968630 to 2130970274, with no index fields in this class.
     */
    public static int[] attrIdsJ = {
            2130968630,
            2130968710,
            2130968732,
            2130968990,
            2130969017,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969689,
            2130969816,
            2130969817,
            2130969825,
            2130970274};
    /**
     * Has 19 entries. Slots 0 to 9 hold the ten values 16843551 to 16843560, followed by 16843770
     * and 16843840 at slots 10 and 11.
     */
    public static int[] attrIdsK = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969026,
            2130969236,
            2130969636,
            2130969638,
            2130970226,
            2130970228,
            2130970230};
    /**
     * Has 21 entries. L and attrIdsQ agree on slots 0 to 15 and differ from slot 16 on, where L
     * holds 2130970276 and Q holds 2130970275. From there each shared value sits one slot later in
     * Q than in L.
     */
    public static int[] attrIdsL = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969026,
            2130969236,
            2130969636,
            2130969638,
            2130970228,
            2130970230,
            2130970276,
            2130970277,
            2130970278,
            2130970279,
            2130970280};
    /**
     * attrIdsM, attrIdsN and attrIdsO are empty. Their length is 0, a for-each loop over them runs
     * no iterations, and any index, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrIdsM = {};
    public static int[] attrIdsN = {};
    public static int[] attrIdsO = {};
    /**
     * Twelve ascending values from 2130969026 to 2130970228, including the run 2130969710 to
     * 2130969713.
     */
    public static int[] attrIdsP = {
            2130969026,
            2130969079,
            2130969236,
            2130969356,
            2130969638,
            2130969707,
            2130969710,
            2130969711,
            2130969712,
            2130969713,
            2130969906,
            2130970228};
    /**
     * Like attrIdsL, except that slot 16 holds 2130970275 and L's last value, 2130970280, is
     * absent. Both arrays have 21 entries.
     */
    public static int[] attrIdsQ = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969026,
            2130969236,
            2130969636,
            2130969638,
            2130970228,
            2130970230,
            2130970275,
            2130970276,
            2130970277,
            2130970278,
            2130970279};
    /**
     * Thirteen ascending values from 2130969236 to 2130970266, with no index fields in this class.
     */
    public static int[] attrIdsR = {
            2130969236,
            2130969638,
            2130969639,
            2130969640,
            2130969681,
            2130969683,
            2130969684,
            2130970232,
            2130970233,
            2130970234,
            2130970264,
            2130970265,
            2130970266};
    /**
     * Has 76 entries. S has 9 entries before 2130968695 where attrIdsB has 29, which is why S[9]
     * and B[29] hold the same value.
     */
    public static int[] attrIdsS = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968695,
            2130968696,
            2130968697,
            2130968831,
            2130968971,
            2130968972,
            2130969257,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969409,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969420,
            2130969421,
            2130969423,
            2130969424,
            2130969428,
            2130969429,
            2130969430,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969437,
            2130969450,
            2130969548,
            2130969554,
            2130969581,
            2130969585};
    /**
     * Six values, each one more than the one before, from 2130969590 to 2130969595.
     */
    public static int[] attrIdsT = {
            2130969590,
            2130969591,
            2130969592,
            2130969593,
            2130969594,
            2130969595};
    /**
     * Ten entries, each named by attrIdsUIndex0 to attrIdsUIndex9.
     */
    public static int[] attrIdsU = {
            2130968632,
            2130968635,
            2130969079,
            2130969635,
            2130969637,
            2130969707,
            2130969771,
            2130969772,
            2130969773,
            2130970228};
    /**
     * Eight values, each one more than the one before, from 2130969625 to 2130969632.
     */
    public static int[] attrIdsV = {
            2130969625,
            2130969626,
            2130969627,
            2130969628,
            2130969629,
            2130969630,
            2130969631,
            2130969632};
    /**
     * Two values, 2130969682 and 2130969685, with no index fields.
     */
    public static int[] attrIdsW = {
            2130969682,
            2130969685};
    /**
     * Has 25 entries. Its first three values, 16842901 to 16842903, also open attrIdsAg.
     */
    public static int[] attrIdsX = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968711,
            2130968712,
            2130969826,
            2130970120,
            2130970121,
            2130970122,
            2130970123,
            2130970124,
            2130970138,
            2130970139,
            2130970140,
            2130970141,
            2130970143,
            2130970144,
            2130970145,
            2130970146};
    /**
     * Six ascending values from 2130968641 to 2130969876.
     */
    public static int[] attrIdsY = {
            2130968641,
            2130969023,
            2130969367,
            2130969596,
            2130969636,
            2130969876};
    /**
     * Two values, 2130969043 and 2130969368. The second is also slot 5 of attrIdsAi.
     */
    public static int[] attrIdsZ = {
            2130969043,
            2130969368};
    /**
     * Three values, each one more than the one before, from 2130970077 to 2130970079.
     */
    public static int[] attrIdsAa = {
            2130970077,
            2130970078,
            2130970079};
    /**
     * Two values, 2130968879 and 2130970069, with no index fields.
     */
    public static int[] attrIdsAb = {
            2130968879,
            2130970069};
    /**
     * Has 19 entries. It ends with the run 2130970208 to 2130970210 and has no index fields in
     * this class.
     */
    public static int[] attrIdsAc = {
            2130968652,
            2130969074,
            2130969077,
            2130969078,
            2130969460,
            2130969544,
            2130969553,
            2130969641,
            2130969669,
            2130969687,
            2130969815,
            2130969927,
            2130969928,
            2130969929,
            2130969930,
            2130969931,
            2130970208,
            2130970209,
            2130970210};
    /**
     * Five entries, named by attrIdsAdIndex0, 1, 3 and 4. The last value, 2130970267, also closes
     * attrIdsB and attrIdsF.
     */
    public static int[] attrIdsAd = {
            16842972,
            16843551,
            2130969410,
            2130969636,
            2130970267};
    /**
     * Two entries, both named by attrIdsAeIndex0 and attrIdsAeIndex1.
     */
    public static int[] attrIdsAe = {
            16842960,
            2130968973};
    /**
     * A single entry, so 0 is its only valid index.
     */
    public static int[] attrIdsAf = {
            2130969047};
    /**
     * Has 14 entries. It shares 16842901 to 16842903 and 16843087 with attrIdsX, and it holds
     * 16843105 to 16843107, which attrIdsX does not.
     */
    public static int[] attrIdsAg = {
            16842901,
            16842902,
            16842903,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968711,
            2130968712,
            2130970128,
            2130970138,
            2130970139};
    /**
     * Twelve entries, all named by attrIdsAhIndex0 to attrIdsAhIndex11. Its last value,
     * 2130970226, is the one not shared with attrIdsK's leading run.
     */
    public static int[] attrIdsAh = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130970226};
    /**
     * Has 11 entries and starts with 16842960, the value attrIdsAe and attrIdsAk also start with.
     */
    public static int[] attrIdsAi = {
            16842960,
            2130968661,
            2130968969,
            2130968970,
            2130969107,
            2130969368,
            2130969633,
            2130969707,
            2130969992,
            2130970227,
            2130970229};
    /**
     * Five entries, named by attrIdsAjIndex0 to attrIdsAjIndex4. Slots 1 to 4 hold the consecutive
     * values 2130969787 to 2130969790.
     */
    public static int[] attrIdsAj = {
            2130968973,
            2130969787,
            2130969788,
            2130969789,
            2130969790};
    /**
     * Has 15 entries. It starts with 16842960, like attrIdsAe and attrIdsAi, and has no index
     * fields in this class.
     */
    public static int[] attrIdsAk = {
            16842960,
            2130968576,
            2130968577,
            2130968878,
            2130969107,
            2130969291,
            2130969292,
            2130969633,
            2130969638,
            2130969686,
            2130969707,
            2130969853,
            2130970227,
            2130970253,
            2130970263};
    /**
     * A single entry, 2130968968, the same value attrIdsC holds at the slot named by
     * attrIdsCIndex34.
     */
    public static int[] attrIdsAl = {
            2130968968};
}
