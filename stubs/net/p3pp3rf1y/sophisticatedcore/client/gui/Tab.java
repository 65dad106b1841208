// Stand-in for Sophisticated Core's Tab.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public abstract class Tab {
	protected final Position position;

	protected Tab(Position position) { this.position = position; }

	public abstract void onTabIconClicked(int button);
}
