/*
 * Gives each numbered spec from 1 to 141 a single shared object. The first call to a specN method
 * asks FontFactory.specN() for a builder, calls build() on it, wraps the result in a new SpecImpl
 * and stores that in the static field of the same number. Later calls return the stored object
 * without touching FontFactory again. Each accessor reads and writes only its own field, so specs
 * can be requested in any order and building one never builds another. The fields are
 * package-private and start as null, so code in this package can read them directly or set one
 * back to null to make the next call build it again.
 */
package com.aspose.font.internal.specs;

/**
 * <p>Holds lazily created, cached {@link Spec} instances built from {@link FontFactory} definitions.</p>
 */
public final class FontSpecs
{
    
    
    /**
     * Private and the only constructor, so the class is never instantiated. With final on the
     * class, no subclass can exist either, and callers reach everything through the static
     * members.
     */
    private FontSpecs() {
    }
    
    /**
     * Trace: the first call finds spec1 null, runs FontFactory.spec1().build(), wraps the result
     * in a SpecImpl, stores it and returns it. A second call finds the field set and returns that
     * same object, so two results compare equal with ==.
     */
    public static Spec spec1()
    {
        // A null field is the only sign of "not built yet". Since new SpecImpl(...) never yields
        // null, this test stays false once the assignment has run, unless some code in the package
        // writes null back.
        if (spec1 == null)
        {
            // If build() or the SpecImpl constructor throws, the assignment never happens and
            // spec1 stays null. The exception reaches the caller, and the next call tries the
            // whole build again from the start.
            spec1 = new SpecImpl(FontFactory.spec1().build());
        }
        // The declared return type is Spec, so callers get the Spec view of the cached SpecImpl,
        // while the field itself keeps the concrete type.
        return spec1;
    }
    
    /**
     * Holds the spec1() result and is null until the first successful call. It is package-private
     * rather than private, so other classes in this package can read it without triggering a
     * build, or clear it to force a rebuild.
     */
    static SpecImpl spec1;
    
    /**
     * Same steps as spec1() but bound to FontFactory.spec2(). The method number, the field name
     * and the FontFactory method number must all agree, or a call would cache or return another
     * spec's object.
     */
    public static Spec spec2()
    {
        if (spec2 == null)
        {
            // Java evaluates FontFactory.spec2() first, then build() on what it returns, then the
            // SpecImpl constructor. If spec2() returned null, the build() call would throw
            // NullPointerException and leave the field spec2 unset.
            spec2 = new SpecImpl(FontFactory.spec2().build());
        }
        return spec2;
    }
    
    /**
     * The default value of a static reference is null, which is exactly the "not built" state the
     * accessor tests, so no initializer is needed. Loading the class therefore builds nothing; the
     * first cost falls inside the first call.
     */
    static SpecImpl spec2;
    
    /**
     * Calling spec3() never builds spec1, spec2 or any other number. Each spec is constructed only
     * when its own accessor is first called.
     */
    public static Spec spec3()
    {
        if (spec3 == null)
        {
            spec3 = new SpecImpl(FontFactory.spec3().build());
        }
        return spec3;
    }
    
    static SpecImpl spec3;
    
    /**
     * Two numbers always get separate cache slots. Whether their SpecImpl objects hold equal
     * contents depends on what FontFactory returns for each number, which this class does not
     * check.
     */
    public static Spec spec4()
    {
        if (spec4 == null)
        {
            spec4 = new SpecImpl(FontFactory.spec4().build());
        }
        return spec4;
    }
    
    static SpecImpl spec4;
    
    /**
     * Reset example: if package code sets spec5 = null after a first call, the next spec5() call
     * runs FontFactory.spec5().build() again and returns a new object. Callers that kept the
     * earlier result still hold the old one.
     */
    public static Spec spec5()
    {
        if (spec5 == null)
        {
            spec5 = new SpecImpl(FontFactory.spec5().build());
        }
        return spec5;
    }
    
    /**
     * Typed SpecImpl rather than Spec, so package code that reads spec5 directly gets the concrete
     * class without a cast.
     */
    static SpecImpl spec5;
    
    /**
     * The building cost is paid only on the first call for this number. A program that never asks
     * for spec6 never calls FontFactory.spec6().
     */
    public static Spec spec6()
    {
        if (spec6 == null)
        {
            spec6 = new SpecImpl(FontFactory.spec6().build());
        }
        return spec6;
    }
    
    static SpecImpl spec6;
    
    /**
     * No argument is taken, so each spec number has exactly one cached object per loaded FontSpecs
     * class, shared by every caller.
     */
    public static Spec spec7()
    {
        if (spec7 == null)
        {
            spec7 = new SpecImpl(FontFactory.spec7().build());
        }
        return spec7;
    }
    
