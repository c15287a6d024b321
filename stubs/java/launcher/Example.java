package launcher;

import java.util.Arrays;

import com.dragonminez.client.events.LockOnEvent;
import com.dragonminez.common.stats.StatsData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The example, doing the game's part; the README tells its arguments. */
public final class Example {

    public static String play(String... args) {
        Player player = new Player();
        StatsData data = new StatsData();
        data.skills.put("kisense", Integer.parseInt(args[0].replace("a", "")));
        data.androidUpgraded = args[0].endsWith("a");
        player.capability = data;
        for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
            String[] xz = arg.split("[,wd]");
            LivingEntity entity = new LivingEntity();
            entity.x = Double.parseDouble(xz[0]);
            entity.z = Double.parseDouble(xz[1]);
            entity.behindWall = arg.contains("w");
            entity.dead = arg.contains("d");
            player.nearby.add(entity);
        }
        LockOnEvent.toggleLock(player);
        String afterKey = player.nearby.indexOf(LockOnEvent.lockedTarget) + 1 + " ";
        LockOnEvent.onClientTick(player);
        return afterKey + (player.nearby.indexOf(LockOnEvent.lockedTarget) + 1);
    }
}
