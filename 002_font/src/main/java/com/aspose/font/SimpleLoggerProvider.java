/*
 * Returns whichever FlagHolder was last passed to setLogger, or null before that call.
 */
package com.aspose.font;

class SimpleLoggerProvider implements StatusProvider{
	private FlagHolder logger;
	
	@Override
	public FlagHolder getStatus() { 
		return logger;
	}
	
	public void setLogger(FlagHolder logger) {
		this.logger = logger;
	}
}
