/*
 * Relays one incoming event to each handler held in the owning ListenerList, passing the same
 * sender and arguments along unchanged.
 */
package com.aspose.font;

class ListenerBroadcast extends com.aspose.font.internal.system.EventHandler {
	final ListenerList owner;

	ListenerBroadcast(ListenerList owner)
	{
		this.owner = owner;
	}
	@Override
	public void invoke(Object sender, com.aspose.font.internal.system.EventArgs e)
	{
		// forwards the event to every registered handler
		for (com.aspose.font.internal.system.EventHandler listener : owner.handlers)
		{
			listener.invoke(sender, e);
		}
	}
}
