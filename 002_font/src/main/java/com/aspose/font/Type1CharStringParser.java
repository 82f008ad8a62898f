/*
 * Turns Type 1 charstring tokens into actions: an operator token goes by name to the target's
 * readOperator, and an integer or real token pushes its value onto the operand stack. createCursor
 * supplies Type1CharStringToken cursors, which handleCursor relies on.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class Type1CharStringParser extends PropertyHandlerBase
{
	public Type1CharStringParser()
	{
		super();
	}

	@Override
	protected void handleCursor(SourceCursor token)
	{
		Type1CharStringToken pst = (Type1CharStringToken)token;
		switch (pst.getType())
		{
		case 0:
			{				
				String opName = pst.getOperatorName();

				// A null name goes to onUnknownOperator, while unknown byte codes come back as
				// "N/A" and reach readOperator.
				if (opName == null)
				{
					onUnknownOperator(opName);
					break;
				}

				getTarget().readOperator(opName, token);
				break;
			}
		case 1:
			{
				int i = pst.getNumericValue(); 
				operandStack.push(i);
				break;
			}
		case 2:
			{
				double r = pst.getRealValue(); 
				operandStack.push(r);
				break;
			}	
		}
	}

	/**
	 * Tokens must be Type1CharStringToken, because handleCursor casts them to that type.
	 */
	@Override
	protected SourceCursor createCursor(ByteSource dataSource) {
		SourceCursor res = new Type1CharStringToken(dataSource);
		return res;
	}

}
