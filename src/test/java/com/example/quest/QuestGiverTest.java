/*
 * Tests how villagers become quest givers: chance tags under a cap of six, a forced tag for a
 * nitwit left waiting, retirement after 8400 idle ticks, the tracker's acceptance counts and
 * cooldowns, one story giver per village bell that is replaced on death and saved, and extra
 * nitwits spawned once per village. The tests see givers through the tracker's isRegistered and
 * through the marker shown as a villager's custom name. Each test starts a server on its own
 * temporary directory and drives it with TestHost.tick.
 */
package com.example.quest;

import static com.example.quest.QuestObjective.*;
import static com.example.quest.QuestObjectiveType.*;
import static com.example.quest.RandomQuestGiverTracker.*;
import static net.minecraft.world.entity.npc.villager.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.TestHost;
import com.example.quest.QuestObjective.Requirement;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Tracker state is static, shared by the methods: each test works at its own x.
class QuestGiverTest {
    @TempDir Path dir;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach void start() { server = TestHost.start(dir); level = server.overworld(); }

    /**
     * A non-null bell becomes the villager's MEETING_POINT memory, which the story-giver tests use
     * to tie it to that bell; add decides whether it joins the level.
     */
    Villager villager(int x, ResourceKey<VillagerProfession> prof, BlockPos bell, boolean add) {
        Villager v = EntityTypes.VILLAGER.create(level, EntitySpawnReason.COMMAND);
        v.setPos(x, 64, 0);
        v.setVillagerData(v.getVillagerData().withProfession(level.registryAccess(), prof));
        if (bell != null) v.getBrain().setMemory(MemoryModuleType.MEETING_POINT, GlobalPos.of(Level.OVERWORLD, bell));
        if (add) level.addFreshEntity(v);
        return v;
    }

    // A giver outside the level: the scheduler never sees it, so it never retires.
    UUID giver(int x) {
        Villager v = villager(x, NITWIT, null, false);
        register(v, 0);
        return v.getUUID();
    }

    /**
     * Six registered givers at x fill the cap there, so later villagers at that x get no chance
     * tags; the forced-tag and story tests rely on this.
     */
    void fillCap(int x) { for (int i = 0; i < 6; i++) giver(x); }

    List<Entity> all() {
        List<Entity> l = new ArrayList<>();
        level.getAllEntities().forEach(l::add);
        return l;
    }

    void ground(BlockPos c) {
        // A 41 by 41 stone floor six blocks above c, matching the 20-block range and the standing
        // height 71 checked for spawned nitwits.
        for (int x = -20; x <= 20; x++) for (int z = -20; z <= 20; z++) level.setBlockAndUpdate(c.offset(x, 6, z), Blocks.STONE.defaultBlockState());
    }

    static String marker(Villager v) { return v.getCustomName() == null ? null : v.getCustomName().getString(); }

    @Test void randomGiversTaggedByChanceUnderCap() {
        List<Villager> vs = new ArrayList<>();
        for (int i = 0; i < 30; i++) vs.add(villager(0, NITWIT, null, true));
        TestHost.tick(server, 4000); // too early for a forced tag
        List<Villager> tagged = vs.stream().filter(v -> isRegistered(v.getUUID())).toList();
        // Thirty candidates and many ticks, yet exactly six are tagged: the cap.
        assertEquals(6, tagged.size());
        // Tagged villagers carry the RANDOM marker as their name; the rest have no name.
        for (Villager v : vs) assertEquals(tagged.contains(v) ? QuestType.RANDOM.marker : null, marker(v));
        assertTrue(tagged.get(0).isCustomNameVisible());
    }

    @Test void forcedTagOnlyForEligibleAndIdleGiverRetires() {
        fillCap(1000);
        Villager n = villager(1000, NITWIT, null, true), baby = villager(1000, NITWIT, null, true),
                farmer = villager(1000, FARMER, null, true);
        baby.setBaby(true);
        TestHost.tick(server, 4600); // eligible since the check at 200
        // Eligible since tick 200 but still untagged at 4600; by 4800 the forced tag has come, for
        // the nitwit only.
        assertNull(marker(n));
        TestHost.tick(server, 200);
        assertTrue(isRegistered(n.getUUID()));
        assertEquals(QuestType.RANDOM.marker, marker(n));
        for (Villager v : List.of(baby, farmer)) { assertFalse(isRegistered(v.getUUID())); assertNull(marker(v)); }
        TestHost.tick(server, 8200);
        assertTrue(isRegistered(n.getUUID()));
        TestHost.tick(server, 200); // idle 8400 ticks
        // Tagged at 4800 and idle until 13200, a span of 8400 ticks, so it is unregistered and
        // loses its marker.
        assertFalse(isRegistered(n.getUUID()));
        assertNull(marker(n));
    }

