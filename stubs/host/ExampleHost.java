// Example host: does the part of Fabric Loader, Minecraft and Create that runs the mod, one server and one client in-process.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.MountedStorageManager;

import io.github.fabricators_of_create.porting_lib.transfer.item.SlottedStackStorage;

import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.IntStream;

import dev.landon.createsophisticated.ContraptionStorageMenu;
import dev.landon.createsophisticated.SophisticatedMountedStorage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedstorage.block.*;

public final class ExampleHost {
	public static final class_2338 LOCAL_POS = new class_2338(0, 0, 0);
	public static class_2248 BARREL, LIMITED_BARREL, CHEST, SHULKER_BOX;
	public static class_1792 STONE, DIAMOND, VANILLA_SHULKER_BOX;

	public final class_3218 serverLevel = new class_3218();
	public final class_1937 clientLevel = new class_1937(true);
	public final class_3222 player = new class_3222(serverLevel);
	public final class_1657 clientPlayer = new class_1657(clientLevel);

	/** Boots the game once, then joins a new client to a new server player standing by the contraption. */
	public ExampleHost() {
		boot();
		player.method_5814(0.5, 64, 2.5);
		class_310.method_1551().field_1724 = clientPlayer;
		// Minecraft's client has no serverPlayer field. The host keeps the server player here so
		// the client networking stub can hand packets straight to it in-process.
		class_310.method_1551().serverPlayer = player;
	}

	private static synchronized void boot() {
		if (BARREL != null) {
			return;
		}
		block("minecraft:air", class_2246.field_10124);
		BARREL = block("sophisticatedstorage:barrel", new BarrelBlock(27, 1, 1));
		LIMITED_BARREL = block("sophisticatedstorage:limited_barrel_2", new LimitedBarrelBlock(2, 1, 8));
		CHEST = block("sophisticatedstorage:chest", new ChestBlock(27, 1, 1));
		SHULKER_BOX = block("sophisticatedstorage:shulker_box", new ShulkerBoxBlock(27, 1, 1));
		STONE = item("minecraft:stone", new class_1792(64, null));
		DIAMOND = item("minecraft:diamond", new class_1792(64, null));
		VANILLA_SHULKER_BOX = item("minecraft:shulker_box", new class_1792(1, block("minecraft:shulker_box", new class_2480())));
		// As Fabric Loader does: the entrypoints that fabric.mod.json names, by class name.
		try (InputStreamReader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
			// Only plain class-name strings are handled here, and a missing main or client list
			// fails. Fabric Loader also accepts objects with an adapter and a value, Class::member
			// references, and absent entrypoint keys.
			JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
			for (JsonElement name : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
			}
			for (JsonElement name : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not start the mod's entrypoints", e);
		}
	}

	private static class_2248 block(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_12829(id), block); }
	private static class_1792 item(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_12829(id), item); }

	public static StorageBlockEntity storage(class_2248 block, class_1799... stacks) {
		StorageBlockEntity storage = new StorageBlockEntity(new class_2680(block));
		for (int slot = 0; slot < stacks.length; slot++) {
			storage.getStorageWrapper().getInventoryHandler().setStackInSlot(slot, stacks[slot]);
		}
		return storage;
	}

	/** Assembles a contraption carrying the block entity at {@link #LOCAL_POS}, and its copy on the client. */
	public AbstractContraptionEntity assemble(StorageBlockEntity blockEntity) {
		Contraption contraption = new Contraption();
		contraption.addBlock(serverLevel, new class_3499.class_3501(LOCAL_POS, blockEntity.method_11010()), blockEntity);
		// Create builds the client contraption from data the server sends when the entity spawns.
		// Here it is filled directly with the server contraption's blocks and copies of its
		// storages.
		Contraption clientContraption = new Contraption();
		clientContraption.getBlocks().putAll(contraption.getBlocks());
		contraption.getStorage().getAllItemStorages().forEach((pos, storage) -> clientContraption.getStorage().getAllItemStorages().put(pos, MountedStorageManager.copy(storage)));
		AbstractContraptionEntity entity = new AbstractContraptionEntity(serverLevel, contraption);
		AbstractContraptionEntity clientEntity = new AbstractContraptionEntity(clientLevel, clientContraption);
		// The client entity takes the server entity's id, as a spawn packet would, so packets that
		// carry that id find it on the client.
		clientEntity.method_5838(entity.method_5628());
		for (AbstractContraptionEntity moving : List.of(entity, clientEntity)) {
			moving.method_5814(0, 64, 0);
			moving.method_37908().method_8649(moving);
		}
		return entity;
	}

	public static SophisticatedMountedStorage mounted(AbstractContraptionEntity entity) {
		return (SophisticatedMountedStorage) entity.getContraption().getStorage().getAllItemStorages().get(LOCAL_POS);
	}

	public static List<String> contents(SlottedStackStorage storage) {
		return IntStream.range(0, storage.getSlotCount()).mapToObj(storage::getStackInSlot).filter(stack -> !stack.method_7960()).map(class_1799::toString).toList();
	}

	/** Runs each step with a storage of the kind given (barrel, limited_barrel_2, chest or shulker_box) holding stone and diamonds. */
	public static void main(String[] args) {
		ExampleHost host = new ExampleHost();
		class_2248 block = args.length > 0 ? class_7923.field_41175.method_10223(new class_2960("sophisticatedstorage", args[0])) : BARREL;
		StorageBlockEntity ground = storage(block, new class_1799(STONE, 32), new class_1799(DIAMOND, 5));
		System.out.println("Placed " + class_7923.field_41175.method_10221(block) + " holding " + contents(ground.getStorageWrapper().getInventoryHandler()));
		AbstractContraptionEntity entity = host.assemble(ground);
		SophisticatedMountedStorage mounted = mounted(entity);
		System.out.println("Assembled: mounted " + mounted.getClass().getSimpleName() + " holding " + contents(mounted));
		System.out.println("Interaction opened " + (entity.handlePlayerInteraction(host.player, LOCAL_POS) ? host.player.field_7512.getClass().getSimpleName() : "nothing")
				+ " on the server; sound " + host.serverLevel.lastSound + " at " + host.serverLevel.lastSoundPos);
		class_465<?> screen = class_310.method_1551().field_1755;
		System.out.println("Client: " + screen.method_17577().getClass().getSimpleName() + " holding " + contents(((ContraptionStorageMenu) screen.method_17577()).getStorageWrapper()
				.getInventoryHandler()) + ", screen " + screen.getClass().getSimpleName() + " titled " + screen.method_25440());
		System.out.println("Funnel inserted " + mounted.insert(new ItemVariant(STONE), 8, null) + " of 8 stone: " + contents(mounted));
		mounted = (SophisticatedMountedStorage) MountedStorageManager.copy(mounted);
		System.out.println("Saved and loaded through the storage type's codec: " + contents(mounted));
		StorageBlockEntity placed = new StorageBlockEntity(ground.method_11010());
		mounted.unmount(host.serverLevel, placed.method_11010(), LOCAL_POS, placed);
		System.out.println("Disassembled into a new StorageBlockEntity holding " + contents(placed.getStorageWrapper().getInventoryHandler()));
	}
}