    static SpecImpl spec7;
    
    /**
     * Every caller receives the same instance. If that object allows any change to its state, a
     * change made through one caller's reference is seen by all others holding spec8.
     */
    public static Spec spec8()
    {
        if (spec8 == null)
        {
            spec8 = new SpecImpl(FontFactory.spec8().build());
        }
        return spec8;
    }
    
    static SpecImpl spec8;
    
    /**
     * Once the field is set, spec9() costs one static field read, one null comparison and the
     * return. The build path runs only while the field is null.
     */
    public static Spec spec9()
    {
        if (spec9 == null)
        {
            spec9 = new SpecImpl(FontFactory.spec9().build());
        }
        return spec9;
    }
    
    static SpecImpl spec9;
    
    /**
     * Two successive spec10() calls with no reset between them return the identical object. A
     * caller may therefore keep the reference instead of calling again and get the same result.
     */
    public static Spec spec10()
    {
        if (spec10 == null)
        {
            spec10 = new SpecImpl(FontFactory.spec10().build());
        }
        return spec10;
    }
    
    static SpecImpl spec10;
    
    /**
     * An exception thrown by FontFactory.spec11() itself, before build() runs, also leaves spec11
     * null. The next call then starts again from FontFactory.spec11().
     */
    public static Spec spec11()
    {
        if (spec11 == null)
        {
            spec11 = new SpecImpl(FontFactory.spec11().build());
        }
        return spec11;
    }
    
    static SpecImpl spec11;
    
    public static Spec spec12()
    {
        if (spec12 == null)
        {
            spec12 = new SpecImpl(FontFactory.spec12().build());
        }
        return spec12;
    }
    
    static SpecImpl spec12;
    
    public static Spec spec13()
    {
        if (spec13 == null)
        {
            spec13 = new SpecImpl(FontFactory.spec13().build());
        }
        return spec13;
    }
    
    static SpecImpl spec13;
    
    public static Spec spec14()
    {
        if (spec14 == null)
        {
            spec14 = new SpecImpl(FontFactory.spec14().build());
        }
        return spec14;
    }
    
    static SpecImpl spec14;
    
    public static Spec spec15()
    {
        if (spec15 == null)
        {
            spec15 = new SpecImpl(FontFactory.spec15().build());
        }
        return spec15;
    }
    
    static SpecImpl spec15;
    
    /**
     * Callers that need several specs can request them in any order, for example spec16() before
     * spec15(), because no accessor reads another accessor's field.
     */
    public static Spec spec16()
    {
        if (spec16 == null)
        {
            spec16 = new SpecImpl(FontFactory.spec16().build());
        }
        return spec16;
    }
    
    static SpecImpl spec16;
    
    public static Spec spec17()
    {
        if (spec17 == null)
        {
            spec17 = new SpecImpl(FontFactory.spec17().build());
        }
        return spec17;
    }
    
    static SpecImpl spec17;
    
    public static Spec spec18()
    {
        if (spec18 == null)
        {
            spec18 = new SpecImpl(FontFactory.spec18().build());
        }
        return spec18;
    }
    
    static SpecImpl spec18;
    
    /**
     * What is handed back is the field itself, not a copy made here, so the result of spec19() is
     * the very object stored in spec19.
     */
    public static Spec spec19()
    {
        if (spec19 == null)
        {
            spec19 = new SpecImpl(FontFactory.spec19().build());
        }
        return spec19;
    }
    
    static SpecImpl spec19;
    
    public static Spec spec20()
    {
        if (spec20 == null)
        {
            spec20 = new SpecImpl(FontFactory.spec20().build());
        }
        return spec20;
    }
    
    static SpecImpl spec20;
    
    public static Spec spec21()
    {
        if (spec21 == null)
        {
            spec21 = new SpecImpl(FontFactory.spec21().build());
        }
        return spec21;
    }
    
    static SpecImpl spec21;
    
    /**
     * The first call for spec22 does exactly this work: one FontFactory call, one build(), one
     * SpecImpl construction and one static write. Nothing else in this class changes.
     */
    public static Spec spec22()
    {
        if (spec22 == null)
        {
            spec22 = new SpecImpl(FontFactory.spec22().build());
        }
        return spec22;
    }
    
    static SpecImpl spec22;
    
    public static Spec spec23()
    {
        if (spec23 == null)
        {
            spec23 = new SpecImpl(FontFactory.spec23().build());
        }
        return spec23;
    }
    
    static SpecImpl spec23;
    
