/*
 * Sets up the compat when the mod starts. It registers one mounted item storage type and a
 * provider that hands that type to any StorageBlockBase block. It also registers four extended
 * menu types and a server handler for the back-to-storage packet. Other classes reach these
 * objects through the public static fields, which stay null until onInitialize has run. The packet
 * handler reads an entity id and then a local position, and passes both to ContraptionStorageMenus
 * on the server thread.
 */
package dev.landon.createsophisticated;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Teaches Create contraptions to carry Sophisticated Storage containers. */
public class CreateSophisticatedCompat implements ModInitializer {

    /**
     * Namespace for every id registered here: the storage type, the four menus and the
     * back-to-storage packet. It also names the logger.
     */
    public static final String MOD_ID = "create_sophisticated_compat";

    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Client request to return to a mounted container's storage menu. */
    public static final class_2960 BACK_TO_STORAGE =
            new class_2960(MOD_ID, "back_to_storage");

    /** Registered in {@link #onInitialize()}. */
    public static SophisticatedMountedStorageType STORAGE_TYPE;

    /**
     * Filled by registerMenus. Each type is built from its menu class's fromBuffer factory, so
     * opening a menu on the client reads whatever that factory expects from the buffer.
     */
    public static class_3917<ContraptionStorageMenu> STORAGE_MENU;
    public static class_3917<ContraptionLimitedBarrelMenu> LIMITED_BARREL_MENU;
    public static class_3917<ContraptionSettingsMenu> SETTINGS_MENU;
    public static class_3917<ContraptionLimitedBarrelSettingsMenu> LIMITED_BARREL_SETTINGS_MENU;

    @SuppressWarnings("UnstableApiUsage")
    @Override
    public void onInitialize() {
        // The type must be registered before the provider below can return it.
        // SophisticatedMountedStorage.fromNbt also reads this field when decoding.
        STORAGE_TYPE = class_2378.method_10230(
                CreateBuiltInRegistries.MOUNTED_ITEM_STORAGE_TYPE,
                new class_2960(MOD_ID, "sophisticated_storage"),
                new SophisticatedMountedStorageType());
        // Blocks that are not StorageBlockBase get null from this provider, so no Sophisticated
        // mounted storage is created for them.
        MountedItemStorageType.REGISTRY.registerProvider(block -> block instanceof StorageBlockBase ? STORAGE_TYPE : null);

        registerMenus();

        ServerPlayNetworking.registerGlobalReceiver(BACK_TO_STORAGE,
                (server, player, handler, buf, responseSender) -> {
                    // The read order, an int followed by a position, must match the order in which
                    // the sender wrote them.
                    int entityId = buf.method_10816();
                    class_2338 localPos = buf.method_10811();
                    // Handing the work to server.execute runs the menu lookup on the server thread
                    // instead of inside the receiver callback.
                    server.execute(() ->
                            ContraptionStorageMenus.handleBackToStorage(player, entityId, localPos));
                });

        LOGGER.info("Registered Sophisticated Storage containers as Create contraption storage");
    }

    @SuppressWarnings({"UnstableApiUsage", "deprecation"})
    private void registerMenus() {
        STORAGE_MENU = register("storage",
                new ExtendedScreenHandlerType<>(ContraptionStorageMenu::fromBuffer));
        LIMITED_BARREL_MENU = register("limited_barrel",
                new ExtendedScreenHandlerType<>(ContraptionLimitedBarrelMenu::fromBuffer));
        SETTINGS_MENU = register("settings",
                new ExtendedScreenHandlerType<>(ContraptionSettingsMenu::fromBuffer));
        LIMITED_BARREL_SETTINGS_MENU = register("limited_barrel_settings",
                new ExtendedScreenHandlerType<>(ContraptionLimitedBarrelSettingsMenu::fromBuffer));
    }

    /**
     * Registers a menu type under MOD_ID and the given name, and returns the same instance so the
     * caller can keep it in a field.
     */
    private static <T extends class_1703> class_3917<T> register(String name, class_3917<T> type) {
        return class_2378.method_10230(class_7923.field_41187, new class_2960(MOD_ID, name), type);
    }
}
