// Stand-in for Fabric's KnotServer: boots the server side, runs the ticks and exits.
package net.fabricmc.loader.impl.launch.knot;

public final class KnotServer {
    public static void main(String[] args) {
        Knot.run(Knot.boot(args, false), args);
        System.exit(0);
    }
}
