/*
 * Hands out one shared FontSpec for each index from 0 to 140, each built on demand from the data
 * returned by the FontFactory accessor with the same index. A getter checks its own static field.
 * Only while that field is still null does it call FontFactory, wrap the returned data in a new
 * FontSpec, store it and set editable to false. Later calls skip the build and return the stored
 * object, so every caller of a given getter shares one instance. The fields hold the only state,
 * and no getter reads another index's field, so the getters can be called in any order.
 */
package com.aspose.font.internal.specs;

/**
 * Lazily created, shared {@link FontSpec} instances. Each one wraps the data of the matching
 * {@link FontFactory} entry and has its editable flag cleared.
 */
public final class SpecCache {
    /**
     * cachedSpec0 through cachedSpec140 are one slot each, 141 in all. Each starts null and is
     * written only by the getter with the same number. They are private and the getters only ever
     * store a new object, so a slot is never reset to null once filled.
     */
    private static FontSpec cachedSpec0;
    private static FontSpec cachedSpec1;
    private static FontSpec cachedSpec2;
    private static FontSpec cachedSpec3;
    private static FontSpec cachedSpec4;
    private static FontSpec cachedSpec5;
    private static FontSpec cachedSpec6;
    private static FontSpec cachedSpec7;
    private static FontSpec cachedSpec8;
    private static FontSpec cachedSpec9;
    private static FontSpec cachedSpec10;
    private static FontSpec cachedSpec11;
    private static FontSpec cachedSpec12;
    private static FontSpec cachedSpec13;
    private static FontSpec cachedSpec14;
    private static FontSpec cachedSpec15;
    private static FontSpec cachedSpec16;
    private static FontSpec cachedSpec17;
    private static FontSpec cachedSpec18;
    private static FontSpec cachedSpec19;
    private static FontSpec cachedSpec20;
    private static FontSpec cachedSpec21;
    private static FontSpec cachedSpec22;
    private static FontSpec cachedSpec23;
    private static FontSpec cachedSpec24;
    private static FontSpec cachedSpec25;
    private static FontSpec cachedSpec26;
    private static FontSpec cachedSpec27;
    private static FontSpec cachedSpec28;
    private static FontSpec cachedSpec29;
    private static FontSpec cachedSpec30;
    private static FontSpec cachedSpec31;
    private static FontSpec cachedSpec32;
    private static FontSpec cachedSpec33;
    private static FontSpec cachedSpec34;
    private static FontSpec cachedSpec35;
    private static FontSpec cachedSpec36;
    private static FontSpec cachedSpec37;
    private static FontSpec cachedSpec38;
    private static FontSpec cachedSpec39;
    private static FontSpec cachedSpec40;
    private static FontSpec cachedSpec41;
    private static FontSpec cachedSpec42;
    private static FontSpec cachedSpec43;
    private static FontSpec cachedSpec44;
    private static FontSpec cachedSpec45;
    private static FontSpec cachedSpec46;
    private static FontSpec cachedSpec47;
    private static FontSpec cachedSpec48;
    private static FontSpec cachedSpec49;
    private static FontSpec cachedSpec50;
    private static FontSpec cachedSpec51;
    private static FontSpec cachedSpec52;
    private static FontSpec cachedSpec53;
    private static FontSpec cachedSpec54;
    private static FontSpec cachedSpec55;
    private static FontSpec cachedSpec56;
    private static FontSpec cachedSpec57;
    private static FontSpec cachedSpec58;
    private static FontSpec cachedSpec59;
    private static FontSpec cachedSpec60;
    private static FontSpec cachedSpec61;
    private static FontSpec cachedSpec62;
    private static FontSpec cachedSpec63;
    private static FontSpec cachedSpec64;
    private static FontSpec cachedSpec65;
    private static FontSpec cachedSpec66;
    private static FontSpec cachedSpec67;
    private static FontSpec cachedSpec68;
    private static FontSpec cachedSpec69;
    private static FontSpec cachedSpec70;
    private static FontSpec cachedSpec71;
    private static FontSpec cachedSpec72;
    private static FontSpec cachedSpec73;
    private static FontSpec cachedSpec74;
    private static FontSpec cachedSpec75;
    private static FontSpec cachedSpec76;
    private static FontSpec cachedSpec77;
    private static FontSpec cachedSpec78;
    private static FontSpec cachedSpec79;
    private static FontSpec cachedSpec80;
    private static FontSpec cachedSpec81;
    private static FontSpec cachedSpec82;
    private static FontSpec cachedSpec83;
    private static FontSpec cachedSpec84;
    private static FontSpec cachedSpec85;
    private static FontSpec cachedSpec86;
    private static FontSpec cachedSpec87;
    private static FontSpec cachedSpec88;
    private static FontSpec cachedSpec89;
    private static FontSpec cachedSpec90;
    private static FontSpec cachedSpec91;
    private static FontSpec cachedSpec92;
    private static FontSpec cachedSpec93;
    private static FontSpec cachedSpec94;
    private static FontSpec cachedSpec95;
    private static FontSpec cachedSpec96;
    private static FontSpec cachedSpec97;
    private static FontSpec cachedSpec98;
    private static FontSpec cachedSpec99;
    private static FontSpec cachedSpec100;
    private static FontSpec cachedSpec101;
    private static FontSpec cachedSpec102;
    private static FontSpec cachedSpec103;
    private static FontSpec cachedSpec104;
    private static FontSpec cachedSpec105;
    private static FontSpec cachedSpec106;
    private static FontSpec cachedSpec107;
    private static FontSpec cachedSpec108;
    private static FontSpec cachedSpec109;
    private static FontSpec cachedSpec110;
    private static FontSpec cachedSpec111;
    private static FontSpec cachedSpec112;
    private static FontSpec cachedSpec113;
    private static FontSpec cachedSpec114;
    private static FontSpec cachedSpec115;
    private static FontSpec cachedSpec116;
    private static FontSpec cachedSpec117;
    private static FontSpec cachedSpec118;
    private static FontSpec cachedSpec119;
    private static FontSpec cachedSpec120;
    private static FontSpec cachedSpec121;
    private static FontSpec cachedSpec122;
    private static FontSpec cachedSpec123;
    private static FontSpec cachedSpec124;
    private static FontSpec cachedSpec125;
    private static FontSpec cachedSpec126;
    private static FontSpec cachedSpec127;
    private static FontSpec cachedSpec128;
    private static FontSpec cachedSpec129;
    private static FontSpec cachedSpec130;
    private static FontSpec cachedSpec131;
    private static FontSpec cachedSpec132;
    private static FontSpec cachedSpec133;
    private static FontSpec cachedSpec134;
    private static FontSpec cachedSpec135;
    private static FontSpec cachedSpec136;
    private static FontSpec cachedSpec137;
    private static FontSpec cachedSpec138;
    private static FontSpec cachedSpec139;
    /**
     * Last slot. Adding an index takes a new field here, a new getter below and a
     * FontFactory.getSpecN accessor, with the same number in all three.
     */
    private static FontSpec cachedSpec140;
    
    /**
     * The private constructor blocks instances, so the class is used only through its static
     * getters, and its state lives only in the static fields.
     */
    private SpecCache() {
    }
    