    @Test void trackerCountsCooldownAndTransfer() {
        UUID a = giver(5000), b = giver(5000);
        recordAccepted(a);
        recordAccepted(a);
        // Open acceptances keep a giver from counting as idle, whatever the time.
        assertFalse(isExpiredIdle(a, 9000)); // busy
        assertFalse(recordTurnedIn(a)); // 1 left
        recordAbandoned(a, 5000); // count 0: idle clock restarts
        assertFalse(isExpiredIdle(a, 13399));
        // Idle from 5000, so it expires at 5000 + 8400 = 13400 and not a tick earlier.
        assertTrue(isExpiredIdle(a, 13400));
        recordAccepted(a);
        recordAccepted(a); // 2 move to b
        // Moves a's two open acceptances to b, leaving a idle again from 5000.
        transferAcceptances(a, b);
        assertTrue(isExpiredIdle(a, 13400));
        assertFalse(isExpiredIdle(b, 9000));
        assertFalse(recordTurnedIn(b));
        // The second turn-in empties b's count and returns true.
        assertTrue(recordTurnedIn(b));
        assertTrue(isExpiredIdle(b, 8400)); // a turn-in keeps the idle clock
        unregisterAndCooldown(b, 1000);
        assertFalse(isRegistered(b));
        // Unregistering at 1000 starts a cooldown that ends at 7000.
        assertTrue(isOnCooldown(b, 6999));
        assertFalse(isOnCooldown(b, 7000));
    }

    @Test void storyGiverReplacedOnDeathAndSaved() {
        BlockPos bell = new BlockPos(2000, 64, 0);
        ground(bell);
        fillCap(2000); // no random tags here
        villager(2000, FARMER, bell, true); // not eligible
        Villager a = villager(2000, NITWIT, bell, true), c = villager(2000, NITWIT, bell, true);
        TestHost.tick(server, 200);
        VillageQuestGiverState state = VillageQuestGiverState.get(level);
        // Of the two nitwits at the bell, a, added first, becomes the story giver; the farmer is
        // skipped.
        assertEquals(a.getUUID(), state.getGiver(bell));
        assertEquals(QuestType.STORY.marker, marker(a));
        assertNull(marker(c));
        a.hurt(level.damageSources().generic(), 1000);
        assertTrue(state.isDead(a.getUUID()));
        // The next 200-tick pass replaces the dead giver with c.
        TestHost.tick(server, 200);
        assertEquals(c.getUUID(), state.getGiver(bell));
        assertEquals(QuestType.STORY.marker, marker(c));
        c.hurt(level.damageSources().generic(), 1000);
        server.stopServer();
        // A server restarted on the same directory reads back the giver, its death and the
        // extra-nitwit flag for this bell.
        VillageQuestGiverState saved = VillageQuestGiverState.get(TestHost.start(dir).overworld());
        assertEquals(c.getUUID(), saved.getGiver(bell));
        assertTrue(saved.isDead(c.getUUID()));
        assertTrue(saved.hasSpawnedExtraNitwits(bell));
    }

    @Test void extraNitwitsOncePerVillage() {
        BlockPos bell = new BlockPos(3000, 64, 0);
        level.setBiome(Biomes.DESERT);
        ground(bell);
        Villager farmer = villager(3000, FARMER, bell, true);
        TestHost.tick(server, 200);
        List<Entity> extra = all();
        extra.remove(farmer);
        // One farmer at a bell brings three extra nitwits.
        assertEquals(3, extra.size());
        for (Entity e : extra) {
            VillagerData d = ((Villager) e).getVillagerData();
            assertTrue(!((Villager) e).isBaby() && d.profession().is(NITWIT) && d.type().is(VillagerType.DESERT));
            BlockPos p = e.blockPosition(); // surface: stone top at 70
            assertTrue(p.getY() == 71 && Math.abs(p.getX() - 3000) <= 20 && Math.abs(p.getZ()) <= 20, p.toString());
        }
        TestHost.tick(server, 400);
        // 400 more ticks add none: the village keeps its four.
        assertEquals(4, all().size());
        for (int v = 1; v <= 3; v++) { // ground in one chunk only, so most spots are in unloaded terrain
            // Origins 64 blocks apart, at x 3072, 3136 and 3200, each with one 16 by 16 stone
            // patch.
            BlockPos origin = new BlockPos(3008 + 64 * v, 64, 0);
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) level.setBlockAndUpdate(origin.offset(x, 0, z), Blocks.STONE.defaultBlockState());
            int before = all().size();
            for (int i = 0; i < 40; i++) VillageNitwitSpawner.ensureExtraNitwits(level, origin);
            int added = all().size() - before;
            // Forty calls at one origin add at least one and at most three nitwits in total.
            assertTrue(added >= 1 && added <= 3, "added " + added);
        }
    }

    @Test void objectiveFactoriesAndRefusal() {
        QuestObjective two = retrieveItems("d", 2, "i", 3), kill = killMob("z", 5), s = findNaturalStructure("v");
        assertEquals(List.of(new Requirement("d", 2), new Requirement("i", 3)), two.requirements);
        // targetId and amount report the first requirement.
        assertTrue(two.targetId().equals("d") && two.amount() == 2);
        assertTrue(two.isMultiRequirement() && killMobs("a", 1, "b", 2).isMultiRequirement());
        assertFalse(kill.isMultiRequirement() || kill.isStructureObjective());
        // A multi-item objective keeps the RETRIEVE_ITEM type of a single one.
        assertEquals(List.of(RETRIEVE_ITEM, KILL_MOB, ATTACK_MOB, RETRIEVE_ITEM, FIND_STRUCTURE_NATURAL),
                List.of(two.type, kill.type, attackMob("x", 4).type, retrieveItem("x", 1).type, s.type));
        assertTrue(s.isStructureObjective() && s.amount() == 1);
        // An objective needs at least one requirement.
        assertThrows(IllegalArgumentException.class, () -> new QuestObjective(KILL_MOB, List.of()));
    }
}
