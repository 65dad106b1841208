// Stand-in for Sophisticated Core's NoopStorageWrapper.
package net.p3pp3rf1y.sophisticatedcore.util;

public final class NoopStorageWrapper {
	public static final NoopStorageWrapper INSTANCE = new NoopStorageWrapper();
}
