/*
 * Keeps 141 lazily built CachedProvider instances, one for each numbered source in
 * ProviderSources, each in its own static field. Every accessor providerN() takes the same path.
 * If its field is null, it reads ProviderSources.sourceN().getValue(), wraps that value in a new
 * CachedProvider, clears the instance's editable flag and stores it. Later calls return the stored
 * reference. The fields are independent of one another, so accessors may be called in any order,
 * and the class itself is never instantiated.
 */
package com.aspose.font.internal.cache;

/**
 * Lazily created shared instances, one per source value; each one is marked as not editable.
 */
public final class ProviderCache {

    /**
     * Each static field holds the one instance built from the source with the same number. It is
     * null until its matching accessor first succeeds, and only that accessor writes it. Nothing
     * in this class sets a field back to null, so once built an instance stays for as long as the
     * class stays loaded.
     */
    private static CachedProvider provider1;
    private static CachedProvider provider2;
    private static CachedProvider provider3;
    private static CachedProvider provider4;
    private static CachedProvider provider5;
    private static CachedProvider provider6;
    private static CachedProvider provider7;
    private static CachedProvider provider8;
    private static CachedProvider provider9;
    private static CachedProvider provider10;
    private static CachedProvider provider11;
    private static CachedProvider provider12;
    private static CachedProvider provider13;
    private static CachedProvider provider14;
    private static CachedProvider provider15;
    private static CachedProvider provider16;
    private static CachedProvider provider17;
    private static CachedProvider provider18;
    private static CachedProvider provider19;
    private static CachedProvider provider20;
    private static CachedProvider provider21;
    private static CachedProvider provider22;
    private static CachedProvider provider23;
    private static CachedProvider provider24;
    private static CachedProvider provider25;
    private static CachedProvider provider26;
    private static CachedProvider provider27;
    private static CachedProvider provider28;
    private static CachedProvider provider29;
    private static CachedProvider provider30;
    private static CachedProvider provider31;
    private static CachedProvider provider32;
    private static CachedProvider provider33;
    private static CachedProvider provider34;
    private static CachedProvider provider35;
    private static CachedProvider provider36;
    private static CachedProvider provider37;
    private static CachedProvider provider38;
    private static CachedProvider provider39;
    private static CachedProvider provider40;
    private static CachedProvider provider41;
    private static CachedProvider provider42;
    private static CachedProvider provider43;
    private static CachedProvider provider44;
    private static CachedProvider provider45;
    private static CachedProvider provider46;
    private static CachedProvider provider47;
    private static CachedProvider provider48;
    private static CachedProvider provider49;
    private static CachedProvider provider50;
    private static CachedProvider provider51;
    private static CachedProvider provider52;
    private static CachedProvider provider53;
    private static CachedProvider provider54;
    private static CachedProvider provider55;
    private static CachedProvider provider56;
    private static CachedProvider provider57;
    private static CachedProvider provider58;
    private static CachedProvider provider59;
    private static CachedProvider provider60;
    private static CachedProvider provider61;
    private static CachedProvider provider62;
    private static CachedProvider provider63;
    private static CachedProvider provider64;
    private static CachedProvider provider65;
    private static CachedProvider provider66;
    private static CachedProvider provider67;
    private static CachedProvider provider68;
    private static CachedProvider provider69;
    private static CachedProvider provider70;
    private static CachedProvider provider71;
    private static CachedProvider provider72;
    private static CachedProvider provider73;
    private static CachedProvider provider74;
    private static CachedProvider provider75;
    private static CachedProvider provider76;
    private static CachedProvider provider77;
    private static CachedProvider provider78;
    private static CachedProvider provider79;
    private static CachedProvider provider80;
    private static CachedProvider provider81;
    private static CachedProvider provider82;
    private static CachedProvider provider83;
    private static CachedProvider provider84;
    private static CachedProvider provider85;
    private static CachedProvider provider86;
    private static CachedProvider provider87;
    private static CachedProvider provider88;
    private static CachedProvider provider89;
    private static CachedProvider provider90;
    private static CachedProvider provider91;
    private static CachedProvider provider92;
    private static CachedProvider provider93;
    private static CachedProvider provider94;
    private static CachedProvider provider95;
    private static CachedProvider provider96;
    private static CachedProvider provider97;
    private static CachedProvider provider98;
    private static CachedProvider provider99;
    private static CachedProvider provider100;
    private static CachedProvider provider101;
    private static CachedProvider provider102;
    private static CachedProvider provider103;
    private static CachedProvider provider104;
    private static CachedProvider provider105;
    private static CachedProvider provider106;
    private static CachedProvider provider107;
    private static CachedProvider provider108;
    private static CachedProvider provider109;
    private static CachedProvider provider110;
    private static CachedProvider provider111;
    private static CachedProvider provider112;
    private static CachedProvider provider113;
    private static CachedProvider provider114;
    private static CachedProvider provider115;
    private static CachedProvider provider116;
    private static CachedProvider provider117;
    private static CachedProvider provider118;
    private static CachedProvider provider119;
    private static CachedProvider provider120;
    private static CachedProvider provider121;
    private static CachedProvider provider122;
    private static CachedProvider provider123;
    private static CachedProvider provider124;
    private static CachedProvider provider125;
    private static CachedProvider provider126;
    private static CachedProvider provider127;
    private static CachedProvider provider128;
    private static CachedProvider provider129;
    private static CachedProvider provider130;
    private static CachedProvider provider131;
    private static CachedProvider provider132;
    private static CachedProvider provider133;
    private static CachedProvider provider134;
    private static CachedProvider provider135;
    private static CachedProvider provider136;
    private static CachedProvider provider137;
    private static CachedProvider provider138;
    private static CachedProvider provider139;
    private static CachedProvider provider140;
    private static CachedProvider provider141;

