package com.example;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Recycling on the grindstone: hold a crystal/mob drop in the hand used for the
 * click, crouch, and right-click a grindstone to grind it back into component
 * pieces. The held item must be a key of the recycle table.
 */
public class GrindstoneRecyclingHandler {

    /**
     * One table row: grinding a single input item yields count copies of outputItem.
     */
    private record RecycleResult(Item outputItem, int count) {}

    // Built lazily on first grindstone use, not at class-load time, so the
    // ModItems fields are already initialized when the map is filled.
    private static Map<Item, RecycleResult> recycleValues;

    private static Map<Item, RecycleResult> recycleValues() {
        if (recycleValues == null) {
            Map<Item, RecycleResult> values = new LinkedHashMap<>();
            values.put(ModItems.MAGIC_CRYSTAL, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 9)); // Magic Crystal → 9 Crystal Pieces
            values.put(ModItems.CRYSTALLIZED_BONE, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 3)); // Crystallized Bone → 3 Crystal Pieces
            values.put(ModItems.CRYSTALLIZED_BONE_MEAL, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 1)); //Crystallized Bone Meal → 1 Crystal Piece
            values.put(ModItems.CRYSTALLIZED_ROTTEN_FLESH, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 3)); // Crystallized Rotten Flesh → 3 Crystal Pieces
            values.put(ModItems.CRYSTALLIZED_SLIME_BALL, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 3)); // Crystallized Slime Ball → 3 Crystal Pieces
            values.put(ModItems.CRYSTALLIZED_SPIDER_EYE, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 3)); // Crystallized Spider Eye → 3 Crystal Pieces
            values.put(ModItems.MAGIC_BLAZE_POWDER, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 2)); // Magic Blaze Powder → 2 Crystal Pieces
            values.put(ModItems.MAGIC_STRING, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 2)); // Magic String → 2 Crystal Pieces
            values.put(ModItems.MAGIC_BLAZE_TORCH, new RecycleResult(ModItems.MAGIC_CRYSTAL_PIECE, 2)); // Magic Blaze Torch → 2 Crystal Pieces
            values.put(ModItems.MAGIC_CRYSTAL_CHUNK, new RecycleResult(ModItems.MAGIC_CRYSTAL, 5)); // Magic Crystal Chunk → 5 Magic Crystals
            // Fail fast with a clear error if any registered item is still null.
            for (var entry : values.entrySet()) {
                // LinkedHashMap accepts a null key, so without this check a null item would be
                // stored quietly and never match a held stack.
                if (entry.getKey() == null || entry.getValue().outputItem() == null) {
                    throw new IllegalStateException(
                            "GrindstoneRecyclingHandler: RECYCLE_VALUES built with a null Item — "
                                    + "ModItems was not fully initialized yet. Input="
                                    + entry.getKey() + " output=" + entry.getValue().outputItem());
                }
            }
            // The field is assigned only after validation, so a failed build leaves it null and
            // the next grindstone use rebuilds and throws again.
            recycleValues = values;
        }
        return recycleValues;
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only the server changes inventories. The client passes and lets the server's result
            // take effect.
            if (world.isClientSide()) return InteractionResult.PASS;
            if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;

            BlockState bs = world.getBlockState(hitResult.getBlockPos());
            if (!bs.is(Blocks.GRINDSTONE)) return InteractionResult.PASS;

            ItemStack held = player.getItemInHand(hand);
            RecycleResult recycle = recycleValues().get(held.getItem());
            // Items not in the table fall through, so the grindstone keeps its normal behaviour
            // for everything else.
            if (recycle == null) return InteractionResult.PASS;

            // Without sneaking, only show a hint and let the normal use go through.
            if (!player.isCrouching()) {
                // The true flag shows the hint in the action bar instead of chat.
                sp.sendSystemMessage(
                        Component.literal("§7Sneak + right-click with the item in your offhand to grind this down."),
                        true);
                return InteractionResult.PASS;
            }

            // Each click consumes exactly one item, e.g. one Magic Crystal becomes 9 Crystal
            // Pieces, whatever the stack size.
            held.shrink(1);
            ItemStack output = new ItemStack(recycle.outputItem(), recycle.count());
            // Named before adding: the inventory takes the stack's count, leaving an empty stack.
            Component name = output.getHoverName();
            // Whatever could not be placed in the inventory is dropped at the player, so no output
            // is lost.
            if (!player.getInventory().add(output)) {
                player.drop(output, false);
            }
            // A null player means the sound goes to every nearby player, the clicker included.
            world.playSound(null, hitResult.getBlockPos(), SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
            sp.sendSystemMessage(
                    Component.literal("§7Ground down into §b" + recycle.count() + "x ")
                            .append(name)
                            .append(Component.literal("§7.")),
                    true);
            // SUCCESS ends handling of this click, so the grindstone does not also open its normal
            // use.
            return InteractionResult.SUCCESS;
        });
    }
}