    /**
     * Returns the shared FontSpec for index 0. On a first call cachedSpec0 is null, so it asks
     * FontFactory.getSpec0() for its entry, passes that entry's getData() result to the FontSpec
     * constructor, stores the new object and then clears editable on it. A second call finds the
     * field set and returns that same object without touching FontFactory.
     */
    public static FontSpec getCachedSpec0() {
        // The null test is the only guard. If FontFactory.getSpec0(), getData() or the FontSpec
        // constructor throws, the assignment never runs, the field stays null and the next call
        // tries the build again.
        if (SpecCache.cachedSpec0 == null) {
            (SpecCache.cachedSpec0 = new FontSpec(FontFactory.getSpec0().getData())).editable = false;
        }
        // Reads the field again rather than a local. On a first call that is the object just
        // stored; on any later call it is the one built earlier.
        return SpecCache.cachedSpec0;
    }
    
    /**
     * Index 1, built the same way as index 0 from FontFactory.getSpec1().getData() and then kept
     * for all later callers.
     */
    public static FontSpec getCachedSpec1() {
        // The parenthesised assignment yields the new FontSpec, so the field is filled first and
        // editable is cleared on that same object, all in one statement.
        if (SpecCache.cachedSpec1 == null) {
            (SpecCache.cachedSpec1 = new FontSpec(FontFactory.getSpec1().getData())).editable = false;
        }
        // Returns the object whose editable flag was cleared on the call that built it.
        return SpecCache.cachedSpec1;
    }
    
    /**
     * Index 2: getter, field cachedSpec2 and FontFactory.getSpec2 must share one number.
     */
    public static FontSpec getCachedSpec2() {
        if (SpecCache.cachedSpec2 == null) {
            (SpecCache.cachedSpec2 = new FontSpec(FontFactory.getSpec2().getData())).editable = false;
        }
        return SpecCache.cachedSpec2;
    }
    
    /**
     * Index 3: returns cachedSpec3, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec3() {
        if (SpecCache.cachedSpec3 == null) {
            (SpecCache.cachedSpec3 = new FontSpec(FontFactory.getSpec3().getData())).editable = false;
        }
        return SpecCache.cachedSpec3;
    }
    
    /**
     * Index 4: FontFactory.getSpec4 runs only while cachedSpec4 is still null.
     */
    public static FontSpec getCachedSpec4() {
        if (SpecCache.cachedSpec4 == null) {
            (SpecCache.cachedSpec4 = new FontSpec(FontFactory.getSpec4().getData())).editable = false;
        }
        return SpecCache.cachedSpec4;
    }
    
    /**
     * For example, the first getCachedSpec5 call finds cachedSpec5 null, builds and stores one
     * FontSpec and clears its editable flag. A second call skips the branch and returns that same
     * object, so a == check between the two results is true.
     */
    public static FontSpec getCachedSpec5() {
        if (SpecCache.cachedSpec5 == null) {
            (SpecCache.cachedSpec5 = new FontSpec(FontFactory.getSpec5().getData())).editable = false;
        }
        return SpecCache.cachedSpec5;
    }
    
    /**
     * Index 6: a throwing build leaves cachedSpec6 null, so the next call retries.
     */
    public static FontSpec getCachedSpec6() {
        if (SpecCache.cachedSpec6 == null) {
            (SpecCache.cachedSpec6 = new FontSpec(FontFactory.getSpec6().getData())).editable = false;
        }
        return SpecCache.cachedSpec6;
    }
    
    /**
     * Index 7: getter, field cachedSpec7 and FontFactory.getSpec7 must share one number.
     */
    public static FontSpec getCachedSpec7() {
        if (SpecCache.cachedSpec7 == null) {
            (SpecCache.cachedSpec7 = new FontSpec(FontFactory.getSpec7().getData())).editable = false;
        }
        return SpecCache.cachedSpec7;
    }
    
    /**
     * Index 8: returns cachedSpec8, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec8() {
        if (SpecCache.cachedSpec8 == null) {
            (SpecCache.cachedSpec8 = new FontSpec(FontFactory.getSpec8().getData())).editable = false;
        }
        return SpecCache.cachedSpec8;
    }
    
    /**
     * Index 9: FontFactory.getSpec9 runs only while cachedSpec9 is still null.
     */
    public static FontSpec getCachedSpec9() {
        if (SpecCache.cachedSpec9 == null) {
            (SpecCache.cachedSpec9 = new FontSpec(FontFactory.getSpec9().getData())).editable = false;
        }
        return SpecCache.cachedSpec9;
    }
    
    /**
     * Index 10: first call builds cachedSpec10 from FontFactory.getSpec10().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec10() {
        if (SpecCache.cachedSpec10 == null) {
            (SpecCache.cachedSpec10 = new FontSpec(FontFactory.getSpec10().getData())).editable = false;
        }
        return SpecCache.cachedSpec10;
    }
    
    /**
     * Index 11: a throwing build leaves cachedSpec11 null, so the next call retries.
     */
    public static FontSpec getCachedSpec11() {
        if (SpecCache.cachedSpec11 == null) {
            (SpecCache.cachedSpec11 = new FontSpec(FontFactory.getSpec11().getData())).editable = false;
        }
        return SpecCache.cachedSpec11;
    }
    
    /**
     * Index 12: getter, field cachedSpec12 and FontFactory.getSpec12 must share one number.
     */
    public static FontSpec getCachedSpec12() {
        if (SpecCache.cachedSpec12 == null) {
            (SpecCache.cachedSpec12 = new FontSpec(FontFactory.getSpec12().getData())).editable = false;
        }
        return SpecCache.cachedSpec12;
    }
    
    /**
     * Index 13: returns cachedSpec13, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec13() {
        if (SpecCache.cachedSpec13 == null) {
            (SpecCache.cachedSpec13 = new FontSpec(FontFactory.getSpec13().getData())).editable = false;
        }
        return SpecCache.cachedSpec13;
    }
    
    /**
     * Index 14: FontFactory.getSpec14 runs only while cachedSpec14 is still null.
     */
    public static FontSpec getCachedSpec14() {
        if (SpecCache.cachedSpec14 == null) {
            (SpecCache.cachedSpec14 = new FontSpec(FontFactory.getSpec14().getData())).editable = false;
        }
        return SpecCache.cachedSpec14;
    }
    
    /**
     * Index 15: first call builds cachedSpec15 from FontFactory.getSpec15().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec15() {
        if (SpecCache.cachedSpec15 == null) {
            (SpecCache.cachedSpec15 = new FontSpec(FontFactory.getSpec15().getData())).editable = false;
        }
        return SpecCache.cachedSpec15;
    }
    
    /**
     * Index 16: a throwing build leaves cachedSpec16 null, so the next call retries.
     */
    public static FontSpec getCachedSpec16() {
        if (SpecCache.cachedSpec16 == null) {
            (SpecCache.cachedSpec16 = new FontSpec(FontFactory.getSpec16().getData())).editable = false;
        }
        return SpecCache.cachedSpec16;
    }
    
    /**
     * Index 17: getter, field cachedSpec17 and FontFactory.getSpec17 must share one number.
     */
    public static FontSpec getCachedSpec17() {
        if (SpecCache.cachedSpec17 == null) {
            (SpecCache.cachedSpec17 = new FontSpec(FontFactory.getSpec17().getData())).editable = false;
        }
        return SpecCache.cachedSpec17;
    }
    
