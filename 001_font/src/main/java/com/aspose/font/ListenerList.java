/*
 * An event list that, when built, installs a broadcaster as the name table's change listener.
 */
package com.aspose.font;

class ListenerList extends com.aspose.font.internal.events.Event<com.aspose.font.internal.system.EventHandler> {
	final TtfNameTable table;

	ListenerList(TtfNameTable table)
	{
		this.table = table;
		this.table.changeListener = new ListenerBroadcast(this);
	}
}
