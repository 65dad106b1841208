/*
 * Drives the mod end to end against the example host: each test builds a StorageBlockEntity,
 * assembles it into a contraption with host.assemble, then works the mounted storage, its codec,
 * and the server and client menus and screens as a player would. The helpers chain, so open runs
 * assemble and then the player's interaction at LOCAL_POS, and later assertions read whatever menu
 * that left on host.player and host.clientPlayer. The client object, the registries, the event
 * listener lists and Config.SERVER are static, so a test that changes shared state, as the shulker
 * box filter does, must undo it before it ends.
 */
package dev.landon.createsophisticated;

import static dev.landon.createsophisticated.CreateSophisticatedCompat.*;
import static host.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import dev.landon.createsophisticated.client.*;

import host.ExampleHost;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.settings.itemdisplay.ItemDisplaySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.StorageSettingsScreen;

import org.junit.jupiter.api.Test;

/** What the mod does, from its entrypoints through the example host. */
class CreateSophisticatedCompatTest {
	/**
	 * A new host for each test, since JUnit Jupiter makes a new test instance per method by
	 * default.
	 */
	private final ExampleHost host = new ExampleHost();
	/**
	 * The client is one shared instance for the whole run, so its current screen can still hold
	 * what an earlier test opened until a new one replaces it.
	 */
	private final class_310 client = class_310.method_1551();

	/**
	 * Sets the lock on the ground block entity before assembly, so the mounted storage has to
	 * carry the lock over from it.
	 */
	private AbstractContraptionEntity assemble(class_2248 block, boolean locked, class_1799... stacks) {
		StorageBlockEntity ground = storage(block, stacks);
		ground.setLocked(locked);
		return host.assemble(ground);
	}

	private AbstractContraptionEntity open(class_2248 block, boolean locked, class_1799... stacks) {
		AbstractContraptionEntity entity = assemble(block, locked, stacks);
		// Fails the test unless the contraption handles the click at LOCAL_POS; a handled click
		// opens the menu that later assertions read.
		assertTrue(entity.handlePlayerInteraction(host.player, LOCAL_POS));
		return entity;
	}

	/**
	 * Passes a null transaction, so the change applies at once; returns how many items the storage
	 * took.
	 */
	private static long insert(SophisticatedMountedStorage storage, class_1792 item, int count) {
		return storage.insert(new ItemVariant(item), count, null);
	}

	/**
	 * Checks both sides: the server player's menu, the client player's menu, the client's screen,
	 * and its title text, which for a translatable title is its key.
	 */
	private void assertOpen(Class<?> menu, Class<?> screen, String title) {
		assertEquals(menu, host.player.field_7512.getClass());
		assertEquals(menu, host.clientPlayer.field_7512.getClass());
		assertEquals(screen, client.field_1755.getClass());
		assertEquals(title, client.field_1755.method_25440().toString());
	}

	/**
	 * Needs a ContraptionStorageMenu open on the client, or the cast fails; the screen returned is
	 * whatever openSettings left as current.
	 */
	private StorageSettingsScreen openSettings() {
		((ContraptionStorageMenu) host.clientPlayer.field_7512).openSettings();
		return (StorageSettingsScreen) client.field_1755;
	}

	@Test
	void loadRegistersTheTypeItsProviderTheMenusAndTheReceiver() {
		// The type is registered in Create's registry under this mod's id and the path
		// sophisticated_storage.
		assertSame(STORAGE_TYPE, CreateBuiltInRegistries.MOUNTED_ITEM_STORAGE_TYPE.method_10223(new class_2960(MOD_ID, "sophisticated_storage")));
		// The provider answers for the limited barrel; a block it does not serve gets null,
		// because the registry falls through to null when no provider answers.
		assertSame(STORAGE_TYPE, MountedItemStorageType.REGISTRY.get(LIMITED_BARREL));
		assertNull(MountedItemStorageType.REGISTRY.get(class_2246.field_10124));
		for (String menu : List.of("storage", "limited_barrel", "settings", "limited_barrel_settings")) {
			// The menu name doubles as the assertion message, so a failure names the missing menu.
			assertNotNull(class_7923.field_41187.method_10223(new class_2960(MOD_ID, menu)), menu);
		}
		// The server must accept the packet that goes back from settings to storage.
		assertTrue(ServerPlayNetworking.getGlobalReceivers().contains(BACK_TO_STORAGE));
	}