    public static Spec spec24()
    {
        if (spec24 == null)
        {
            spec24 = new SpecImpl(FontFactory.spec24().build());
        }
        return spec24;
    }
    
    static SpecImpl spec24;
    
    /**
     * The method spec25 and the field spec25 share one identifier. Inside the method the bare name
     * refers to the field, because Java keeps method names and field names in separate namespaces.
     */
    public static Spec spec25()
    {
        if (spec25 == null)
        {
            spec25 = new SpecImpl(FontFactory.spec25().build());
        }
        return spec25;
    }
    
    static SpecImpl spec25;
    
    public static Spec spec26()
    {
        if (spec26 == null)
        {
            spec26 = new SpecImpl(FontFactory.spec26().build());
        }
        return spec26;
    }
    
    static SpecImpl spec26;
    
    public static Spec spec27()
    {
        if (spec27 == null)
        {
            spec27 = new SpecImpl(FontFactory.spec27().build());
        }
        return spec27;
    }
    
    static SpecImpl spec27;
    
    /**
     * Once spec28 is set, whatever FontFactory.spec28() would return on a later call is never
     * seen. The stored object is returned without consulting FontFactory again until the field is
     * cleared.
     */
    public static Spec spec28()
    {
        if (spec28 == null)
        {
            spec28 = new SpecImpl(FontFactory.spec28().build());
        }
        return spec28;
    }
    
    static SpecImpl spec28;
    
    public static Spec spec29()
    {
        if (spec29 == null)
        {
            spec29 = new SpecImpl(FontFactory.spec29().build());
        }
        return spec29;
    }
    
    static SpecImpl spec29;
    
    public static Spec spec30()
    {
        if (spec30 == null)
        {
            spec30 = new SpecImpl(FontFactory.spec30().build());
        }
        return spec30;
    }
    
    static SpecImpl spec30;
    
    /**
     * Being public and static, spec31() needs no FontSpecs instance. Callers write
     * FontSpecs.spec31(), and code inside this class can write spec31().
     */
    public static Spec spec31()
    {
        if (spec31 == null)
        {
            spec31 = new SpecImpl(FontFactory.spec31().build());
        }
        return spec31;
    }
    
    static SpecImpl spec31;
    
    public static Spec spec32()
    {
        if (spec32 == null)
        {
            spec32 = new SpecImpl(FontFactory.spec32().build());
        }
        return spec32;
    }
    
    static SpecImpl spec32;
    
    public static Spec spec33()
    {
        if (spec33 == null)
        {
            spec33 = new SpecImpl(FontFactory.spec33().build());
        }
        return spec33;
    }
    
    static SpecImpl spec33;
    
    /**
     * Nothing here limits how many specs are built at once. Calling every accessor from spec1() to
     * spec141() in turn would build and keep all 141 objects.
     */
    public static Spec spec34()
    {
        if (spec34 == null)
        {
            spec34 = new SpecImpl(FontFactory.spec34().build());
        }
        return spec34;
    }
    
    static SpecImpl spec34;
    
    public static Spec spec35()
    {
        if (spec35 == null)
        {
            spec35 = new SpecImpl(FontFactory.spec35().build());
        }
        return spec35;
    }
    
    static SpecImpl spec35;
    
    public static Spec spec36()
    {
        if (spec36 == null)
        {
            spec36 = new SpecImpl(FontFactory.spec36().build());
        }
        return spec36;
    }
    
    static SpecImpl spec36;
    
    public static Spec spec37()
    {
        if (spec37 == null)
        {
            spec37 = new SpecImpl(FontFactory.spec37().build());
        }
        return spec37;
    }
    
    static SpecImpl spec37;
    
    public static Spec spec38()
    {
        if (spec38 == null)
        {
            spec38 = new SpecImpl(FontFactory.spec38().build());
        }
        return spec38;
    }
    
    static SpecImpl spec38;
    
    public static Spec spec39()
    {
        if (spec39 == null)
        {
            spec39 = new SpecImpl(FontFactory.spec39().build());
        }
        return spec39;
    }
    
    static SpecImpl spec39;
    
    /**
     * No accessor ever clears its own field. The only way spec40 returns to null is an assignment
     * made elsewhere in the package.
     */
    public static Spec spec40()
    {
        if (spec40 == null)
        {
            spec40 = new SpecImpl(FontFactory.spec40().build());
        }
        return spec40;
    }
    
    static SpecImpl spec40;
    
    public static Spec spec41()
    {
        if (spec41 == null)
        {
            spec41 = new SpecImpl(FontFactory.spec41().build());
        }
        return spec41;
    }
    
    static SpecImpl spec41;
    
