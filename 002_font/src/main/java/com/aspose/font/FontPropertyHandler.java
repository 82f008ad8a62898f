/*
 * Handles one dict token at a time: each FontPropertyValue is either an operator name, sent to the
 * target's readOperator, or a number pushed on operandStack. When the target also implements
 * TextRenderingSettings, its enabled flag is cleared first, and the bytes the token spanned are
 * then appended to its settings buffer unless handling the token set the flag again.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class FontPropertyHandler
    extends PropertyHandlerBase {

  @Override
  protected void handleCursor(SourceCursor cursor) {
    FontPropertyValue value = (FontPropertyValue) cursor;
    TextRenderingSettings fontSettings = com.aspose.font.internal.runtime.CastHelper.tryCast(getTarget(), TextRenderingSettings.class);
    int i = value.getIndex();
    if (fontSettings != null) {
      fontSettings.setEnabled(false);
    }
    switch (value.getType()) {
      case 0: {
        String name = value.getStringValue();
        // A null name goes to onUnknownOperator instead of the target.
        if (name == null) {
          onUnknownOperator(name);
        } else {
          getTarget().readOperator(name, cursor);
        }
        break;
      }
      case 1: {
        operandStack.push(value.getFirstValue());
        break;
      }
      case 2: {
        operandStack.push(value.getSecondValue());
        break;
      }
      default: {
        break;
      }
    }
    int k = value.getIndex();
    if (fontSettings != null && !fontSettings.isEnabled()) {
      // copy the bytes consumed for this operator into the settings buffer
      for (; i < k; i++) {
        fontSettings.getFontSettings().writeByte(value.getValueList().get(i));
      }
    }
  }

  @Override
  protected SourceCursor createCursor(ByteSource stream) {
    return new FontPropertyValue(stream);
  }
}