    /**
     * Index 18: returns cachedSpec18, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec18() {
        if (SpecCache.cachedSpec18 == null) {
            (SpecCache.cachedSpec18 = new FontSpec(FontFactory.getSpec18().getData())).editable = false;
        }
        return SpecCache.cachedSpec18;
    }
    
    /**
     * Index 19: FontFactory.getSpec19 runs only while cachedSpec19 is still null.
     */
    public static FontSpec getCachedSpec19() {
        if (SpecCache.cachedSpec19 == null) {
            (SpecCache.cachedSpec19 = new FontSpec(FontFactory.getSpec19().getData())).editable = false;
        }
        return SpecCache.cachedSpec19;
    }
    
    /**
     * Index 20: first call builds cachedSpec20 from FontFactory.getSpec20().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec20() {
        if (SpecCache.cachedSpec20 == null) {
            (SpecCache.cachedSpec20 = new FontSpec(FontFactory.getSpec20().getData())).editable = false;
        }
        return SpecCache.cachedSpec20;
    }
    
    /**
     * Index 21: a throwing build leaves cachedSpec21 null, so the next call retries.
     */
    public static FontSpec getCachedSpec21() {
        if (SpecCache.cachedSpec21 == null) {
            (SpecCache.cachedSpec21 = new FontSpec(FontFactory.getSpec21().getData())).editable = false;
        }
        return SpecCache.cachedSpec21;
    }
    
    /**
     * Index 22: getter, field cachedSpec22 and FontFactory.getSpec22 must share one number.
     */
    public static FontSpec getCachedSpec22() {
        if (SpecCache.cachedSpec22 == null) {
            (SpecCache.cachedSpec22 = new FontSpec(FontFactory.getSpec22().getData())).editable = false;
        }
        return SpecCache.cachedSpec22;
    }
    
    /**
     * Index 23: returns cachedSpec23, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec23() {
        if (SpecCache.cachedSpec23 == null) {
            (SpecCache.cachedSpec23 = new FontSpec(FontFactory.getSpec23().getData())).editable = false;
        }
        return SpecCache.cachedSpec23;
    }
    
    /**
     * Index 24: FontFactory.getSpec24 runs only while cachedSpec24 is still null.
     */
    public static FontSpec getCachedSpec24() {
        if (SpecCache.cachedSpec24 == null) {
            (SpecCache.cachedSpec24 = new FontSpec(FontFactory.getSpec24().getData())).editable = false;
        }
        return SpecCache.cachedSpec24;
    }
    
    /**
     * Index 25: first call builds cachedSpec25 from FontFactory.getSpec25().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec25() {
        if (SpecCache.cachedSpec25 == null) {
            (SpecCache.cachedSpec25 = new FontSpec(FontFactory.getSpec25().getData())).editable = false;
        }
        return SpecCache.cachedSpec25;
    }
    
    /**
     * Index 26: a throwing build leaves cachedSpec26 null, so the next call retries.
     */
    public static FontSpec getCachedSpec26() {
        if (SpecCache.cachedSpec26 == null) {
            (SpecCache.cachedSpec26 = new FontSpec(FontFactory.getSpec26().getData())).editable = false;
        }
        return SpecCache.cachedSpec26;
    }
    
    /**
     * Index 27: getter, field cachedSpec27 and FontFactory.getSpec27 must share one number.
     */
    public static FontSpec getCachedSpec27() {
        if (SpecCache.cachedSpec27 == null) {
            (SpecCache.cachedSpec27 = new FontSpec(FontFactory.getSpec27().getData())).editable = false;
        }
        return SpecCache.cachedSpec27;
    }
    
    /**
     * Index 28: returns cachedSpec28, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec28() {
        if (SpecCache.cachedSpec28 == null) {
            (SpecCache.cachedSpec28 = new FontSpec(FontFactory.getSpec28().getData())).editable = false;
        }
        return SpecCache.cachedSpec28;
    }
    
    /**
     * Index 29: FontFactory.getSpec29 runs only while cachedSpec29 is still null.
     */
    public static FontSpec getCachedSpec29() {
        if (SpecCache.cachedSpec29 == null) {
            (SpecCache.cachedSpec29 = new FontSpec(FontFactory.getSpec29().getData())).editable = false;
        }
        return SpecCache.cachedSpec29;
    }
    
    /**
     * Index 30: first call builds cachedSpec30 from FontFactory.getSpec30().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec30() {
        if (SpecCache.cachedSpec30 == null) {
            (SpecCache.cachedSpec30 = new FontSpec(FontFactory.getSpec30().getData())).editable = false;
        }
        return SpecCache.cachedSpec30;
    }
    
    /**
     * Index 31: a throwing build leaves cachedSpec31 null, so the next call retries.
     */
    public static FontSpec getCachedSpec31() {
        if (SpecCache.cachedSpec31 == null) {
            (SpecCache.cachedSpec31 = new FontSpec(FontFactory.getSpec31().getData())).editable = false;
        }
        return SpecCache.cachedSpec31;
    }
    
    /**
     * Index 32: getter, field cachedSpec32 and FontFactory.getSpec32 must share one number.
     */
    public static FontSpec getCachedSpec32() {
        if (SpecCache.cachedSpec32 == null) {
            (SpecCache.cachedSpec32 = new FontSpec(FontFactory.getSpec32().getData())).editable = false;
        }
        return SpecCache.cachedSpec32;
    }
    
    /**
     * Index 33: returns cachedSpec33, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec33() {
        if (SpecCache.cachedSpec33 == null) {
            (SpecCache.cachedSpec33 = new FontSpec(FontFactory.getSpec33().getData())).editable = false;
        }
        return SpecCache.cachedSpec33;
    }
    
    /**
     * Index 34: FontFactory.getSpec34 runs only while cachedSpec34 is still null.
     */
    public static FontSpec getCachedSpec34() {
        if (SpecCache.cachedSpec34 == null) {
            (SpecCache.cachedSpec34 = new FontSpec(FontFactory.getSpec34().getData())).editable = false;
        }
        return SpecCache.cachedSpec34;
    }
    
    /**
     * Index 35: first call builds cachedSpec35 from FontFactory.getSpec35().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec35() {
        if (SpecCache.cachedSpec35 == null) {
            (SpecCache.cachedSpec35 = new FontSpec(FontFactory.getSpec35().getData())).editable = false;
        }
        return SpecCache.cachedSpec35;
    }
    
    /**
     * Index 36: a throwing build leaves cachedSpec36 null, so the next call retries.
     */
    public static FontSpec getCachedSpec36() {
        if (SpecCache.cachedSpec36 == null) {
            (SpecCache.cachedSpec36 = new FontSpec(FontFactory.getSpec36().getData())).editable = false;
        }
        return SpecCache.cachedSpec36;
    }
    
    /**
     * Index 37: getter, field cachedSpec37 and FontFactory.getSpec37 must share one number.
     */
    public static FontSpec getCachedSpec37() {
        if (SpecCache.cachedSpec37 == null) {
            (SpecCache.cachedSpec37 = new FontSpec(FontFactory.getSpec37().getData())).editable = false;
        }
        return SpecCache.cachedSpec37;
    }
    
    /**
     * Index 38: returns cachedSpec38, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec38() {
        if (SpecCache.cachedSpec38 == null) {
            (SpecCache.cachedSpec38 = new FontSpec(FontFactory.getSpec38().getData())).editable = false;
        }
        return SpecCache.cachedSpec38;
    }
    
    /**
     * Index 39: FontFactory.getSpec39 runs only while cachedSpec39 is still null.
     */
    public static FontSpec getCachedSpec39() {
        if (SpecCache.cachedSpec39 == null) {
            (SpecCache.cachedSpec39 = new FontSpec(FontFactory.getSpec39().getData())).editable = false;
        }
        return SpecCache.cachedSpec39;
    }
    