    public static Spec spec42()
    {
        if (spec42 == null)
        {
            spec42 = new SpecImpl(FontFactory.spec42().build());
        }
        return spec42;
    }
    
    static SpecImpl spec42;
    
    /**
     * The test uses == null and looks at no property of the stored object. A built spec43 is
     * therefore returned as it is, whatever its contents.
     */
    public static Spec spec43()
    {
        if (spec43 == null)
        {
            spec43 = new SpecImpl(FontFactory.spec43().build());
        }
        return spec43;
    }
    
    static SpecImpl spec43;
    
    public static Spec spec44()
    {
        if (spec44 == null)
        {
            spec44 = new SpecImpl(FontFactory.spec44().build());
        }
        return spec44;
    }
    
    static SpecImpl spec44;
    
    public static Spec spec45()
    {
        if (spec45 == null)
        {
            spec45 = new SpecImpl(FontFactory.spec45().build());
        }
        return spec45;
    }
    
    static SpecImpl spec45;
    
    /**
     * The build() result goes straight into the SpecImpl constructor and is not kept here.
     * Afterwards it stays reachable only through the new SpecImpl, and only if that constructor
     * keeps it.
     */
    public static Spec spec46()
    {
        if (spec46 == null)
        {
            spec46 = new SpecImpl(FontFactory.spec46().build());
        }
        return spec46;
    }
    
    static SpecImpl spec46;
    
    public static Spec spec47()
    {
        if (spec47 == null)
        {
            spec47 = new SpecImpl(FontFactory.spec47().build());
        }
        return spec47;
    }
    
    static SpecImpl spec47;
    
    public static Spec spec48()
    {
        if (spec48 == null)
        {
            spec48 = new SpecImpl(FontFactory.spec48().build());
        }
        return spec48;
    }
    
    static SpecImpl spec48;
    
    public static Spec spec49()
    {
        if (spec49 == null)
        {
            spec49 = new SpecImpl(FontFactory.spec49().build());
        }
        return spec49;
    }
    
    static SpecImpl spec49;
    
    public static Spec spec50()
    {
        if (spec50 == null)
        {
            spec50 = new SpecImpl(FontFactory.spec50().build());
        }
        return spec50;
    }
    
    static SpecImpl spec50;
    
    public static Spec spec51()
    {
        if (spec51 == null)
        {
            spec51 = new SpecImpl(FontFactory.spec51().build());
        }
        return spec51;
    }
    
    static SpecImpl spec51;
    
    /**
     * A caller that needs a fresh, unshared spec52 cannot get one from this method. After the
     * first successful call it returns the stored object every time.
     */
    public static Spec spec52()
    {
        if (spec52 == null)
        {
            spec52 = new SpecImpl(FontFactory.spec52().build());
        }
        return spec52;
    }
    
    static SpecImpl spec52;
    
    public static Spec spec53()
    {
        if (spec53 == null)
        {
            spec53 = new SpecImpl(FontFactory.spec53().build());
        }
        return spec53;
    }
    
    static SpecImpl spec53;
    
    public static Spec spec54()
    {
        if (spec54 == null)
        {
            spec54 = new SpecImpl(FontFactory.spec54().build());
        }
        return spec54;
    }
    
    static SpecImpl spec54;
    
    public static Spec spec55()
    {
        if (spec55 == null)
        {
            spec55 = new SpecImpl(FontFactory.spec55().build());
        }
        return spec55;
    }
    
    static SpecImpl spec55;
    
    public static Spec spec56()
    {
        if (spec56 == null)
        {
            spec56 = new SpecImpl(FontFactory.spec56().build());
        }
        return spec56;
    }
    
    static SpecImpl spec56;
    
    public static Spec spec57()
    {
        if (spec57 == null)
        {
            spec57 = new SpecImpl(FontFactory.spec57().build());
        }
        return spec57;
    }
    
    static SpecImpl spec57;
    
    public static Spec spec58()
    {
        if (spec58 == null)
        {
            spec58 = new SpecImpl(FontFactory.spec58().build());
        }
        return spec58;
    }
    
    static SpecImpl spec58;
    
    public static Spec spec59()
    {
        if (spec59 == null)
        {
            spec59 = new SpecImpl(FontFactory.spec59().build());
        }
        return spec59;
    }
    
    static SpecImpl spec59;
    
    public static Spec spec60()
    {
        if (spec60 == null)
        {
            spec60 = new SpecImpl(FontFactory.spec60().build());
        }
        return spec60;
    }
    
    static SpecImpl spec60;
    
    public static Spec spec61()
    {
        if (spec61 == null)
        {
            spec61 = new SpecImpl(FontFactory.spec61().build());
        }
        return spec61;
    }
    
