/*
 * Keeps one process-wide registry that maps each enum-like class to a Descriptor of its named
 * numeric constants. A class builds a Descriptor, usually as an anonymous subclass whose
 * initializer calls the add methods. It then passes the Descriptor to register from its static
 * block, and the map holds that same Descriptor object.
 */
package com.aspose.font.internal.system;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the classes that stand for enums of numbered constants: each holds its values as
 * static constants and registers their names once, from a static block, with a
 * {@link Descriptor}.
 */
public abstract class EnumBase
{
    /**
     * A concurrent map, since the static blocks of different enum classes can run on different
     * threads at the same time.
     */
    private static final Map<Class<?>, Descriptor> REGISTRY = new ConcurrentHashMap<>();

    protected EnumBase()
    {
    }

    /**
     * Records the names and values of one enum class. A later registration of the same class
     * replaces the earlier one.
     */
    public static void register(Descriptor descriptor)
    {
        REGISTRY.put(descriptor.enumClass, descriptor);
    }

    /**
     * The names and values of one enum class, in the order they are added. Callers create an
     * anonymous subclass and add the constants in its initializer.
     */
    public static class Descriptor
    {
        private final Class<?> enumClass;
        private final Class<?> underlyingType;
        /**
         * Insertion-ordered, so names come back in the order they were added. Re-adding a name
         * replaces its value but keeps its first position, and equal values under different names
         * stay separate entries.
         */
        private final Map<String, Long> values = new LinkedHashMap<>();

        /**
         * @param enumClass the class that holds the constants
         * @param underlyingType the boxed type of the constants, such as Integer.class
         */
        public Descriptor(Class<?> enumClass, Class<?> underlyingType)
        {
            this.enumClass = enumClass;
            this.underlyingType = underlyingType;
        }

        /**
         * Adds a named value. Several names may share one value.
         */
        protected void add(String name, long value)
        {
            values.put(name, value);
        }

        /**
         * Same as {@link #add(String, long)}.
         */
        protected void addConstant(String name, long value)
        {
            add(name, value);
        }

        /**
         * Same as {@link #add(String, long)}.
         */
        protected void addValue(String name, long value)
        {
            add(name, value);
        }

        /**
         * Same as {@link #add(String, long)}.
         */
        protected void addMember(String name, long value)
        {
            add(name, value);
        }
    }
}