    /**
     * Index 40: first call builds cachedSpec40 from FontFactory.getSpec40().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec40() {
        if (SpecCache.cachedSpec40 == null) {
            (SpecCache.cachedSpec40 = new FontSpec(FontFactory.getSpec40().getData())).editable = false;
        }
        return SpecCache.cachedSpec40;
    }
    
    /**
     * Index 41: a throwing build leaves cachedSpec41 null, so the next call retries.
     */
    public static FontSpec getCachedSpec41() {
        if (SpecCache.cachedSpec41 == null) {
            (SpecCache.cachedSpec41 = new FontSpec(FontFactory.getSpec41().getData())).editable = false;
        }
        return SpecCache.cachedSpec41;
    }
    
    /**
     * Index 42: getter, field cachedSpec42 and FontFactory.getSpec42 must share one number.
     */
    public static FontSpec getCachedSpec42() {
        if (SpecCache.cachedSpec42 == null) {
            (SpecCache.cachedSpec42 = new FontSpec(FontFactory.getSpec42().getData())).editable = false;
        }
        return SpecCache.cachedSpec42;
    }
    
    /**
     * Index 43: returns cachedSpec43, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec43() {
        if (SpecCache.cachedSpec43 == null) {
            (SpecCache.cachedSpec43 = new FontSpec(FontFactory.getSpec43().getData())).editable = false;
        }
        return SpecCache.cachedSpec43;
    }
    
    /**
     * Index 44: FontFactory.getSpec44 runs only while cachedSpec44 is still null.
     */
    public static FontSpec getCachedSpec44() {
        if (SpecCache.cachedSpec44 == null) {
            (SpecCache.cachedSpec44 = new FontSpec(FontFactory.getSpec44().getData())).editable = false;
        }
        return SpecCache.cachedSpec44;
    }
    
    /**
     * Index 45: first call builds cachedSpec45 from FontFactory.getSpec45().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec45() {
        if (SpecCache.cachedSpec45 == null) {
            (SpecCache.cachedSpec45 = new FontSpec(FontFactory.getSpec45().getData())).editable = false;
        }
        return SpecCache.cachedSpec45;
    }
    
    /**
     * Index 46: a throwing build leaves cachedSpec46 null, so the next call retries.
     */
    public static FontSpec getCachedSpec46() {
        if (SpecCache.cachedSpec46 == null) {
            (SpecCache.cachedSpec46 = new FontSpec(FontFactory.getSpec46().getData())).editable = false;
        }
        return SpecCache.cachedSpec46;
    }
    
    /**
     * Index 47: getter, field cachedSpec47 and FontFactory.getSpec47 must share one number.
     */
    public static FontSpec getCachedSpec47() {
        if (SpecCache.cachedSpec47 == null) {
            (SpecCache.cachedSpec47 = new FontSpec(FontFactory.getSpec47().getData())).editable = false;
        }
        return SpecCache.cachedSpec47;
    }
    
    /**
     * Index 48: returns cachedSpec48, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec48() {
        if (SpecCache.cachedSpec48 == null) {
            (SpecCache.cachedSpec48 = new FontSpec(FontFactory.getSpec48().getData())).editable = false;
        }
        return SpecCache.cachedSpec48;
    }
    
    /**
     * Index 49: FontFactory.getSpec49 runs only while cachedSpec49 is still null.
     */
    public static FontSpec getCachedSpec49() {
        if (SpecCache.cachedSpec49 == null) {
            (SpecCache.cachedSpec49 = new FontSpec(FontFactory.getSpec49().getData())).editable = false;
        }
        return SpecCache.cachedSpec49;
    }
    
    /**
     * Index 50: first call builds cachedSpec50 from FontFactory.getSpec50().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec50() {
        if (SpecCache.cachedSpec50 == null) {
            (SpecCache.cachedSpec50 = new FontSpec(FontFactory.getSpec50().getData())).editable = false;
        }
        return SpecCache.cachedSpec50;
    }
    
    /**
     * Index 51: a throwing build leaves cachedSpec51 null, so the next call retries.
     */
    public static FontSpec getCachedSpec51() {
        if (SpecCache.cachedSpec51 == null) {
            (SpecCache.cachedSpec51 = new FontSpec(FontFactory.getSpec51().getData())).editable = false;
        }
        return SpecCache.cachedSpec51;
    }
    
    /**
     * Index 52: getter, field cachedSpec52 and FontFactory.getSpec52 must share one number.
     */
    public static FontSpec getCachedSpec52() {
        if (SpecCache.cachedSpec52 == null) {
            (SpecCache.cachedSpec52 = new FontSpec(FontFactory.getSpec52().getData())).editable = false;
        }
        return SpecCache.cachedSpec52;
    }
    
    /**
     * Index 53: returns cachedSpec53, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec53() {
        if (SpecCache.cachedSpec53 == null) {
            (SpecCache.cachedSpec53 = new FontSpec(FontFactory.getSpec53().getData())).editable = false;
        }
        return SpecCache.cachedSpec53;
    }
    
    /**
     * Index 54: FontFactory.getSpec54 runs only while cachedSpec54 is still null.
     */
    public static FontSpec getCachedSpec54() {
        if (SpecCache.cachedSpec54 == null) {
            (SpecCache.cachedSpec54 = new FontSpec(FontFactory.getSpec54().getData())).editable = false;
        }
        return SpecCache.cachedSpec54;
    }
    
    /**
     * Index 55: first call builds cachedSpec55 from FontFactory.getSpec55().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec55() {
        if (SpecCache.cachedSpec55 == null) {
            (SpecCache.cachedSpec55 = new FontSpec(FontFactory.getSpec55().getData())).editable = false;
        }
        return SpecCache.cachedSpec55;
    }
    
    /**
     * Index 56: a throwing build leaves cachedSpec56 null, so the next call retries.
     */
    public static FontSpec getCachedSpec56() {
        if (SpecCache.cachedSpec56 == null) {
            (SpecCache.cachedSpec56 = new FontSpec(FontFactory.getSpec56().getData())).editable = false;
        }
        return SpecCache.cachedSpec56;
    }
    
    /**
     * Index 57: getter, field cachedSpec57 and FontFactory.getSpec57 must share one number.
     */
    public static FontSpec getCachedSpec57() {
        if (SpecCache.cachedSpec57 == null) {
            (SpecCache.cachedSpec57 = new FontSpec(FontFactory.getSpec57().getData())).editable = false;
        }
        return SpecCache.cachedSpec57;
    }
    
    /**
     * Index 58: returns cachedSpec58, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec58() {
        if (SpecCache.cachedSpec58 == null) {
            (SpecCache.cachedSpec58 = new FontSpec(FontFactory.getSpec58().getData())).editable = false;
        }
        return SpecCache.cachedSpec58;
    }
    
    /**
     * Index 59: FontFactory.getSpec59 runs only while cachedSpec59 is still null.
     */
    public static FontSpec getCachedSpec59() {
        if (SpecCache.cachedSpec59 == null) {
            (SpecCache.cachedSpec59 = new FontSpec(FontFactory.getSpec59().getData())).editable = false;
        }
        return SpecCache.cachedSpec59;
    }
    
