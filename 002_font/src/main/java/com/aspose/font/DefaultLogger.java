/*
 * A FlagHolder that always reports itself enabled and visible, and writes each name or value it is
 * given as a line to DebugWriter instead of storing it.
 */
package com.aspose.font;

import com.aspose.font.internal.system.DebugWriter;

class DefaultLogger implements FlagHolder
{
	@Override
	public boolean isEnabledFlag()
	{
		return true;
	}

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void setFlagName(String value)
    {
    	DebugWriter.getInstance().writeLine(value);
    }

    @Override
    public void setFlagValue(String value)
    {
    	DebugWriter.getInstance().writeLine(value);
    }
}