    /**
     * The class has only static members, so this private constructor stops callers from creating
     * instances of it.
     */
    private ProviderCache() {
    }

    /**
     * Returns the single shared instance for source1(). All callers of this accessor get the same
     * object, so a change one caller makes to it is seen by every other caller.
     */
    public static CachedProvider provider1() {
        // Null is the only "not built yet" marker. Once the field is set, this branch is skipped
        // for good and no further source reads or allocations happen here.
        if (provider1 == null) {
            // The source value is fetched and passed to the constructor first, and the field is
            // assigned only after both succeed. A throw from either leaves the field null, so the
            // next call starts the build again.
            provider1 = new CachedProvider(ProviderSources.source1().getValue());
            // The flag is cleared once, inside the build branch. If other code later sets it back
            // on this shared instance, this accessor does not clear it again.
            provider1.editable = false;
        }
        // For example, the first call finds null, builds the instance and returns it; a second
        // call skips the branch and returns that same reference.
        return provider1;
    }

    /**
     * Shared instance for source2(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider2() {
        if (provider2 == null) {
            provider2 = new CachedProvider(ProviderSources.source2().getValue());
            provider2.editable = false;
        }
        return provider2;
    }

    /**
     * Calls source3().getValue() only while provider3 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider3() {
        if (provider3 == null) {
            provider3 = new CachedProvider(ProviderSources.source3().getValue());
            provider3.editable = false;
        }
        return provider3;
    }

    /**
     * A throw from source4() or the constructor leaves provider4 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider4() {
        if (provider4 == null) {
            provider4 = new CachedProvider(ProviderSources.source4().getValue());
            provider4.editable = false;
        }
        return provider4;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider5() {
        if (provider5 == null) {
            provider5 = new CachedProvider(ProviderSources.source5().getValue());
            provider5.editable = false;
        }
        return provider5;
    }

    /**
     * Uses only provider6 and source6(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider6() {
        if (provider6 == null) {
            provider6 = new CachedProvider(ProviderSources.source6().getValue());
            provider6.editable = false;
        }
        return provider6;
    }

    /**
     * provider7 must stay paired with source7(); a mismatched number would return another source's
     * instance.
     */
    public static CachedProvider provider7() {
        if (provider7 == null) {
            provider7 = new CachedProvider(ProviderSources.source7().getValue());
            provider7.editable = false;
        }
        return provider7;
    }