    /**
     * Index 60: first call builds cachedSpec60 from FontFactory.getSpec60().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec60() {
        if (SpecCache.cachedSpec60 == null) {
            (SpecCache.cachedSpec60 = new FontSpec(FontFactory.getSpec60().getData())).editable = false;
        }
        return SpecCache.cachedSpec60;
    }
    
    /**
     * Index 61: a throwing build leaves cachedSpec61 null, so the next call retries.
     */
    public static FontSpec getCachedSpec61() {
        if (SpecCache.cachedSpec61 == null) {
            (SpecCache.cachedSpec61 = new FontSpec(FontFactory.getSpec61().getData())).editable = false;
        }
        return SpecCache.cachedSpec61;
    }
    
    /**
     * Index 62: getter, field cachedSpec62 and FontFactory.getSpec62 must share one number.
     */
    public static FontSpec getCachedSpec62() {
        if (SpecCache.cachedSpec62 == null) {
            (SpecCache.cachedSpec62 = new FontSpec(FontFactory.getSpec62().getData())).editable = false;
        }
        return SpecCache.cachedSpec62;
    }
    
    /**
     * Index 63: returns cachedSpec63, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec63() {
        if (SpecCache.cachedSpec63 == null) {
            (SpecCache.cachedSpec63 = new FontSpec(FontFactory.getSpec63().getData())).editable = false;
        }
        return SpecCache.cachedSpec63;
    }
    
    /**
     * Index 64: FontFactory.getSpec64 runs only while cachedSpec64 is still null.
     */
    public static FontSpec getCachedSpec64() {
        if (SpecCache.cachedSpec64 == null) {
            (SpecCache.cachedSpec64 = new FontSpec(FontFactory.getSpec64().getData())).editable = false;
        }
        return SpecCache.cachedSpec64;
    }
    
    /**
     * Index 65: first call builds cachedSpec65 from FontFactory.getSpec65().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec65() {
        if (SpecCache.cachedSpec65 == null) {
            (SpecCache.cachedSpec65 = new FontSpec(FontFactory.getSpec65().getData())).editable = false;
        }
        return SpecCache.cachedSpec65;
    }
    
    /**
     * Index 66: a throwing build leaves cachedSpec66 null, so the next call retries.
     */
    public static FontSpec getCachedSpec66() {
        if (SpecCache.cachedSpec66 == null) {
            (SpecCache.cachedSpec66 = new FontSpec(FontFactory.getSpec66().getData())).editable = false;
        }
        return SpecCache.cachedSpec66;
    }
    
    /**
     * Index 67: getter, field cachedSpec67 and FontFactory.getSpec67 must share one number.
     */
    public static FontSpec getCachedSpec67() {
        if (SpecCache.cachedSpec67 == null) {
            (SpecCache.cachedSpec67 = new FontSpec(FontFactory.getSpec67().getData())).editable = false;
        }
        return SpecCache.cachedSpec67;
    }
    
    /**
     * Index 68: returns cachedSpec68, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec68() {
        if (SpecCache.cachedSpec68 == null) {
            (SpecCache.cachedSpec68 = new FontSpec(FontFactory.getSpec68().getData())).editable = false;
        }
        return SpecCache.cachedSpec68;
    }
    
    /**
     * Index 69: FontFactory.getSpec69 runs only while cachedSpec69 is still null.
     */
    public static FontSpec getCachedSpec69() {
        if (SpecCache.cachedSpec69 == null) {
            (SpecCache.cachedSpec69 = new FontSpec(FontFactory.getSpec69().getData())).editable = false;
        }
        return SpecCache.cachedSpec69;
    }
    
    /**
     * Index 70: first call builds cachedSpec70 from FontFactory.getSpec70().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec70() {
        if (SpecCache.cachedSpec70 == null) {
            (SpecCache.cachedSpec70 = new FontSpec(FontFactory.getSpec70().getData())).editable = false;
        }
        return SpecCache.cachedSpec70;
    }
    
    /**
     * Index 71: a throwing build leaves cachedSpec71 null, so the next call retries.
     */
    public static FontSpec getCachedSpec71() {
        if (SpecCache.cachedSpec71 == null) {
            (SpecCache.cachedSpec71 = new FontSpec(FontFactory.getSpec71().getData())).editable = false;
        }
        return SpecCache.cachedSpec71;
    }
    
    /**
     * Index 72: getter, field cachedSpec72 and FontFactory.getSpec72 must share one number.
     */
    public static FontSpec getCachedSpec72() {
        if (SpecCache.cachedSpec72 == null) {
            (SpecCache.cachedSpec72 = new FontSpec(FontFactory.getSpec72().getData())).editable = false;
        }
        return SpecCache.cachedSpec72;
    }
    
    /**
     * Index 73: returns cachedSpec73, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec73() {
        if (SpecCache.cachedSpec73 == null) {
            (SpecCache.cachedSpec73 = new FontSpec(FontFactory.getSpec73().getData())).editable = false;
        }
        return SpecCache.cachedSpec73;
    }
    
    /**
     * Index 74: FontFactory.getSpec74 runs only while cachedSpec74 is still null.
     */
    public static FontSpec getCachedSpec74() {
        if (SpecCache.cachedSpec74 == null) {
            (SpecCache.cachedSpec74 = new FontSpec(FontFactory.getSpec74().getData())).editable = false;
        }
        return SpecCache.cachedSpec74;
    }
    
    /**
     * Index 75: first call builds cachedSpec75 from FontFactory.getSpec75().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec75() {
        if (SpecCache.cachedSpec75 == null) {
            (SpecCache.cachedSpec75 = new FontSpec(FontFactory.getSpec75().getData())).editable = false;
        }
        return SpecCache.cachedSpec75;
    }
    
    /**
     * Index 76: a throwing build leaves cachedSpec76 null, so the next call retries.
     */
    public static FontSpec getCachedSpec76() {
        if (SpecCache.cachedSpec76 == null) {
            (SpecCache.cachedSpec76 = new FontSpec(FontFactory.getSpec76().getData())).editable = false;
        }
        return SpecCache.cachedSpec76;
    }
    
    /**
     * Index 77: getter, field cachedSpec77 and FontFactory.getSpec77 must share one number.
     */
    public static FontSpec getCachedSpec77() {
        if (SpecCache.cachedSpec77 == null) {
            (SpecCache.cachedSpec77 = new FontSpec(FontFactory.getSpec77().getData())).editable = false;
        }
        return SpecCache.cachedSpec77;
    }
    
    /**
     * Index 78: returns cachedSpec78, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec78() {
        if (SpecCache.cachedSpec78 == null) {
            (SpecCache.cachedSpec78 = new FontSpec(FontFactory.getSpec78().getData())).editable = false;
        }
        return SpecCache.cachedSpec78;
    }
    
    /**
     * Index 79: FontFactory.getSpec79 runs only while cachedSpec79 is still null.
     */
    public static FontSpec getCachedSpec79() {
        if (SpecCache.cachedSpec79 == null) {
            (SpecCache.cachedSpec79 = new FontSpec(FontFactory.getSpec79().getData())).editable = false;
        }
        return SpecCache.cachedSpec79;
    }
    