	@Test
	void mountPersistAndUnmountKeepContentsNameAndLock() {
		// Runs every storage kind through mount, then a codec round trip like the one a
		// contraption save or sync does, then unmount into a fresh block entity.
		for (class_2248 block : List.of(BARREL, LIMITED_BARREL, CHEST, SHULKER_BOX)) {
			StorageBlockEntity ground = storage(block, new class_1799(STONE, 3));
			ground.setCustomName(class_2561.method_43470("Loot"));
			ground.setLocked(true);
			SophisticatedMountedStorage mounted = mounted(host.assemble(ground));
			SophisticatedMountedStorage loaded = STORAGE_TYPE.codec.decode(STORAGE_TYPE.codec.encode(mounted));
			StorageBlockEntity placed = new StorageBlockEntity(ground.method_11010());
			loaded.unmount(host.serverLevel, ground.method_11010(), LOCAL_POS, placed);
			// Both the live mounted storage and its decoded copy keep the block, the custom name
			// and the lock.
			for (ContraptionStorageWrapper wrapper : List.of(mounted.getWrapper(), loaded.getWrapper())) {
				assertSame(block, wrapper.getBlock());
				assertEquals("Loot", wrapper.getDisplayName().toString());
				assertTrue(wrapper.isLocked());
			}
			// Slot 0 holds 3 stone in the mounted storage, in the decoded copy and in the block
			// entity it was unmounted into.
			assertEquals(List.of(3, 3, 3), List.of(mounted, loaded, placed.getStorageWrapper().getInventoryHandler()).stream().map(s -> s.getStackInSlot(0).method_7947()).toList());
		}
		class_2680 state = new class_2680(BARREL);
		// A plain block entity that is not a StorageBlockEntity mounts to null, so no storage is
		// added for it.
		assertNull(STORAGE_TYPE.mount(host.serverLevel, state, LOCAL_POS, new class_2586(state)));
	}

	@Test
	void itemTransferGoesThroughTheWrapperAndMarksTheStorageDirty() {
		SophisticatedMountedStorage barrel = mounted(assemble(BARREL, false, new class_1799(STONE, 10)));
		// Mounting alone leaves the storage clean.
		assertFalse(barrel.isDirty());
		assertEquals(4, insert(barrel, DIAMOND, 4));
		assertEquals(6, barrel.extract(new ItemVariant(STONE), 6, null));
		// Ten stone minus 6 leaves 4 in slot 0, and the 4 diamonds go to the next slot.
		assertEquals(List.of("4 minecraft:stone", "4 minecraft:diamond"), contents(barrel.getWrapper().getInventoryHandler()));
		// Any transfer marks it dirty, which is what makes the storage manager sync it to clients.
		assertTrue(barrel.isDirty());
	}

	@Test
	void lockedStoragesAndShulkerBoxesFilterWhatGoesIn() {
		// An unlocked chest takes an item it does not yet hold.
		assertEquals(5, insert(mounted(assemble(CHEST, false, new class_1799(STONE, 1))), DIAMOND, 5));
		SophisticatedMountedStorage chest = mounted(assemble(CHEST, true, new class_1799(STONE, 1)));
		// Locked, it takes only what it already holds: 5 stone go in and 0 diamonds.
		assertEquals(5, insert(chest, STONE, 5));
		assertEquals(0, insert(chest, DIAMOND, 5));

		SophisticatedMountedStorage barrel = mounted(assemble(LIMITED_BARREL, true, new class_1799(STONE, 1), new class_1799(DIAMOND, 1)));
		// Memorizes slot 1 (diamond) but not slot 0 (stone), then empties both slots.
		barrel.getWrapper().getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).selectSlot(1);
		barrel.extract(new ItemVariant(STONE), 1, null);
		barrel.extract(new ItemVariant(DIAMOND), 1, null);
		// After emptying, the locked barrel refuses stone, while the memorized slot 1 takes all 5
		// diamonds.
		assertEquals(0, insert(barrel, STONE, 5));
		assertEquals(5, insert(barrel, DIAMOND, 5));
		assertEquals(5, barrel.getStackInSlot(1).method_7947());

