// Stand-in for Minecraft's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public final class MobEffects {
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect("wither"));
}