    /**
     * Index 80: first call builds cachedSpec80 from FontFactory.getSpec80().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec80() {
        if (SpecCache.cachedSpec80 == null) {
            (SpecCache.cachedSpec80 = new FontSpec(FontFactory.getSpec80().getData())).editable = false;
        }
        return SpecCache.cachedSpec80;
    }
    
    /**
     * Index 81: a throwing build leaves cachedSpec81 null, so the next call retries.
     */
    public static FontSpec getCachedSpec81() {
        if (SpecCache.cachedSpec81 == null) {
            (SpecCache.cachedSpec81 = new FontSpec(FontFactory.getSpec81().getData())).editable = false;
        }
        return SpecCache.cachedSpec81;
    }
    
    /**
     * Index 82: getter, field cachedSpec82 and FontFactory.getSpec82 must share one number.
     */
    public static FontSpec getCachedSpec82() {
        if (SpecCache.cachedSpec82 == null) {
            (SpecCache.cachedSpec82 = new FontSpec(FontFactory.getSpec82().getData())).editable = false;
        }
        return SpecCache.cachedSpec82;
    }
    
    /**
     * Index 83: returns cachedSpec83, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec83() {
        if (SpecCache.cachedSpec83 == null) {
            (SpecCache.cachedSpec83 = new FontSpec(FontFactory.getSpec83().getData())).editable = false;
        }
        return SpecCache.cachedSpec83;
    }
    
    /**
     * Index 84: FontFactory.getSpec84 runs only while cachedSpec84 is still null.
     */
    public static FontSpec getCachedSpec84() {
        if (SpecCache.cachedSpec84 == null) {
            (SpecCache.cachedSpec84 = new FontSpec(FontFactory.getSpec84().getData())).editable = false;
        }
        return SpecCache.cachedSpec84;
    }
    
    /**
     * Index 85: first call builds cachedSpec85 from FontFactory.getSpec85().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec85() {
        if (SpecCache.cachedSpec85 == null) {
            (SpecCache.cachedSpec85 = new FontSpec(FontFactory.getSpec85().getData())).editable = false;
        }
        return SpecCache.cachedSpec85;
    }
    
    /**
     * Index 86: a throwing build leaves cachedSpec86 null, so the next call retries.
     */
    public static FontSpec getCachedSpec86() {
        if (SpecCache.cachedSpec86 == null) {
            (SpecCache.cachedSpec86 = new FontSpec(FontFactory.getSpec86().getData())).editable = false;
        }
        return SpecCache.cachedSpec86;
    }
    
    /**
     * Index 87: getter, field cachedSpec87 and FontFactory.getSpec87 must share one number.
     */
    public static FontSpec getCachedSpec87() {
        if (SpecCache.cachedSpec87 == null) {
            (SpecCache.cachedSpec87 = new FontSpec(FontFactory.getSpec87().getData())).editable = false;
        }
        return SpecCache.cachedSpec87;
    }
    
    /**
     * Index 88: returns cachedSpec88, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec88() {
        if (SpecCache.cachedSpec88 == null) {
            (SpecCache.cachedSpec88 = new FontSpec(FontFactory.getSpec88().getData())).editable = false;
        }
        return SpecCache.cachedSpec88;
    }
    
    /**
     * Index 89: FontFactory.getSpec89 runs only while cachedSpec89 is still null.
     */
    public static FontSpec getCachedSpec89() {
        if (SpecCache.cachedSpec89 == null) {
            (SpecCache.cachedSpec89 = new FontSpec(FontFactory.getSpec89().getData())).editable = false;
        }
        return SpecCache.cachedSpec89;
    }
    
    /**
     * Index 90: first call builds cachedSpec90 from FontFactory.getSpec90().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec90() {
        if (SpecCache.cachedSpec90 == null) {
            (SpecCache.cachedSpec90 = new FontSpec(FontFactory.getSpec90().getData())).editable = false;
        }
        return SpecCache.cachedSpec90;
    }
    
    /**
     * Index 91: a throwing build leaves cachedSpec91 null, so the next call retries.
     */
    public static FontSpec getCachedSpec91() {
        if (SpecCache.cachedSpec91 == null) {
            (SpecCache.cachedSpec91 = new FontSpec(FontFactory.getSpec91().getData())).editable = false;
        }
        return SpecCache.cachedSpec91;
    }
    
    /**
     * Index 92: getter, field cachedSpec92 and FontFactory.getSpec92 must share one number.
     */
    public static FontSpec getCachedSpec92() {
        if (SpecCache.cachedSpec92 == null) {
            (SpecCache.cachedSpec92 = new FontSpec(FontFactory.getSpec92().getData())).editable = false;
        }
        return SpecCache.cachedSpec92;
    }
    
    /**
     * Index 93: returns cachedSpec93, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec93() {
        if (SpecCache.cachedSpec93 == null) {
            (SpecCache.cachedSpec93 = new FontSpec(FontFactory.getSpec93().getData())).editable = false;
        }
        return SpecCache.cachedSpec93;
    }
    
    /**
     * Index 94: FontFactory.getSpec94 runs only while cachedSpec94 is still null.
     */
    public static FontSpec getCachedSpec94() {
        if (SpecCache.cachedSpec94 == null) {
            (SpecCache.cachedSpec94 = new FontSpec(FontFactory.getSpec94().getData())).editable = false;
        }
        return SpecCache.cachedSpec94;
    }
    
    /**
     * Index 95: first call builds cachedSpec95 from FontFactory.getSpec95().getData(); later calls
     * reuse it.
     */
    public static FontSpec getCachedSpec95() {
        if (SpecCache.cachedSpec95 == null) {
            (SpecCache.cachedSpec95 = new FontSpec(FontFactory.getSpec95().getData())).editable = false;
        }
        return SpecCache.cachedSpec95;
    }
    
    /**
     * Index 96: a throwing build leaves cachedSpec96 null, so the next call retries.
     */
    public static FontSpec getCachedSpec96() {
        if (SpecCache.cachedSpec96 == null) {
            (SpecCache.cachedSpec96 = new FontSpec(FontFactory.getSpec96().getData())).editable = false;
        }
        return SpecCache.cachedSpec96;
    }
    
    /**
     * Index 97: getter, field cachedSpec97 and FontFactory.getSpec97 must share one number.
     */
    public static FontSpec getCachedSpec97() {
        if (SpecCache.cachedSpec97 == null) {
            (SpecCache.cachedSpec97 = new FontSpec(FontFactory.getSpec97().getData())).editable = false;
        }
        return SpecCache.cachedSpec97;
    }
    
    /**
     * Index 98: returns cachedSpec98, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec98() {
        if (SpecCache.cachedSpec98 == null) {
            (SpecCache.cachedSpec98 = new FontSpec(FontFactory.getSpec98().getData())).editable = false;
        }
        return SpecCache.cachedSpec98;
    }
    
    /**
     * Index 99: FontFactory.getSpec99 runs only while cachedSpec99 is still null.
     */
    public static FontSpec getCachedSpec99() {
        if (SpecCache.cachedSpec99 == null) {
            (SpecCache.cachedSpec99 = new FontSpec(FontFactory.getSpec99().getData())).editable = false;
        }
        return SpecCache.cachedSpec99;
    }
    
    /**
     * Index 100: first call builds cachedSpec100 from FontFactory.getSpec100().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec100() {
        if (SpecCache.cachedSpec100 == null) {
            (SpecCache.cachedSpec100 = new FontSpec(FontFactory.getSpec100().getData())).editable = false;
        }
        return SpecCache.cachedSpec100;
    }
    
    /**
     * Index 101: a throwing build leaves cachedSpec101 null, so the next call retries.
     */
    public static FontSpec getCachedSpec101() {
        if (SpecCache.cachedSpec101 == null) {
            (SpecCache.cachedSpec101 = new FontSpec(FontFactory.getSpec101().getData())).editable = false;
        }
        return SpecCache.cachedSpec101;
    }
    
