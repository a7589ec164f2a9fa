// Stand-in for Minecraft's Level: blocks, block entities and entities of one dimension, with game time.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    private final boolean clientSide;
    protected final RandomSource random = RandomSource.create();
    protected long gameTime;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private ResourceKey<Biome> biome = Biomes.PLAINS;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    public MinecraftServer getServer() { return null; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public DamageSources damageSources() { return damageSources; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    /**
     * A column counts as loaded only if it holds a stored block; Minecraft asks whether the chunk
     * is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return blocks.keySet().stream().anyMatch(p -> p.getX() >> 4 == pos.getX() >> 4 && p.getZ() >> 4 == pos.getZ() >> 4); }
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {}
    public void setBiome(ResourceKey<Biome> biome) { this.biome = biome; }
    /**
     * One biome for every position; Minecraft looks it up per position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return BuiltInRegistries.BIOME.getOrThrow(biome); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Ignores flags, sends no updates and always returns true; Minecraft returns false when the
     * state is unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (old.getBlock() != state.getBlock() || be == null) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock eb) {
                be = eb.newBlockEntity(pos, state);
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        } else {
            be.setBlockState(state);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return blocks.keySet().stream().filter(p -> p.getX() == x && p.getZ() == z).mapToInt(p -> p.getY() + 1).max().orElse(-64);
    }

    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Only 0 or 15, by whether a stored block lies above; Minecraft combines sky and block
        // light.
        return blocks.keySet().stream().anyMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()) ? 0 : 15;
    }

    public boolean addFreshEntity(Entity entity) { entities.add(entity); return true; }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid) && !e.isRemoved()).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    /**
     * Hurts living entities only, ignoring exposure and the interaction; Minecraft also breaks
     * blocks and knocks entities back.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        double reach = radius * 2.0;
        for (LivingEntity e : getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(reach))) {
            double impact = 1.0 - Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (impact > 0) e.hurt(damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }
}
