/*
 * Static helpers for argument errors. createException builds an exception of a type the caller
 * chooses by reflection, but does not throw it. checkRange throws ArgumentOutOfRangeException with
 * a message that names the quantity, the value and both bounds.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArgumentOutOfRangeException;
import com.aspose.font.internal.system.MessageFormatter;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds the exceptions that argument and data checks throw.
 */
final class ArgumentValidator {
    private ArgumentValidator() {
    }

    /**
     * Creates an exception of the given type with the text of a message; the type needs a public
     * constructor that takes the message text.
     *
     * @param type    the exception type.
     * @param message the message.
     * @return the exception, for the caller to throw.
     */
    static RuntimeException createException(Class<? extends RuntimeException> type, ErrorMessage message) {
        // A null message gives the exception null text instead of failing here.
        String text = message == null ? null : message.getText();
        try {
            // Needs a public constructor with one String parameter. If there is none, or it
            // throws, an IllegalStateException that carries the cause is thrown instead of the
            // requested exception.
            return type.getConstructor(String.class).newInstance(text);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            throw new IllegalStateException("Cannot create an exception of type " + type.getName() + ": " + text, e);
        }
    }

    /**
     * Throws when value is outside min..max, both included.
     */
    static void checkRange(int value, int min, int max) {
        // Uses "value" as the name in the message.
        checkRange(value, min, max, "value");
    }

    /**
     * Throws when value is outside min..max, both included; name is the checked quantity.
     */
    static void checkRange(int value, int min, int max, String name) {
        // Both bounds are inclusive: with min 0 and max 3, the value 3 passes and 4 throws.
        if (value < min || value > max) {
            throw new ArgumentOutOfRangeException(name, MessageFormatter.format(
                    "The {0} {1} is outside the range {2} to {3}.", name, value, min, max));
        }
    }
}