    static SpecImpl spec61;
    
    public static Spec spec62()
    {
        if (spec62 == null)
        {
            spec62 = new SpecImpl(FontFactory.spec62().build());
        }
        return spec62;
    }
    
    static SpecImpl spec62;
    
    public static Spec spec63()
    {
        if (spec63 == null)
        {
            spec63 = new SpecImpl(FontFactory.spec63().build());
        }
        return spec63;
    }
    
    static SpecImpl spec63;
    
    public static Spec spec64()
    {
        if (spec64 == null)
        {
            spec64 = new SpecImpl(FontFactory.spec64().build());
        }
        return spec64;
    }
    
    static SpecImpl spec64;
    
    public static Spec spec65()
    {
        if (spec65 == null)
        {
            spec65 = new SpecImpl(FontFactory.spec65().build());
        }
        return spec65;
    }
    
    static SpecImpl spec65;
    
    public static Spec spec66()
    {
        if (spec66 == null)
        {
            spec66 = new SpecImpl(FontFactory.spec66().build());
        }
        return spec66;
    }
    
    static SpecImpl spec66;
    
    public static Spec spec67()
    {
        if (spec67 == null)
        {
            spec67 = new SpecImpl(FontFactory.spec67().build());
        }
        return spec67;
    }
    
    static SpecImpl spec67;
    
    public static Spec spec68()
    {
        if (spec68 == null)
        {
            spec68 = new SpecImpl(FontFactory.spec68().build());
        }
        return spec68;
    }
    
    static SpecImpl spec68;
    
    public static Spec spec69()
    {
        if (spec69 == null)
        {
            spec69 = new SpecImpl(FontFactory.spec69().build());
        }
        return spec69;
    }
    
    static SpecImpl spec69;
    
    public static Spec spec70()
    {
        if (spec70 == null)
        {
            spec70 = new SpecImpl(FontFactory.spec70().build());
        }
        return spec70;
    }
    
    static SpecImpl spec70;
    
    public static Spec spec71()
    {
        if (spec71 == null)
        {
            spec71 = new SpecImpl(FontFactory.spec71().build());
        }
        return spec71;
    }
    
    static SpecImpl spec71;
    
    public static Spec spec72()
    {
        if (spec72 == null)
        {
            spec72 = new SpecImpl(FontFactory.spec72().build());
        }
        return spec72;
    }
    
    static SpecImpl spec72;
    
    public static Spec spec73()
    {
        if (spec73 == null)
        {
            spec73 = new SpecImpl(FontFactory.spec73().build());
        }
        return spec73;
    }
    
    static SpecImpl spec73;
    
    public static Spec spec74()
    {
        if (spec74 == null)
        {
            spec74 = new SpecImpl(FontFactory.spec74().build());
        }
        return spec74;
    }
    
    static SpecImpl spec74;
    
    public static Spec spec75()
    {
        if (spec75 == null)
        {
            spec75 = new SpecImpl(FontFactory.spec75().build());
        }
        return spec75;
    }
    
    static SpecImpl spec75;
    
    public static Spec spec76()
    {
        if (spec76 == null)
        {
            spec76 = new SpecImpl(FontFactory.spec76().build());
        }
        return spec76;
    }
    
    static SpecImpl spec76;
    
    public static Spec spec77()
    {
        if (spec77 == null)
        {
            spec77 = new SpecImpl(FontFactory.spec77().build());
        }
        return spec77;
    }
    
    static SpecImpl spec77;
    
    public static Spec spec78()
    {
        if (spec78 == null)
        {
            spec78 = new SpecImpl(FontFactory.spec78().build());
        }
        return spec78;
    }
    
    static SpecImpl spec78;
    
    public static Spec spec79()
    {
        if (spec79 == null)
        {
            spec79 = new SpecImpl(FontFactory.spec79().build());
        }
        return spec79;
    }
    
    static SpecImpl spec79;
    
    public static Spec spec80()
    {
        if (spec80 == null)
        {
            spec80 = new SpecImpl(FontFactory.spec80().build());
        }
        return spec80;
    }
    
    static SpecImpl spec80;
    
    public static Spec spec81()
    {
        if (spec81 == null)
        {
            spec81 = new SpecImpl(FontFactory.spec81().build());
        }
        return spec81;
    }
    
    static SpecImpl spec81;
    
    public static Spec spec82()
    {
        if (spec82 == null)
        {
            spec82 = new SpecImpl(FontFactory.spec82().build());
        }
        return spec82;
    }
    
    static SpecImpl spec82;
    
    public static Spec spec83()
    {
        if (spec83 == null)
        {
            spec83 = new SpecImpl(FontFactory.spec83().build());
        }
        return spec83;
    }
    
