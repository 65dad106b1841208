// Stand-in for Sophisticated Core's ITrackedContentsItemHandler.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import io.github.fabricators_of_create.porting_lib.transfer.item.SlottedStackStorage;

public interface ITrackedContentsItemHandler extends SlottedStackStorage {
}