    /**
     * Shared instance for source8(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider8() {
        if (provider8 == null) {
            provider8 = new CachedProvider(ProviderSources.source8().getValue());
            provider8.editable = false;
        }
        return provider8;
    }

    /**
     * Calls source9().getValue() only while provider9 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider9() {
        if (provider9 == null) {
            provider9 = new CachedProvider(ProviderSources.source9().getValue());
            provider9.editable = false;
        }
        return provider9;
    }

    /**
     * A throw from source10() or the constructor leaves provider10 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider10() {
        if (provider10 == null) {
            provider10 = new CachedProvider(ProviderSources.source10().getValue());
            provider10.editable = false;
        }
        return provider10;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider11() {
        if (provider11 == null) {
            provider11 = new CachedProvider(ProviderSources.source11().getValue());
            provider11.editable = false;
        }
        return provider11;
    }

    /**
     * Uses only provider12 and source12(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider12() {
        if (provider12 == null) {
            provider12 = new CachedProvider(ProviderSources.source12().getValue());
            provider12.editable = false;
        }
        return provider12;
    }

    /**
     * provider13 must stay paired with source13(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider13() {
        if (provider13 == null) {
            provider13 = new CachedProvider(ProviderSources.source13().getValue());
            provider13.editable = false;
        }
        return provider13;
    }

    /**
     * Shared instance for source14(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider14() {
        if (provider14 == null) {
            provider14 = new CachedProvider(ProviderSources.source14().getValue());
            provider14.editable = false;
        }
        return provider14;
    }

    /**
     * Calls source15().getValue() only while provider15 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider15() {
        if (provider15 == null) {
            provider15 = new CachedProvider(ProviderSources.source15().getValue());
            provider15.editable = false;
        }
        return provider15;
    }

    /**
     * A throw from source16() or the constructor leaves provider16 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider16() {
        if (provider16 == null) {
            provider16 = new CachedProvider(ProviderSources.source16().getValue());
            provider16.editable = false;
        }
        return provider16;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider17() {
        if (provider17 == null) {
            provider17 = new CachedProvider(ProviderSources.source17().getValue());
            provider17.editable = false;
        }
        return provider17;
    }

    /**
     * Uses only provider18 and source18(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider18() {
        if (provider18 == null) {
            provider18 = new CachedProvider(ProviderSources.source18().getValue());
            provider18.editable = false;
        }
        return provider18;
    }

    /**
     * provider19 must stay paired with source19(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider19() {
        if (provider19 == null) {
            provider19 = new CachedProvider(ProviderSources.source19().getValue());
            provider19.editable = false;
        }
        return provider19;
    }

    /**
     * Shared instance for source20(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider20() {
        if (provider20 == null) {
            provider20 = new CachedProvider(ProviderSources.source20().getValue());
            provider20.editable = false;
        }
        return provider20;
    }

    /**
     * Calls source21().getValue() only while provider21 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider21() {
        if (provider21 == null) {
            provider21 = new CachedProvider(ProviderSources.source21().getValue());
            provider21.editable = false;
        }
        return provider21;
    }

    /**
     * A throw from source22() or the constructor leaves provider22 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider22() {
        if (provider22 == null) {
            provider22 = new CachedProvider(ProviderSources.source22().getValue());
            provider22.editable = false;
        }
        return provider22;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider23() {
        if (provider23 == null) {
            provider23 = new CachedProvider(ProviderSources.source23().getValue());
            provider23.editable = false;
        }
        return provider23;
    }

    /**
     * Uses only provider24 and source24(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider24() {
        if (provider24 == null) {
            provider24 = new CachedProvider(ProviderSources.source24().getValue());
            provider24.editable = false;
        }
        return provider24;
    }

    /**
     * provider25 must stay paired with source25(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider25() {
        if (provider25 == null) {
            provider25 = new CachedProvider(ProviderSources.source25().getValue());
            provider25.editable = false;
        }
        return provider25;
    }

    /**
     * Shared instance for source26(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider26() {
        if (provider26 == null) {
            provider26 = new CachedProvider(ProviderSources.source26().getValue());
            provider26.editable = false;
        }
        return provider26;
    }

    /**
     * Calls source27().getValue() only while provider27 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider27() {
        if (provider27 == null) {
            provider27 = new CachedProvider(ProviderSources.source27().getValue());
            provider27.editable = false;
        }
        return provider27;
    }

    /**
     * A throw from source28() or the constructor leaves provider28 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider28() {
        if (provider28 == null) {
            provider28 = new CachedProvider(ProviderSources.source28().getValue());
            provider28.editable = false;
        }
        return provider28;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider29() {
        if (provider29 == null) {
            provider29 = new CachedProvider(ProviderSources.source29().getValue());
            provider29.editable = false;
        }
        return provider29;
    }

    /**
     * Uses only provider30 and source30(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider30() {
        if (provider30 == null) {
            provider30 = new CachedProvider(ProviderSources.source30().getValue());
            provider30.editable = false;
        }
        return provider30;
    }

    /**
     * provider31 must stay paired with source31(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider31() {
        if (provider31 == null) {
            provider31 = new CachedProvider(ProviderSources.source31().getValue());
            provider31.editable = false;
        }
        return provider31;
    }

    /**
     * Shared instance for source32(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider32() {
        if (provider32 == null) {
            provider32 = new CachedProvider(ProviderSources.source32().getValue());
            provider32.editable = false;
        }
        return provider32;
    }

    /**
     * Calls source33().getValue() only while provider33 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider33() {
        if (provider33 == null) {
            provider33 = new CachedProvider(ProviderSources.source33().getValue());
            provider33.editable = false;
        }
        return provider33;
    }

    /**
     * A throw from source34() or the constructor leaves provider34 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider34() {
        if (provider34 == null) {
            provider34 = new CachedProvider(ProviderSources.source34().getValue());
            provider34.editable = false;
        }
        return provider34;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider35() {
        if (provider35 == null) {
            provider35 = new CachedProvider(ProviderSources.source35().getValue());
            provider35.editable = false;
        }
        return provider35;
    }

    /**
     * Uses only provider36 and source36(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider36() {
        if (provider36 == null) {
            provider36 = new CachedProvider(ProviderSources.source36().getValue());
            provider36.editable = false;
        }
        return provider36;
    }

    /**
     * provider37 must stay paired with source37(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider37() {
        if (provider37 == null) {
            provider37 = new CachedProvider(ProviderSources.source37().getValue());
            provider37.editable = false;
        }
        return provider37;
    }

    /**
     * Shared instance for source38(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider38() {
        if (provider38 == null) {
            provider38 = new CachedProvider(ProviderSources.source38().getValue());
            provider38.editable = false;
        }
        return provider38;
    }

    /**
     * Calls source39().getValue() only while provider39 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider39() {
        if (provider39 == null) {
            provider39 = new CachedProvider(ProviderSources.source39().getValue());
            provider39.editable = false;
        }
        return provider39;
    }

    /**
     * A throw from source40() or the constructor leaves provider40 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider40() {
        if (provider40 == null) {
            provider40 = new CachedProvider(ProviderSources.source40().getValue());
            provider40.editable = false;
        }
        return provider40;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider41() {
        if (provider41 == null) {
            provider41 = new CachedProvider(ProviderSources.source41().getValue());
            provider41.editable = false;
        }
        return provider41;
    }

    /**
     * Uses only provider42 and source42(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider42() {
        if (provider42 == null) {
            provider42 = new CachedProvider(ProviderSources.source42().getValue());
            provider42.editable = false;
        }
        return provider42;
    }

    /**
     * provider43 must stay paired with source43(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider43() {
        if (provider43 == null) {
            provider43 = new CachedProvider(ProviderSources.source43().getValue());
            provider43.editable = false;
        }
        return provider43;
    }

    /**
     * Shared instance for source44(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider44() {
        if (provider44 == null) {
            provider44 = new CachedProvider(ProviderSources.source44().getValue());
            provider44.editable = false;
        }
        return provider44;
    }

    /**
     * Calls source45().getValue() only while provider45 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider45() {
        if (provider45 == null) {
            provider45 = new CachedProvider(ProviderSources.source45().getValue());
            provider45.editable = false;
        }
        return provider45;
    }

    /**
     * A throw from source46() or the constructor leaves provider46 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider46() {
        if (provider46 == null) {
            provider46 = new CachedProvider(ProviderSources.source46().getValue());
            provider46.editable = false;
        }
        return provider46;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider47() {
        if (provider47 == null) {
            provider47 = new CachedProvider(ProviderSources.source47().getValue());
            provider47.editable = false;
        }
        return provider47;
    }

    /**
     * Uses only provider48 and source48(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider48() {
        if (provider48 == null) {
            provider48 = new CachedProvider(ProviderSources.source48().getValue());
            provider48.editable = false;
        }
        return provider48;
    }

    /**
     * provider49 must stay paired with source49(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider49() {
        if (provider49 == null) {
            provider49 = new CachedProvider(ProviderSources.source49().getValue());
            provider49.editable = false;
        }
        return provider49;
    }

    /**
     * Shared instance for source50(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider50() {
        if (provider50 == null) {
            provider50 = new CachedProvider(ProviderSources.source50().getValue());
            provider50.editable = false;
        }
        return provider50;
    }

    /**
     * Calls source51().getValue() only while provider51 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider51() {
        if (provider51 == null) {
            provider51 = new CachedProvider(ProviderSources.source51().getValue());
            provider51.editable = false;
        }
        return provider51;
    }

    /**
     * A throw from source52() or the constructor leaves provider52 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider52() {
        if (provider52 == null) {
            provider52 = new CachedProvider(ProviderSources.source52().getValue());
            provider52.editable = false;
        }
        return provider52;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider53() {
        if (provider53 == null) {
            provider53 = new CachedProvider(ProviderSources.source53().getValue());
            provider53.editable = false;
        }
        return provider53;
    }

    /**
     * Uses only provider54 and source54(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider54() {
        if (provider54 == null) {
            provider54 = new CachedProvider(ProviderSources.source54().getValue());
            provider54.editable = false;
        }
        return provider54;
    }

    /**
     * provider55 must stay paired with source55(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider55() {
        if (provider55 == null) {
            provider55 = new CachedProvider(ProviderSources.source55().getValue());
            provider55.editable = false;
        }
        return provider55;
    }

    /**
     * Shared instance for source56(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider56() {
        if (provider56 == null) {
            provider56 = new CachedProvider(ProviderSources.source56().getValue());
            provider56.editable = false;
        }
        return provider56;
    }

    /**
     * Calls source57().getValue() only while provider57 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider57() {
        if (provider57 == null) {
            provider57 = new CachedProvider(ProviderSources.source57().getValue());
            provider57.editable = false;
        }
        return provider57;
    }

    /**
     * A throw from source58() or the constructor leaves provider58 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider58() {
        if (provider58 == null) {
            provider58 = new CachedProvider(ProviderSources.source58().getValue());
            provider58.editable = false;
        }
        return provider58;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider59() {
        if (provider59 == null) {
            provider59 = new CachedProvider(ProviderSources.source59().getValue());
            provider59.editable = false;
        }
        return provider59;
    }

    /**
     * Uses only provider60 and source60(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider60() {
        if (provider60 == null) {
            provider60 = new CachedProvider(ProviderSources.source60().getValue());
            provider60.editable = false;
        }
        return provider60;
    }

    /**
     * provider61 must stay paired with source61(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider61() {
        if (provider61 == null) {
            provider61 = new CachedProvider(ProviderSources.source61().getValue());
            provider61.editable = false;
        }
        return provider61;
    }

    /**
     * Shared instance for source62(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider62() {
        if (provider62 == null) {
            provider62 = new CachedProvider(ProviderSources.source62().getValue());
            provider62.editable = false;
        }
        return provider62;
    }

    /**
     * Calls source63().getValue() only while provider63 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider63() {
        if (provider63 == null) {
            provider63 = new CachedProvider(ProviderSources.source63().getValue());
            provider63.editable = false;
        }
        return provider63;
    }

    /**
     * A throw from source64() or the constructor leaves provider64 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider64() {
        if (provider64 == null) {
            provider64 = new CachedProvider(ProviderSources.source64().getValue());
            provider64.editable = false;
        }
        return provider64;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider65() {
        if (provider65 == null) {
            provider65 = new CachedProvider(ProviderSources.source65().getValue());
            provider65.editable = false;
        }
        return provider65;
    }

    /**
     * Uses only provider66 and source66(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider66() {
        if (provider66 == null) {
            provider66 = new CachedProvider(ProviderSources.source66().getValue());
            provider66.editable = false;
        }
        return provider66;
    }

    /**
     * provider67 must stay paired with source67(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider67() {
        if (provider67 == null) {
            provider67 = new CachedProvider(ProviderSources.source67().getValue());
            provider67.editable = false;
        }
        return provider67;
    }

    /**
     * Shared instance for source68(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider68() {
        if (provider68 == null) {
            provider68 = new CachedProvider(ProviderSources.source68().getValue());
            provider68.editable = false;
        }
        return provider68;
    }

    /**
     * Calls source69().getValue() only while provider69 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider69() {
        if (provider69 == null) {
            provider69 = new CachedProvider(ProviderSources.source69().getValue());
            provider69.editable = false;
        }
        return provider69;
    }

    /**
     * A throw from source70() or the constructor leaves provider70 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider70() {
        if (provider70 == null) {
            provider70 = new CachedProvider(ProviderSources.source70().getValue());
            provider70.editable = false;
        }
        return provider70;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider71() {
        if (provider71 == null) {
            provider71 = new CachedProvider(ProviderSources.source71().getValue());
            provider71.editable = false;
        }
        return provider71;
    }

    /**
     * Uses only provider72 and source72(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider72() {
        if (provider72 == null) {
            provider72 = new CachedProvider(ProviderSources.source72().getValue());
            provider72.editable = false;
        }
        return provider72;
    }

    /**
     * provider73 must stay paired with source73(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider73() {
        if (provider73 == null) {
            provider73 = new CachedProvider(ProviderSources.source73().getValue());
            provider73.editable = false;
        }
        return provider73;
    }

    /**
     * Shared instance for source74(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider74() {
        if (provider74 == null) {
            provider74 = new CachedProvider(ProviderSources.source74().getValue());
            provider74.editable = false;
        }
        return provider74;
    }

    /**
     * Calls source75().getValue() only while provider75 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider75() {
        if (provider75 == null) {
            provider75 = new CachedProvider(ProviderSources.source75().getValue());
            provider75.editable = false;
        }
        return provider75;
    }

    /**
     * A throw from source76() or the constructor leaves provider76 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider76() {
        if (provider76 == null) {
            provider76 = new CachedProvider(ProviderSources.source76().getValue());
            provider76.editable = false;
        }
        return provider76;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider77() {
        if (provider77 == null) {
            provider77 = new CachedProvider(ProviderSources.source77().getValue());
            provider77.editable = false;
        }
        return provider77;
    }

    /**
     * Uses only provider78 and source78(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider78() {
        if (provider78 == null) {
            provider78 = new CachedProvider(ProviderSources.source78().getValue());
            provider78.editable = false;
        }
        return provider78;
    }

    /**
     * provider79 must stay paired with source79(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider79() {
        if (provider79 == null) {
            provider79 = new CachedProvider(ProviderSources.source79().getValue());
            provider79.editable = false;
        }
        return provider79;
    }

    /**
     * Shared instance for source80(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider80() {
        if (provider80 == null) {
            provider80 = new CachedProvider(ProviderSources.source80().getValue());
            provider80.editable = false;
        }
        return provider80;
    }

    /**
     * Calls source81().getValue() only while provider81 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider81() {
        if (provider81 == null) {
            provider81 = new CachedProvider(ProviderSources.source81().getValue());
            provider81.editable = false;
        }
        return provider81;
    }

    /**
     * A throw from source82() or the constructor leaves provider82 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider82() {
        if (provider82 == null) {
            provider82 = new CachedProvider(ProviderSources.source82().getValue());
            provider82.editable = false;
        }
        return provider82;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider83() {
        if (provider83 == null) {
            provider83 = new CachedProvider(ProviderSources.source83().getValue());
            provider83.editable = false;
        }
        return provider83;
    }

    /**
     * Uses only provider84 and source84(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider84() {
        if (provider84 == null) {
            provider84 = new CachedProvider(ProviderSources.source84().getValue());
            provider84.editable = false;
        }
        return provider84;
    }

    /**
     * provider85 must stay paired with source85(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider85() {
        if (provider85 == null) {
            provider85 = new CachedProvider(ProviderSources.source85().getValue());
            provider85.editable = false;
        }
        return provider85;
    }

    /**
     * Shared instance for source86(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider86() {
        if (provider86 == null) {
            provider86 = new CachedProvider(ProviderSources.source86().getValue());
            provider86.editable = false;
        }
        return provider86;
    }

    /**
     * Calls source87().getValue() only while provider87 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider87() {
        if (provider87 == null) {
            provider87 = new CachedProvider(ProviderSources.source87().getValue());
            provider87.editable = false;
        }
        return provider87;
    }

    /**
     * A throw from source88() or the constructor leaves provider88 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider88() {
        if (provider88 == null) {
            provider88 = new CachedProvider(ProviderSources.source88().getValue());
            provider88.editable = false;
        }
        return provider88;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider89() {
        if (provider89 == null) {
            provider89 = new CachedProvider(ProviderSources.source89().getValue());
            provider89.editable = false;
        }
        return provider89;
    }

    /**
     * Uses only provider90 and source90(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider90() {
        if (provider90 == null) {
            provider90 = new CachedProvider(ProviderSources.source90().getValue());
            provider90.editable = false;
        }
        return provider90;
    }

    /**
     * provider91 must stay paired with source91(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider91() {
        if (provider91 == null) {
            provider91 = new CachedProvider(ProviderSources.source91().getValue());
            provider91.editable = false;
        }
        return provider91;
    }

    /**
     * Shared instance for source92(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider92() {
        if (provider92 == null) {
            provider92 = new CachedProvider(ProviderSources.source92().getValue());
            provider92.editable = false;
        }
        return provider92;
    }

    /**
     * Calls source93().getValue() only while provider93 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider93() {
        if (provider93 == null) {
            provider93 = new CachedProvider(ProviderSources.source93().getValue());
            provider93.editable = false;
        }
        return provider93;
    }

    /**
     * A throw from source94() or the constructor leaves provider94 null, so the next call retries
     * the build.
     */
    public static CachedProvider provider94() {
        if (provider94 == null) {
            provider94 = new CachedProvider(ProviderSources.source94().getValue());
            provider94.editable = false;
        }
        return provider94;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider95() {
        if (provider95 == null) {
            provider95 = new CachedProvider(ProviderSources.source95().getValue());
            provider95.editable = false;
        }
        return provider95;
    }

    /**
     * Uses only provider96 and source96(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider96() {
        if (provider96 == null) {
            provider96 = new CachedProvider(ProviderSources.source96().getValue());
            provider96.editable = false;
        }
        return provider96;
    }

    /**
     * provider97 must stay paired with source97(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider97() {
        if (provider97 == null) {
            provider97 = new CachedProvider(ProviderSources.source97().getValue());
            provider97.editable = false;
        }
        return provider97;
    }

    /**
     * Shared instance for source98(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider98() {
        if (provider98 == null) {
            provider98 = new CachedProvider(ProviderSources.source98().getValue());
            provider98.editable = false;
        }
        return provider98;
    }

    /**
     * Calls source99().getValue() only while provider99 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider99() {
        if (provider99 == null) {
            provider99 = new CachedProvider(ProviderSources.source99().getValue());
            provider99.editable = false;
        }
        return provider99;
    }

    /**
     * A throw from source100() or the constructor leaves provider100 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider100() {
        if (provider100 == null) {
            provider100 = new CachedProvider(ProviderSources.source100().getValue());
            provider100.editable = false;
        }
        return provider100;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider101() {
        if (provider101 == null) {
            provider101 = new CachedProvider(ProviderSources.source101().getValue());
            provider101.editable = false;
        }
        return provider101;
    }

    /**
     * Uses only provider102 and source102(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider102() {
        if (provider102 == null) {
            provider102 = new CachedProvider(ProviderSources.source102().getValue());
            provider102.editable = false;
        }
        return provider102;
    }

    /**
     * provider103 must stay paired with source103(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider103() {
        if (provider103 == null) {
            provider103 = new CachedProvider(ProviderSources.source103().getValue());
            provider103.editable = false;
        }
        return provider103;
    }

    /**
     * Shared instance for source104(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider104() {
        if (provider104 == null) {
            provider104 = new CachedProvider(ProviderSources.source104().getValue());
            provider104.editable = false;
        }
        return provider104;
    }

    /**
     * Calls source105().getValue() only while provider105 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider105() {
        if (provider105 == null) {
            provider105 = new CachedProvider(ProviderSources.source105().getValue());
            provider105.editable = false;
        }
        return provider105;
    }

    /**
     * A throw from source106() or the constructor leaves provider106 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider106() {
        if (provider106 == null) {
            provider106 = new CachedProvider(ProviderSources.source106().getValue());
            provider106.editable = false;
        }
        return provider106;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider107() {
        if (provider107 == null) {
            provider107 = new CachedProvider(ProviderSources.source107().getValue());
            provider107.editable = false;
        }
        return provider107;
    }

    /**
     * Uses only provider108 and source108(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider108() {
        if (provider108 == null) {
            provider108 = new CachedProvider(ProviderSources.source108().getValue());
            provider108.editable = false;
        }
        return provider108;
    }

    /**
     * provider109 must stay paired with source109(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider109() {
        if (provider109 == null) {
            provider109 = new CachedProvider(ProviderSources.source109().getValue());
            provider109.editable = false;
        }
        return provider109;
    }

    /**
     * Shared instance for source110(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider110() {
        if (provider110 == null) {
            provider110 = new CachedProvider(ProviderSources.source110().getValue());
            provider110.editable = false;
        }
        return provider110;
    }

    /**
     * Calls source111().getValue() only while provider111 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider111() {
        if (provider111 == null) {
            provider111 = new CachedProvider(ProviderSources.source111().getValue());
            provider111.editable = false;
        }
        return provider111;
    }

    /**
     * A throw from source112() or the constructor leaves provider112 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider112() {
        if (provider112 == null) {
            provider112 = new CachedProvider(ProviderSources.source112().getValue());
            provider112.editable = false;
        }
        return provider112;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider113() {
        if (provider113 == null) {
            provider113 = new CachedProvider(ProviderSources.source113().getValue());
            provider113.editable = false;
        }
        return provider113;
    }

    /**
     * Uses only provider114 and source114(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider114() {
        if (provider114 == null) {
            provider114 = new CachedProvider(ProviderSources.source114().getValue());
            provider114.editable = false;
        }
        return provider114;
    }

    /**
     * provider115 must stay paired with source115(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider115() {
        if (provider115 == null) {
            provider115 = new CachedProvider(ProviderSources.source115().getValue());
            provider115.editable = false;
        }
        return provider115;
    }

    /**
     * Shared instance for source116(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider116() {
        if (provider116 == null) {
            provider116 = new CachedProvider(ProviderSources.source116().getValue());
            provider116.editable = false;
        }
        return provider116;
    }

    /**
     * Calls source117().getValue() only while provider117 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider117() {
        if (provider117 == null) {
            provider117 = new CachedProvider(ProviderSources.source117().getValue());
            provider117.editable = false;
        }
        return provider117;
    }

    /**
     * A throw from source118() or the constructor leaves provider118 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider118() {
        if (provider118 == null) {
            provider118 = new CachedProvider(ProviderSources.source118().getValue());
            provider118.editable = false;
        }
        return provider118;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider119() {
        if (provider119 == null) {
            provider119 = new CachedProvider(ProviderSources.source119().getValue());
            provider119.editable = false;
        }
        return provider119;
    }

    /**
     * Uses only provider120 and source120(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider120() {
        if (provider120 == null) {
            provider120 = new CachedProvider(ProviderSources.source120().getValue());
            provider120.editable = false;
        }
        return provider120;
    }

    /**
     * provider121 must stay paired with source121(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider121() {
        if (provider121 == null) {
            provider121 = new CachedProvider(ProviderSources.source121().getValue());
            provider121.editable = false;
        }
        return provider121;
    }

    /**
     * Shared instance for source122(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider122() {
        if (provider122 == null) {
            provider122 = new CachedProvider(ProviderSources.source122().getValue());
            provider122.editable = false;
        }
        return provider122;
    }

    /**
     * Calls source123().getValue() only while provider123 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider123() {
        if (provider123 == null) {
            provider123 = new CachedProvider(ProviderSources.source123().getValue());
            provider123.editable = false;
        }
        return provider123;
    }

    /**
     * A throw from source124() or the constructor leaves provider124 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider124() {
        if (provider124 == null) {
            provider124 = new CachedProvider(ProviderSources.source124().getValue());
            provider124.editable = false;
        }
        return provider124;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider125() {
        if (provider125 == null) {
            provider125 = new CachedProvider(ProviderSources.source125().getValue());
            provider125.editable = false;
        }
        return provider125;
    }

    /**
     * Uses only provider126 and source126(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider126() {
        if (provider126 == null) {
            provider126 = new CachedProvider(ProviderSources.source126().getValue());
            provider126.editable = false;
        }
        return provider126;
    }

    /**
     * provider127 must stay paired with source127(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider127() {
        if (provider127 == null) {
            provider127 = new CachedProvider(ProviderSources.source127().getValue());
            provider127.editable = false;
        }
        return provider127;
    }

    /**
     * Shared instance for source128(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider128() {
        if (provider128 == null) {
            provider128 = new CachedProvider(ProviderSources.source128().getValue());
            provider128.editable = false;
        }
        return provider128;
    }

    /**
     * Calls source129().getValue() only while provider129 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider129() {
        if (provider129 == null) {
            provider129 = new CachedProvider(ProviderSources.source129().getValue());
            provider129.editable = false;
        }
        return provider129;
    }

    /**
     * A throw from source130() or the constructor leaves provider130 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider130() {
        if (provider130 == null) {
            provider130 = new CachedProvider(ProviderSources.source130().getValue());
            provider130.editable = false;
        }
        return provider130;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider131() {
        if (provider131 == null) {
            provider131 = new CachedProvider(ProviderSources.source131().getValue());
            provider131.editable = false;
        }
        return provider131;
    }

    /**
     * Uses only provider132 and source132(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider132() {
        if (provider132 == null) {
            provider132 = new CachedProvider(ProviderSources.source132().getValue());
            provider132.editable = false;
        }
        return provider132;
    }

    /**
     * provider133 must stay paired with source133(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider133() {
        if (provider133 == null) {
            provider133 = new CachedProvider(ProviderSources.source133().getValue());
            provider133.editable = false;
        }
        return provider133;
    }

    /**
     * Shared instance for source134(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider134() {
        if (provider134 == null) {
            provider134 = new CachedProvider(ProviderSources.source134().getValue());
            provider134.editable = false;
        }
        return provider134;
    }

    /**
     * Calls source135().getValue() only while provider135 is still null, so it runs once per
     * successful build.
     */
    public static CachedProvider provider135() {
        if (provider135 == null) {
            provider135 = new CachedProvider(ProviderSources.source135().getValue());
            provider135.editable = false;
        }
        return provider135;
    }

    /**
     * A throw from source136() or the constructor leaves provider136 null, so the next call
     * retries the build.
     */
    public static CachedProvider provider136() {
        if (provider136 == null) {
            provider136 = new CachedProvider(ProviderSources.source136().getValue());
            provider136.editable = false;
        }
        return provider136;
    }

    /**
     * The editable flag is cleared only at build time; later changes to it on this instance aren't
     * undone here.
     */
    public static CachedProvider provider137() {
        if (provider137 == null) {
            provider137 = new CachedProvider(ProviderSources.source137().getValue());
            provider137.editable = false;
        }
        return provider137;
    }

    /**
     * Uses only provider138 and source138(); calling it builds no other numbered instance.
     */
    public static CachedProvider provider138() {
        if (provider138 == null) {
            provider138 = new CachedProvider(ProviderSources.source138().getValue());
            provider138.editable = false;
        }
        return provider138;
    }

    /**
     * provider139 must stay paired with source139(); a mismatched number would return another
     * source's instance.
     */
    public static CachedProvider provider139() {
        if (provider139 == null) {
            provider139 = new CachedProvider(ProviderSources.source139().getValue());
            provider139.editable = false;
        }
        return provider139;
    }

    /**
     * Shared instance for source140(): built on the first call, the same reference on every later
     * call.
     */
    public static CachedProvider provider140() {
        if (provider140 == null) {
            provider140 = new CachedProvider(ProviderSources.source140().getValue());
            provider140.editable = false;
        }
        return provider140;
    }

    /**
     * The last accessor, paired with source141(). Like the rest, it calls getValue() only while
     * provider141 is still null and clears the flag once at build time.
     */
    public static CachedProvider provider141() {
        if (provider141 == null) {
            provider141 = new CachedProvider(ProviderSources.source141().getValue());
            provider141.editable = false;
        }
        return provider141;
    }
}