    static SpecImpl spec83;
    
    public static Spec spec84()
    {
        if (spec84 == null)
        {
            spec84 = new SpecImpl(FontFactory.spec84().build());
        }
        return spec84;
    }
    
    static SpecImpl spec84;
    
    public static Spec spec85()
    {
        if (spec85 == null)
        {
            spec85 = new SpecImpl(FontFactory.spec85().build());
        }
        return spec85;
    }
    
    static SpecImpl spec85;
    
    public static Spec spec86()
    {
        if (spec86 == null)
        {
            spec86 = new SpecImpl(FontFactory.spec86().build());
        }
        return spec86;
    }
    
    static SpecImpl spec86;
    
    public static Spec spec87()
    {
        if (spec87 == null)
        {
            spec87 = new SpecImpl(FontFactory.spec87().build());
        }
        return spec87;
    }
    
    static SpecImpl spec87;
    
    public static Spec spec88()
    {
        if (spec88 == null)
        {
            spec88 = new SpecImpl(FontFactory.spec88().build());
        }
        return spec88;
    }
    
    static SpecImpl spec88;
    
    public static Spec spec89()
    {
        if (spec89 == null)
        {
            spec89 = new SpecImpl(FontFactory.spec89().build());
        }
        return spec89;
    }
    
    static SpecImpl spec89;
    
    public static Spec spec90()
    {
        if (spec90 == null)
        {
            spec90 = new SpecImpl(FontFactory.spec90().build());
        }
        return spec90;
    }
    
    static SpecImpl spec90;
    
    public static Spec spec91()
    {
        if (spec91 == null)
        {
            spec91 = new SpecImpl(FontFactory.spec91().build());
        }
        return spec91;
    }
    
    static SpecImpl spec91;
    
    public static Spec spec92()
    {
        if (spec92 == null)
        {
            spec92 = new SpecImpl(FontFactory.spec92().build());
        }
        return spec92;
    }
    
    static SpecImpl spec92;
    
    public static Spec spec93()
    {
        if (spec93 == null)
        {
            spec93 = new SpecImpl(FontFactory.spec93().build());
        }
        return spec93;
    }
    
    static SpecImpl spec93;
    
    public static Spec spec94()
    {
        if (spec94 == null)
        {
            spec94 = new SpecImpl(FontFactory.spec94().build());
        }
        return spec94;
    }
    
    static SpecImpl spec94;
    
    public static Spec spec95()
    {
        if (spec95 == null)
        {
            spec95 = new SpecImpl(FontFactory.spec95().build());
        }
        return spec95;
    }
    
    static SpecImpl spec95;
    
    public static Spec spec96()
    {
        if (spec96 == null)
        {
            spec96 = new SpecImpl(FontFactory.spec96().build());
        }
        return spec96;
    }
    
    static SpecImpl spec96;
    
    public static Spec spec97()
    {
        if (spec97 == null)
        {
            spec97 = new SpecImpl(FontFactory.spec97().build());
        }
        return spec97;
    }
    
    static SpecImpl spec97;
    
    public static Spec spec98()
    {
        if (spec98 == null)
        {
            spec98 = new SpecImpl(FontFactory.spec98().build());
        }
        return spec98;
    }
    
    static SpecImpl spec98;
    
    public static Spec spec99()
    {
        if (spec99 == null)
        {
            spec99 = new SpecImpl(FontFactory.spec99().build());
        }
        return spec99;
    }
    
    static SpecImpl spec99;
    
    /**
     * The three-digit numbers from here on change nothing in how the cache works. They change only
     * which FontFactory method and which field each accessor names.
     */
    public static Spec spec100()
    {
        if (spec100 == null)
        {
            spec100 = new SpecImpl(FontFactory.spec100().build());
        }
        return spec100;
    }
    
    static SpecImpl spec100;
    
    public static Spec spec101()
    {
        if (spec101 == null)
        {
            spec101 = new SpecImpl(FontFactory.spec101().build());
        }
        return spec101;
    }
    
    static SpecImpl spec101;
    
    public static Spec spec102()
    {
        if (spec102 == null)
        {
            spec102 = new SpecImpl(FontFactory.spec102().build());
        }
        return spec102;
    }
    
    static SpecImpl spec102;
    
    public static Spec spec103()
    {
        if (spec103 == null)
        {
            spec103 = new SpecImpl(FontFactory.spec103().build());
        }
        return spec103;
    }
    
    static SpecImpl spec103;
    
    public static Spec spec104()
    {
        if (spec104 == null)
        {
            spec104 = new SpecImpl(FontFactory.spec104().build());
        }
        return spec104;
    }
    