    /**
     * Index 102: getter, field cachedSpec102 and FontFactory.getSpec102 must share one number.
     */
    public static FontSpec getCachedSpec102() {
        if (SpecCache.cachedSpec102 == null) {
            (SpecCache.cachedSpec102 = new FontSpec(FontFactory.getSpec102().getData())).editable = false;
        }
        return SpecCache.cachedSpec102;
    }
    
    /**
     * Index 103: returns cachedSpec103, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec103() {
        if (SpecCache.cachedSpec103 == null) {
            (SpecCache.cachedSpec103 = new FontSpec(FontFactory.getSpec103().getData())).editable = false;
        }
        return SpecCache.cachedSpec103;
    }
    
    /**
     * Index 104: FontFactory.getSpec104 runs only while cachedSpec104 is still null.
     */
    public static FontSpec getCachedSpec104() {
        if (SpecCache.cachedSpec104 == null) {
            (SpecCache.cachedSpec104 = new FontSpec(FontFactory.getSpec104().getData())).editable = false;
        }
        return SpecCache.cachedSpec104;
    }
    
    /**
     * Index 105: first call builds cachedSpec105 from FontFactory.getSpec105().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec105() {
        if (SpecCache.cachedSpec105 == null) {
            (SpecCache.cachedSpec105 = new FontSpec(FontFactory.getSpec105().getData())).editable = false;
        }
        return SpecCache.cachedSpec105;
    }
    
    /**
     * Index 106: a throwing build leaves cachedSpec106 null, so the next call retries.
     */
    public static FontSpec getCachedSpec106() {
        if (SpecCache.cachedSpec106 == null) {
            (SpecCache.cachedSpec106 = new FontSpec(FontFactory.getSpec106().getData())).editable = false;
        }
        return SpecCache.cachedSpec106;
    }
    
    /**
     * Index 107: getter, field cachedSpec107 and FontFactory.getSpec107 must share one number.
     */
    public static FontSpec getCachedSpec107() {
        if (SpecCache.cachedSpec107 == null) {
            (SpecCache.cachedSpec107 = new FontSpec(FontFactory.getSpec107().getData())).editable = false;
        }
        return SpecCache.cachedSpec107;
    }
    
    /**
     * Index 108: returns cachedSpec108, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec108() {
        if (SpecCache.cachedSpec108 == null) {
            (SpecCache.cachedSpec108 = new FontSpec(FontFactory.getSpec108().getData())).editable = false;
        }
        return SpecCache.cachedSpec108;
    }
    
    /**
     * Index 109: FontFactory.getSpec109 runs only while cachedSpec109 is still null.
     */
    public static FontSpec getCachedSpec109() {
        if (SpecCache.cachedSpec109 == null) {
            (SpecCache.cachedSpec109 = new FontSpec(FontFactory.getSpec109().getData())).editable = false;
        }
        return SpecCache.cachedSpec109;
    }
    
    /**
     * Index 110: first call builds cachedSpec110 from FontFactory.getSpec110().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec110() {
        if (SpecCache.cachedSpec110 == null) {
            (SpecCache.cachedSpec110 = new FontSpec(FontFactory.getSpec110().getData())).editable = false;
        }
        return SpecCache.cachedSpec110;
    }
    
    /**
     * Index 111: a throwing build leaves cachedSpec111 null, so the next call retries.
     */
    public static FontSpec getCachedSpec111() {
        if (SpecCache.cachedSpec111 == null) {
            (SpecCache.cachedSpec111 = new FontSpec(FontFactory.getSpec111().getData())).editable = false;
        }
        return SpecCache.cachedSpec111;
    }
    
    /**
     * Index 112: getter, field cachedSpec112 and FontFactory.getSpec112 must share one number.
     */
    public static FontSpec getCachedSpec112() {
        if (SpecCache.cachedSpec112 == null) {
            (SpecCache.cachedSpec112 = new FontSpec(FontFactory.getSpec112().getData())).editable = false;
        }
        return SpecCache.cachedSpec112;
    }
    
    /**
     * Index 113: returns cachedSpec113, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec113() {
        if (SpecCache.cachedSpec113 == null) {
            (SpecCache.cachedSpec113 = new FontSpec(FontFactory.getSpec113().getData())).editable = false;
        }
        return SpecCache.cachedSpec113;
    }
    
    /**
     * Index 114: FontFactory.getSpec114 runs only while cachedSpec114 is still null.
     */
    public static FontSpec getCachedSpec114() {
        if (SpecCache.cachedSpec114 == null) {
            (SpecCache.cachedSpec114 = new FontSpec(FontFactory.getSpec114().getData())).editable = false;
        }
        return SpecCache.cachedSpec114;
    }
    
    /**
     * Index 115: first call builds cachedSpec115 from FontFactory.getSpec115().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec115() {
        if (SpecCache.cachedSpec115 == null) {
            (SpecCache.cachedSpec115 = new FontSpec(FontFactory.getSpec115().getData())).editable = false;
        }
        return SpecCache.cachedSpec115;
    }
    
    /**
     * Index 116: a throwing build leaves cachedSpec116 null, so the next call retries.
     */
    public static FontSpec getCachedSpec116() {
        if (SpecCache.cachedSpec116 == null) {
            (SpecCache.cachedSpec116 = new FontSpec(FontFactory.getSpec116().getData())).editable = false;
        }
        return SpecCache.cachedSpec116;
    }
    
    /**
     * Index 117: getter, field cachedSpec117 and FontFactory.getSpec117 must share one number.
     */
    public static FontSpec getCachedSpec117() {
        if (SpecCache.cachedSpec117 == null) {
            (SpecCache.cachedSpec117 = new FontSpec(FontFactory.getSpec117().getData())).editable = false;
        }
        return SpecCache.cachedSpec117;
    }
    
    /**
     * Index 118: returns cachedSpec118, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec118() {
        if (SpecCache.cachedSpec118 == null) {
            (SpecCache.cachedSpec118 = new FontSpec(FontFactory.getSpec118().getData())).editable = false;
        }
        return SpecCache.cachedSpec118;
    }
    
    /**
     * Index 119: FontFactory.getSpec119 runs only while cachedSpec119 is still null.
     */
    public static FontSpec getCachedSpec119() {
        if (SpecCache.cachedSpec119 == null) {
            (SpecCache.cachedSpec119 = new FontSpec(FontFactory.getSpec119().getData())).editable = false;
        }
        return SpecCache.cachedSpec119;
    }
    
    /**
     * Index 120: first call builds cachedSpec120 from FontFactory.getSpec120().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec120() {
        if (SpecCache.cachedSpec120 == null) {
            (SpecCache.cachedSpec120 = new FontSpec(FontFactory.getSpec120().getData())).editable = false;
        }
        return SpecCache.cachedSpec120;
    }
    
    /**
     * Index 121: a throwing build leaves cachedSpec121 null, so the next call retries.
     */
    public static FontSpec getCachedSpec121() {
        if (SpecCache.cachedSpec121 == null) {
            (SpecCache.cachedSpec121 = new FontSpec(FontFactory.getSpec121().getData())).editable = false;
        }
        return SpecCache.cachedSpec121;
    }
    
