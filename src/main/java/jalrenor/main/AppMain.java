/*
 * Entry point that passes the command-line arguments unchanged to AppStarter.start and does
 * nothing else.
 */
package jalrenor.main;

public final class AppMain {
    private AppMain() {
    }

    public static void main(final String[] args) {
        AppStarter.start(args);
    }
}
