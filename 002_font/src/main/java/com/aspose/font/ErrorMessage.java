/*
 * Pairs a numeric id with a message text. Template constants hold raw placeholder text, and format
 * builds a new instance that keeps the id with the filled text, so the template itself never
 * changes.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * A message of the library: a numeric id and a text, which may hold {0}-style placeholders.
 */
class ErrorMessage {
    private final long id;
    private final String text;

    ErrorMessage(long id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Same as the constructor.
     */
    static ErrorMessage create(long id, String text) {
        return new ErrorMessage(id, text);
    }

    /**
     * Fills the placeholders of a message text.
     *
     * @param id   the id of the message.
     * @param text the text, with {0}-style placeholders.
     * @param args the values of the placeholders.
     * @return a message with the same id and the filled text.
     */
    static ErrorMessage format(long id, String text, Object... args) {
        // format(3000, codeRangeError's text, 300) gives a message with id 3000 whose text carries
        // 300 in place of {0}.
        return new ErrorMessage(id, MessageFormatter.format(text, args));
    }

    long getId() {
        return id;
    }

    String getText() {
        return text;
    }
}