    static SpecImpl spec104;
    
    public static Spec spec105()
    {
        if (spec105 == null)
        {
            spec105 = new SpecImpl(FontFactory.spec105().build());
        }
        return spec105;
    }
    
    static SpecImpl spec105;
    
    public static Spec spec106()
    {
        if (spec106 == null)
        {
            spec106 = new SpecImpl(FontFactory.spec106().build());
        }
        return spec106;
    }
    
    static SpecImpl spec106;
    
    public static Spec spec107()
    {
        if (spec107 == null)
        {
            spec107 = new SpecImpl(FontFactory.spec107().build());
        }
        return spec107;
    }
    
    static SpecImpl spec107;
    
    public static Spec spec108()
    {
        if (spec108 == null)
        {
            spec108 = new SpecImpl(FontFactory.spec108().build());
        }
        return spec108;
    }
    
    static SpecImpl spec108;
    
    public static Spec spec109()
    {
        if (spec109 == null)
        {
            spec109 = new SpecImpl(FontFactory.spec109().build());
        }
        return spec109;
    }
    
    static SpecImpl spec109;
    
    public static Spec spec110()
    {
        if (spec110 == null)
        {
            spec110 = new SpecImpl(FontFactory.spec110().build());
        }
        return spec110;
    }
    
    static SpecImpl spec110;
    
    public static Spec spec111()
    {
        if (spec111 == null)
        {
            spec111 = new SpecImpl(FontFactory.spec111().build());
        }
        return spec111;
    }
    
    static SpecImpl spec111;
    
    public static Spec spec112()
    {
        if (spec112 == null)
        {
            spec112 = new SpecImpl(FontFactory.spec112().build());
        }
        return spec112;
    }
    
    static SpecImpl spec112;
    
    public static Spec spec113()
    {
        if (spec113 == null)
        {
            spec113 = new SpecImpl(FontFactory.spec113().build());
        }
        return spec113;
    }
    
    static SpecImpl spec113;
    
    public static Spec spec114()
    {
        if (spec114 == null)
        {
            spec114 = new SpecImpl(FontFactory.spec114().build());
        }
        return spec114;
    }
    
    static SpecImpl spec114;
    
    public static Spec spec115()
    {
        if (spec115 == null)
        {
            spec115 = new SpecImpl(FontFactory.spec115().build());
        }
        return spec115;
    }
    
    static SpecImpl spec115;
    
    public static Spec spec116()
    {
        if (spec116 == null)
        {
            spec116 = new SpecImpl(FontFactory.spec116().build());
        }
        return spec116;
    }
    
    /**
     * This is the last field declared directly beside its accessor. The fields for 125 through 141
     * are declared together near the end of the class instead.
     */
    static SpecImpl spec116;
    
    /**
     * From here, the accessors for 125 through 141 come before the ones for 117 through 124. The
     * number in each method body, not its position in the file, decides which FontFactory method
     * it calls and which field it fills.
     */
    public static Spec spec125()
    {
        if (spec125 == null)
        {
            spec125 = new SpecImpl(FontFactory.spec125().build());
        }
        return spec125;
    }
    
    /**
     * The field spec126 is declared near the bottom of the class, yet this method reads and writes
     * it without trouble. A static field is visible to every method of its class wherever it is
     * declared.
     */
    public static Spec spec126()
    {
        if (spec126 == null)
        {
            spec126 = new SpecImpl(FontFactory.spec126().build());
        }
        return spec126;
    }
    
    public static Spec spec127()
    {
        if (spec127 == null)
        {
            spec127 = new SpecImpl(FontFactory.spec127().build());
        }
        return spec127;
    }
    
    public static Spec spec128()
    {
        if (spec128 == null)
        {
            spec128 = new SpecImpl(FontFactory.spec128().build());
        }
        return spec128;
    }
    
    public static Spec spec129()
    {
        if (spec129 == null)
        {
            spec129 = new SpecImpl(FontFactory.spec129().build());
        }
        return spec129;
    }
    
    public static Spec spec130()
    {
        if (spec130 == null)
        {
            spec130 = new SpecImpl(FontFactory.spec130().build());
        }
        return spec130;
    }
    
    public static Spec spec131()
    {
        if (spec131 == null)
        {
            spec131 = new SpecImpl(FontFactory.spec131().build());
        }
        return spec131;
    }
    
    public static Spec spec132()
    {
        if (spec132 == null)
        {
            spec132 = new SpecImpl(FontFactory.spec132().build());
        }
        return spec132;
    }
    