		SophisticatedMountedStorage shulker = mounted(assemble(SHULKER_BOX, false));
		// With diamond on the server's shulker box deny list, the shulker refuses it and also
		// refuses a vanilla shulker box item, while stone still goes in.
		Config.SERVER.shulkerBoxDisallowedItems.itemIds.add(new class_2960("minecraft", "diamond"));
		assertEquals(0, insert(shulker, VANILLA_SHULKER_BOX, 1) + insert(shulker, DIAMOND, 1));
		assertEquals(1, insert(shulker, STONE, 1));
		// Clears the shared config list so that later tests see no denied items.
		Config.SERVER.shulkerBoxDisallowedItems.itemIds.clear();
	}

	@Test
	void namesTypesAndContentsUuidFollowTheGroundStorage() {
		List<String> types = List.of("barrel", "limited_barrel", "chest", "shulker_box");
		List<class_2248> blocks = List.of(BARREL, LIMITED_BARREL, CHEST, SHULKER_BOX);
		// Each block maps to its storage type name, in the same order.
		assertEquals(types, blocks.stream().map(block -> mounted(assemble(block, false)).getWrapper().getStorageType()).toList());
		StorageBlockEntity ground = storage(CHEST, new class_1799(STONE, 1));
		// The uuid the ground storage saves under contentsUuid must be the one the mounted wrapper
		// reports, so both point at the same contents.
		String uuid = ground.getStorageWrapper().save(new class_2487()).method_10558("contentsUuid");
		ContraptionStorageWrapper wrapper = mounted(host.assemble(ground)).getWrapper();
		assertEquals(uuid, wrapper.getContentsUuid().orElseThrow().toString());
		// With no custom name, the display name is the block's translation key.
		assertEquals("block.sophisticatedstorage.chest", wrapper.getDisplayName().toString());
	}

	@Test
	void openGivesTheServerMenuTheSoundAndTheClientMenuAndScreen() {
		AbstractContraptionEntity entity = open(BARREL, false, new class_1799(STONE, 7));
		assertOpen(ContraptionStorageMenu.class, ContraptionStorageScreen.class, "block.sophisticatedstorage.barrel");
		// The open sound plays on the server at block position 0, 64, 0.
		assertEquals(class_3417.field_17604, host.serverLevel.lastSound);
		assertEquals(new class_2338(0, 64, 0), host.serverLevel.lastSoundPos);
		// The client menu's wrapper was rebuilt from the extra data sent with the open, so it
		// shows the same 7 stone.
		assertEquals(List.of("7 minecraft:stone"), contents(((ContraptionStorageMenu) host.clientPlayer.field_7512).getStorageWrapper().getInventoryHandler()));
		// With the block info gone, menuName still gives the wrapper's display name, so it does
		// not depend on the contraption's block map.
		entity.getContraption().getBlocks().clear();
		assertEquals(mounted(entity).getWrapper().getDisplayName(), mounted(entity).menuName(entity.getContraption(), LOCAL_POS));

		open(LIMITED_BARREL, false);
		// A limited barrel opens its own menu and screen, titled
		// block.sophisticatedstorage.limited_barrel_2.
		assertOpen(ContraptionLimitedBarrelMenu.class, ContraptionLimitedBarrelScreen.class, "block.sophisticatedstorage.limited_barrel_2");
	}

	@Test
	void menusStayValidWithinEightBlocksOfALiveContraption() {
		AbstractContraptionEntity entity = open(BARREL, false);
		// Checks the opened storage menu and a settings menu built by hand for the same entity and
		// position.
		List<class_1703> menus = List.of(host.player.field_7512, new ContraptionSettingsMenu(1, host.player, entity.method_5628(), LOCAL_POS, mounted(entity).getWrapper()));
		for (class_1703 menu : menus) {
			// Only z moves, across the eight-block limit: 8.4 is still in reach and 8.6 is not.
			host.player.method_5814(0.5, 64.5, 8.4);
			assertTrue(menu.method_7597(host.player));
			host.player.method_5814(0.5, 64.5, 8.6);
			assertFalse(menu.method_7597(host.player));
		}
		// Back in reach, killing the contraption entity still makes every menu invalid.
		host.player.method_5814(0.5, 64, 2.5);
		entity.method_31472();
		assertFalse(menus.stream().anyMatch(menu -> menu.method_7597(host.player)));
	}

	@Test
	void settingsOpenOnTheServerAndTheClient() {
		open(BARREL, false);
		// A barrel's settings show these three tabs in this order; a limited barrel shows memory
		// only.
		assertEquals(List.of("memory", "item_display", "no_sort"), openSettings().settingsTabControl.categoryTabs);
		assertOpen(ContraptionSettingsMenu.class, ContraptionSettingsScreen.class, "gui.sophisticatedstorage.settings.title");
		open(LIMITED_BARREL, false);
		assertEquals(List.of("memory"), openSettings().settingsTabControl.categoryTabs);
		assertOpen(ContraptionLimitedBarrelSettingsMenu.class, ContraptionLimitedBarrelSettingsScreen.class, "gui.sophisticatedstorage.settings.title");
	}

	@Test
	void backReopensTheStorageMenuOnlyFromTheMatchingSettingsMenuInReach() {
		open(BARREL, false);
		StorageSettingsScreen settings = openSettings();
		// This key press on the settings screen goes back to the storage menu.
		settings.method_25404(69, 0, 0);
		assertOpen(ContraptionStorageMenu.class, ContraptionStorageScreen.class, "block.sophisticatedstorage.barrel");
		class_1703 storageMenu = host.player.field_7512;
		// Going back from a stale settings screen while the storage menu is already open leaves
		// that exact menu in place.
		settings.settingsTabControl.backTab.onTabIconClicked(0);
		assertSame(storageMenu, host.player.field_7512);
		settings = openSettings();
		// Twenty blocks away, the back request is refused and the settings menu stays.
		host.player.method_5814(0.5, 64, 20);
		settings.settingsTabControl.backTab.onTabIconClicked(0);
		assertEquals(ContraptionSettingsMenu.class, host.player.field_7512.getClass());
		host.player.method_5814(0.5, 64, 2.5);
		// In reach again, going back reopens the storage screen.
		settings.settingsTabControl.backTab.onTabIconClicked(0);
		assertEquals(ContraptionStorageScreen.class, client.field_1755.getClass());
	}

	@Test
	void aLockedLimitedBarrelMemorizesWhatIsSetIntoItsMenu() {
		// Runs once locked and once unlocked.
		for (boolean locked : List.of(true, false)) {
			AbstractContraptionEntity entity = open(LIMITED_BARREL, locked);
			// Puts stone into menu slot 1 the way a player would.
			host.player.field_7512.method_7611(1).method_7673(new class_1799(STONE, 1));
			// Only the locked barrel memorizes the slot.
			assertEquals(locked, mounted(entity).getWrapper().getSettingsHandler().getTypeCategory(MemorySettingsCategory.class).isSlotSelected(1));
		}
	}

	@Test
	void slotFillPercentageIsCountOverTheStackLimit() {
		ContraptionStorageMenu menu = new ContraptionStorageMenu(1, host.player, 0, LOCAL_POS, mounted(assemble(LIMITED_BARREL, false, new class_1799(STONE, 128))).getWrapper());
		// 128 stone over a slot limit of 512 gives 0.25.
		assertEquals(0.25f, menu.getSlotFillPercentage(0));
		// Empty slots and the out-of-range index -1 give 0.
		assertEquals(0f, menu.getSlotFillPercentage(1) + menu.getSlotFillPercentage(2) + menu.getSlotFillPercentage(-1));
	}

	@Test
	void anUpgradeChangeRefreshesTheItemDisplay() {
		ContraptionStorageWrapper wrapper = mounted(open(BARREL, false)).getWrapper();
		wrapper.getInventoryHandler().setStackInSlot(0, new class_1799(STONE, 2));
		ItemDisplaySettingsCategory display = wrapper.getSettingsHandler().getTypeCategory(ItemDisplaySettingsCategory.class);
		// Nothing is shown yet, although slot 0 holds stone.
		assertEquals(List.of(), display.getDisplayItems());
		// Setting a stack into menu slot 27 is the upgrade change that makes the display list
		// refresh and pick up the stone.
		host.player.field_7512.method_7611(27).method_7673(new class_1799(DIAMOND, 1));
		assertEquals(List.of(new class_1799(STONE, 2)), display.getDisplayItems());
	}

	@Test
	void clientSyncCopiesIntoTheRenderedBlockEntityNowOrOnALaterTick() {
		// The client copy of the contraption is found by the server entity's id in the client
		// level.
		AbstractContraptionEntity entity = host.assemble(storage(BARREL));
		Contraption clientContraption = ((AbstractContraptionEntity) host.clientLevel.method_8469(entity.method_5628())).getContraption();
		StorageBlockEntity rendered = storage(BARREL);
		// Runs every registered end-of-tick listener, as one client tick would.
		Runnable tick = () -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
		// Rendered at sync; rendered a tick later; its entity dies first; the client disconnects first.
		List<Runnable> afterSync = List.of(() -> { }, tick, () -> {
			clientContraption.entity.method_31472();
			tick.run();
		}, () -> ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(null, client)));
		// Each step inserts one more stone into the same storage, so the server holds step + 1
		// stone after it.
		for (int step = 0; step < afterSync.size(); step++) {
			// Kept for step 0, so the rendered block entity is present when sync runs; later steps
			// remove it first.
			clientContraption.presentBlockEntities.put(LOCAL_POS, rendered);
			insert(mounted(entity), STONE, 1);
			if (step > 0) {
				clientContraption.presentBlockEntities.clear();
			}
			// Sync copies the dirty storage to the client contraption and marks it clean.
			entity.getContraption().getStorage().sync(clientContraption);
			assertFalse(mounted(entity).isDirty());
			// For step 1, this tick runs while the block entity is still missing, so the pending
			// copy must survive it.
			afterSync.get(step).run();
			// The block entity is rendered again and a tick runs, so a copy that is still pending
			// lands now.
			clientContraption.presentBlockEntities.put(LOCAL_POS, rendered);
			tick.run();
			// Step 0 copies 1 at once and step 1 copies 2 after the second tick; at steps 2 and 3
			// the death or the disconnect drops the pending copy, so the count stays 2.
			assertEquals(Math.min(step + 1, 2), rendered.getStorageWrapper().getInventoryHandler().getStackInSlot(0).method_7947(), "step " + step);
		}
	}
}
