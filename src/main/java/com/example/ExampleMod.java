/*
 * Mod entry point: it registers the mod's content, then hooks the gameplay handlers and a per-tick
 * durability restore that runs for every online player at the end of each server tick.
 */
package com.example;

import com.example.quest.QuestGiverTaggingHandler;
import com.example.quest.RandomGiverScheduler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    /**
     * Shares the "adventurermod" name used as the namespace for every registration.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("adventurermod");

    @Override
    public void onInitialize() {
        // These registrations happen in static field initializers, so calling initialize is what
        // loads each class and fills the registries.
        ModBlocks.initialize();
        ModItems.initialize();
        ModBlockEntities.initialize();
        ModEntities.initialize();
        ModCreativeTab.initialize();

        CrystalUpgradeHandler.register();
        GrindstoneRecyclingHandler.register();
        RandomGiverScheduler.register();
        QuestGiverTaggingHandler.register();
        PlayerDataManager.register();
        // Magic and Draconic upgrades mend worn items a little on the server tick.
        ServerTickEvents.END_SERVER_TICK.register(server ->
                server.getPlayerList().getPlayers().forEach(CrystalUpgradeHandler::tickDurabilityRestore));
    }
}