    public static Spec spec133()
    {
        if (spec133 == null)
        {
            spec133 = new SpecImpl(FontFactory.spec133().build());
        }
        return spec133;
    }
    
    public static Spec spec134()
    {
        if (spec134 == null)
        {
            spec134 = new SpecImpl(FontFactory.spec134().build());
        }
        return spec134;
    }
    
    public static Spec spec135()
    {
        if (spec135 == null)
        {
            spec135 = new SpecImpl(FontFactory.spec135().build());
        }
        return spec135;
    }
    
    public static Spec spec136()
    {
        if (spec136 == null)
        {
            spec136 = new SpecImpl(FontFactory.spec136().build());
        }
        return spec136;
    }
    
    public static Spec spec137()
    {
        if (spec137 == null)
        {
            spec137 = new SpecImpl(FontFactory.spec137().build());
        }
        return spec137;
    }
    
    public static Spec spec138()
    {
        if (spec138 == null)
        {
            spec138 = new SpecImpl(FontFactory.spec138().build());
        }
        return spec138;
    }
    
    public static Spec spec139()
    {
        if (spec139 == null)
        {
            spec139 = new SpecImpl(FontFactory.spec139().build());
        }
        return spec139;
    }
    
    public static Spec spec140()
    {
        if (spec140 == null)
        {
            spec140 = new SpecImpl(FontFactory.spec140().build());
        }
        return spec140;
    }
    
    public static Spec spec141()
    {
        if (spec141 == null)
        {
            spec141 = new SpecImpl(FontFactory.spec141().build());
        }
        return spec141;
    }
    
    /**
     * The accessors for 117 through 124 follow spec141() and return to the layout of the first
     * block, where each field comes right after its method.
     */
    public static Spec spec117()
    {
        if (spec117 == null)
        {
            spec117 = new SpecImpl(FontFactory.spec117().build());
        }
        return spec117;
    }
    
    /**
     * Declared here, after the accessors up to spec141(), so fields 117 to 124 appear in the file
     * before fields 125 to 141, even though their accessors came in the opposite order.
     */
    static SpecImpl spec117;
    
    public static Spec spec118()
    {
        if (spec118 == null)
        {
            spec118 = new SpecImpl(FontFactory.spec118().build());
        }
        return spec118;
    }
    
    static SpecImpl spec118;
    
    public static Spec spec119()
    {
        if (spec119 == null)
        {
            spec119 = new SpecImpl(FontFactory.spec119().build());
        }
        return spec119;
    }
    
    static SpecImpl spec119;
    
    public static Spec spec120()
    {
        if (spec120 == null)
        {
            spec120 = new SpecImpl(FontFactory.spec120().build());
        }
        return spec120;
    }
    
    static SpecImpl spec120;
    
    public static Spec spec121()
    {
        if (spec121 == null)
        {
            spec121 = new SpecImpl(FontFactory.spec121().build());
        }
        return spec121;
    }
    
    static SpecImpl spec121;
    
    public static Spec spec122()
    {
        if (spec122 == null)
        {
            spec122 = new SpecImpl(FontFactory.spec122().build());
        }
        return spec122;
    }
    
    static SpecImpl spec122;
    
    public static Spec spec123()
    {
        if (spec123 == null)
        {
            spec123 = new SpecImpl(FontFactory.spec123().build());
        }
        return spec123;
    }
    
    static SpecImpl spec123;
    
    /**
     * spec124() is the last accessor in the file but not the highest number. Callers choose a spec
     * by its number, never by its position.
     */
    public static Spec spec124()
    {
        if (spec124 == null)
        {
            spec124 = new SpecImpl(FontFactory.spec124().build());
        }
        return spec124;
    }
    
    static SpecImpl spec124;
    
    
    /**
     * The fields from here to the end belong to the accessors spec125() through spec141() declared
     * above. Each starts as null like the others, and within this class only its own accessor
     * fills it.
     */
    static SpecImpl spec125;
    
    static SpecImpl spec126;
    
    static SpecImpl spec127;
    
    static SpecImpl spec128;
    
    static SpecImpl spec129;
    
    static SpecImpl spec130;
    
    static SpecImpl spec131;
    
    static SpecImpl spec132;
    
    static SpecImpl spec133;
    
    static SpecImpl spec134;
    
    static SpecImpl spec135;
    
    static SpecImpl spec136;
    
    static SpecImpl spec137;
    
    static SpecImpl spec138;
    
    static SpecImpl spec139;
    
    static SpecImpl spec140;
    
    /**
     * Last cache slot, for spec141(). Adding a new spec number takes a new accessor, a new field
     * and a matching FontFactory method, all three under one number.
     */
    static SpecImpl spec141;
    
}
