// Stand-in for Fabric API's TransactionContext; changes apply at once here.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
}
