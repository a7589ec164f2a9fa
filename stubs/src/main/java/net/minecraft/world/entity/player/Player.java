// Stand-in for Minecraft's Player: inventory, experience levels, attacking; messages are kept for reading.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public int experienceLevel;
    public final List<Component> messages = new ArrayList<>();

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() { return inventory; }
    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }
    public void sendOverlayMessage(Component message) { messages.add(message); }

    /**
     * Spawns even an empty stack, at the feet with no motion or pickup delay; Minecraft returns
     * null for an empty stack.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        level().addFreshEntity(item);
        return item;
    }

    /** Hits the target by the attack damage attribute; a hit that lands lets the weapon react. */
    public void attack(Entity target) {
        // Skips the cooldown scaling, critical hits, knockback and sweeps of Minecraft's attack.
        if (!(level() instanceof ServerLevel level)) return;
        ItemStack weapon = getMainHandItem();
        if (target.hurtServer(level, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))
                && target instanceof LivingEntity living) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
    }
}
