// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

/**
 * Registers every area's paths with the stub server; each area seeds stubdata/<area>.json.
 */
final class Routes {
    static final String[] AREAS = {"start", "login", "course", "live", "study", "bank", "mine", "order"};

    private Routes() {
    }

    static void registerAll(StubServer s) {
        StartRoutes.register(s);
        BankRoutes.register(s);
        LoginRoutes.register(s);
        CourseRoutes.register(s);
        OrderRoutes.register(s);
        LiveRoutes.register(s);
        StudyRoutes.register(s);
        MineRoutes.register(s);
    }
}
