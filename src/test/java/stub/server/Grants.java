package stub.server;

/** What only the tests may do to the stand-in server: give coins and issue package cards. */
public final class Grants {
    private Grants() {}

    /** Gives coins to a registered account. */
    public static void addCoins(ApiServer server, String phone, int n) {
        Store s = server.store();
        synchronized (s) {
            s.user(phone).coins += n;
        }
    }

    /** Issues a package card worth 100 coins; binding it is the only way to redeem it. */
    public static void issueCard(ApiServer server, String cardNo, String password) {
        issueCard(server, cardNo, password, 100, 0);
    }

    /** Issues a package card worth the given coins and, if vipTierId names a tier, that VIP tier. */
    public static void issueCard(ApiServer server, String cardNo, String password, int coins, int vipTierId) {
        Store s = server.store();
        synchronized (s) {
            Store.Card c = new Store.Card();
            c.pwd = password; c.coins = coins; c.tier = s.tiers.get(vipTierId);
            s.cards.put(cardNo, c);
        }
    }
}