    /**
     * Index 122: getter, field cachedSpec122 and FontFactory.getSpec122 must share one number.
     */
    public static FontSpec getCachedSpec122() {
        if (SpecCache.cachedSpec122 == null) {
            (SpecCache.cachedSpec122 = new FontSpec(FontFactory.getSpec122().getData())).editable = false;
        }
        return SpecCache.cachedSpec122;
    }
    
    /**
     * Index 123: returns cachedSpec123, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec123() {
        if (SpecCache.cachedSpec123 == null) {
            (SpecCache.cachedSpec123 = new FontSpec(FontFactory.getSpec123().getData())).editable = false;
        }
        return SpecCache.cachedSpec123;
    }
    
    /**
     * Index 124: FontFactory.getSpec124 runs only while cachedSpec124 is still null.
     */
    public static FontSpec getCachedSpec124() {
        if (SpecCache.cachedSpec124 == null) {
            (SpecCache.cachedSpec124 = new FontSpec(FontFactory.getSpec124().getData())).editable = false;
        }
        return SpecCache.cachedSpec124;
    }
    
    /**
     * Index 125: first call builds cachedSpec125 from FontFactory.getSpec125().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec125() {
        if (SpecCache.cachedSpec125 == null) {
            (SpecCache.cachedSpec125 = new FontSpec(FontFactory.getSpec125().getData())).editable = false;
        }
        return SpecCache.cachedSpec125;
    }
    
    /**
     * Index 126: a throwing build leaves cachedSpec126 null, so the next call retries.
     */
    public static FontSpec getCachedSpec126() {
        if (SpecCache.cachedSpec126 == null) {
            (SpecCache.cachedSpec126 = new FontSpec(FontFactory.getSpec126().getData())).editable = false;
        }
        return SpecCache.cachedSpec126;
    }
    
    /**
     * Index 127: getter, field cachedSpec127 and FontFactory.getSpec127 must share one number.
     */
    public static FontSpec getCachedSpec127() {
        if (SpecCache.cachedSpec127 == null) {
            (SpecCache.cachedSpec127 = new FontSpec(FontFactory.getSpec127().getData())).editable = false;
        }
        return SpecCache.cachedSpec127;
    }
    
    /**
     * Index 128: returns cachedSpec128, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec128() {
        if (SpecCache.cachedSpec128 == null) {
            (SpecCache.cachedSpec128 = new FontSpec(FontFactory.getSpec128().getData())).editable = false;
        }
        return SpecCache.cachedSpec128;
    }
    
    /**
     * Index 129: FontFactory.getSpec129 runs only while cachedSpec129 is still null.
     */
    public static FontSpec getCachedSpec129() {
        if (SpecCache.cachedSpec129 == null) {
            (SpecCache.cachedSpec129 = new FontSpec(FontFactory.getSpec129().getData())).editable = false;
        }
        return SpecCache.cachedSpec129;
    }
    
    /**
     * Index 130: first call builds cachedSpec130 from FontFactory.getSpec130().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec130() {
        if (SpecCache.cachedSpec130 == null) {
            (SpecCache.cachedSpec130 = new FontSpec(FontFactory.getSpec130().getData())).editable = false;
        }
        return SpecCache.cachedSpec130;
    }
    
    /**
     * Index 131: a throwing build leaves cachedSpec131 null, so the next call retries.
     */
    public static FontSpec getCachedSpec131() {
        if (SpecCache.cachedSpec131 == null) {
            (SpecCache.cachedSpec131 = new FontSpec(FontFactory.getSpec131().getData())).editable = false;
        }
        return SpecCache.cachedSpec131;
    }
    
    /**
     * Index 132: getter, field cachedSpec132 and FontFactory.getSpec132 must share one number.
     */
    public static FontSpec getCachedSpec132() {
        if (SpecCache.cachedSpec132 == null) {
            (SpecCache.cachedSpec132 = new FontSpec(FontFactory.getSpec132().getData())).editable = false;
        }
        return SpecCache.cachedSpec132;
    }
    
    /**
     * Index 133: returns cachedSpec133, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec133() {
        if (SpecCache.cachedSpec133 == null) {
            (SpecCache.cachedSpec133 = new FontSpec(FontFactory.getSpec133().getData())).editable = false;
        }
        return SpecCache.cachedSpec133;
    }
    
    /**
     * Index 134: FontFactory.getSpec134 runs only while cachedSpec134 is still null.
     */
    public static FontSpec getCachedSpec134() {
        if (SpecCache.cachedSpec134 == null) {
            (SpecCache.cachedSpec134 = new FontSpec(FontFactory.getSpec134().getData())).editable = false;
        }
        return SpecCache.cachedSpec134;
    }
    
    /**
     * Index 135: first call builds cachedSpec135 from FontFactory.getSpec135().getData(); later
     * calls reuse it.
     */
    public static FontSpec getCachedSpec135() {
        if (SpecCache.cachedSpec135 == null) {
            (SpecCache.cachedSpec135 = new FontSpec(FontFactory.getSpec135().getData())).editable = false;
        }
        return SpecCache.cachedSpec135;
    }
    
    /**
     * Index 136: a throwing build leaves cachedSpec136 null, so the next call retries.
     */
    public static FontSpec getCachedSpec136() {
        if (SpecCache.cachedSpec136 == null) {
            (SpecCache.cachedSpec136 = new FontSpec(FontFactory.getSpec136().getData())).editable = false;
        }
        return SpecCache.cachedSpec136;
    }
    
    /**
     * Index 137: getter, field cachedSpec137 and FontFactory.getSpec137 must share one number.
     */
    public static FontSpec getCachedSpec137() {
        if (SpecCache.cachedSpec137 == null) {
            (SpecCache.cachedSpec137 = new FontSpec(FontFactory.getSpec137().getData())).editable = false;
        }
        return SpecCache.cachedSpec137;
    }
    
    /**
     * Index 138: returns cachedSpec138, made once with editable cleared, to every caller.
     */
    public static FontSpec getCachedSpec138() {
        if (SpecCache.cachedSpec138 == null) {
            (SpecCache.cachedSpec138 = new FontSpec(FontFactory.getSpec138().getData())).editable = false;
        }
        return SpecCache.cachedSpec138;
    }
    
    /**
     * Index 139: FontFactory.getSpec139 runs only while cachedSpec139 is still null.
     */
    public static FontSpec getCachedSpec139() {
        if (SpecCache.cachedSpec139 == null) {
            (SpecCache.cachedSpec139 = new FontSpec(FontFactory.getSpec139().getData())).editable = false;
        }
        return SpecCache.cachedSpec139;
    }
    
    /**
     * Index 140, the highest one: first call builds cachedSpec140 from
     * FontFactory.getSpec140().getData(); later calls reuse it.
     */
    public static FontSpec getCachedSpec140() {
        // If FontFactory.getSpec140() returns null, calling getData() on it throws
        // NullPointerException before anything is stored, so cachedSpec140 stays null.
        if (SpecCache.cachedSpec140 == null) {
            (SpecCache.cachedSpec140 = new FontSpec(FontFactory.getSpec140().getData())).editable = false;
        }
        // Once cachedSpec140 is set, it is returned unchanged for as long as the class stays
        // loaded, as with every other index.
        return SpecCache.cachedSpec140;
    }
}
