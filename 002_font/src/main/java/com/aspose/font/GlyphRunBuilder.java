/*
 * Wraps the token sequence from TextTokenizer so that a GlyphRunList can be built from already
 * tokenized text.
 */
package com.aspose.font;

/**
 * Splits a text into the tokens that shaping works on.
 */
class GlyphRunBuilder {
    /**
     * The tokens of a text, from which a GlyphRunList is laid out.
     */
    static class Result {
        private final TextTokenizer.TokenSequence tokens;

        Result(TextTokenizer.TokenSequence tokens) {
            this.tokens = tokens;
        }

        TextTokenizer.TokenSequence getTokens() {
            return tokens;
        }
    }

    Result build(String text, TtfFont font) {
        // Each call uses a new tokenizer, so no state carries over between texts.
        return new Result(new TextTokenizer().tokenize(text, font));
    }
}
