// Stand-in for the app's own backend (which can't be had): its users, their sign-in provider
// identities and their sessions (access and refresh tokens), kept in memory and shared by every
// part of the API.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class Accounts {

    /** Days between a deletion request and the removal of the account. */
    public static final int DELETION_GRACE_DAYS = 30;
    public static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(30);

    /** The feed languages a user may choose: tag and display name. */
    public static final String[][] FEED_LANGUAGES = {{"en", "English"}, {"de", "Deutsch"}, {"ru", "Русский"}};

    public static final class User {
        public final String id = UUID.randomUUID().toString();
        /** ANONYMOUS, USER or ADMIN. */
        public volatile String role = "ANONYMOUS";
        public volatile String nickname;
        public volatile String avatarUrl;
        public volatile int likesCount;
        public volatile int memesCount;
        public volatile int experience;
        public final List<String> feedLanguages = new ArrayList<>(List.of("en"));
        /** When the account is removed, 0 while it is not scheduled for deletion. */
        public volatile long removeAtMillis;

        /** The user profile the app reads. */
        public synchronized JsonObject profileJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("userRole", role);
            json.addProperty("nickname", nickname);
            json.addProperty("avatarUrl", avatarUrl);
            json.addProperty("likesCount", likesCount);
            json.addProperty("memesCount", memesCount);
            json.addProperty("experience", experience);
            JsonArray supported = new JsonArray();
            JsonArray chosen = new JsonArray();
            for (String[] language : FEED_LANGUAGES) {
                JsonObject item = new JsonObject();
                item.addProperty("tag", language[0]);
                item.addProperty("displayName", language[1]);
                supported.add(item);
                if (feedLanguages.contains(language[0])) chosen.add(item);
            }
            json.add("supportedFeedLanguages", supported);
            json.add("feedLanguages", chosen);
            json.add("userGroups", new JsonArray());
            return json;
        }

        /** The public profile other users see. */
        public JsonObject publicProfileJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("nickname", nickname);
            json.addProperty("avatarUrl", avatarUrl);
            json.addProperty("likesCount", likesCount);
            json.addProperty("memesCount", memesCount);
            return json;
        }
    }

    public static final class Session {
        public final String accessToken = UUID.randomUUID().toString();
        public final String refreshToken = UUID.randomUUID().toString();
        public final User user;
        volatile long expiresAtMillis;

        Session(User user) {
            this.user = user;
            this.expiresAtMillis = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        }

        /** The body of a sign-in answer: tokens and profile. */
        public JsonObject authJson() {
            JsonObject json = new JsonObject();
            json.addProperty("accessToken", accessToken);
            json.addProperty("refreshToken", refreshToken);
            json.add("user", user.profileJson());
            return json;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    /** "provider:token" to user. */
    private final Map<String, User> identities = new HashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();

    public synchronized User createAnonymous() {
        User user = new User();
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized Session openSession(User user) {
        Session session = new Session(user);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** The live session of an access or refresh token, else null. */
    public synchronized Session session(String token) {
        if (token == null) return null;
        Session session = byAccessToken.get(token);
        if (session == null) session = byRefreshToken.get(token);
        if (session == null) return null;
        if (session.expiresAtMillis < System.currentTimeMillis() || !users.containsKey(session.user.id)) {
            endSession(session);
            return null;
        }
        return session;
    }

    /** The user of a live access token, else null. */
    public synchronized User userByAccessToken(String token) {
        Session session = token == null ? null : byAccessToken.get(token);
        return session != null && session(token) != null ? session.user : null;
    }

    /** Renews the lifetime of a session's tokens. */
    public synchronized void renew(Session session) {
        session.expiresAtMillis = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
    }

    public synchronized void endSession(Session session) {
        byAccessToken.remove(session.accessToken);
        byRefreshToken.remove(session.refreshToken);
    }

    /** The user a provider token belongs to, else null; removes an account whose time is up. */
    public synchronized User userByIdentity(String provider, String providerToken) {
        User user = identities.get(provider + ":" + providerToken);
        if (user != null && user.removeAtMillis != 0 && user.removeAtMillis <= System.currentTimeMillis()) {
            remove(user);
            return null;
        }
        return user;
    }

    /** Registers a user under a provider identity, with a nickname. */
    public synchronized void register(User user, String provider, String providerToken, String nickname) {
        identities.put(provider + ":" + providerToken, user);
        user.role = "USER";
        user.nickname = nickname;
    }

    public synchronized void scheduleDeletion(User user) {
        user.removeAtMillis = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(DELETION_GRACE_DAYS);
        for (Session session : new ArrayList<>(byAccessToken.values())) {
            if (session.user == user) endSession(session);
        }
    }

    public synchronized void cancelDeletion(User user) {
        user.removeAtMillis = 0;
    }

    /** Whole days left before a scheduled removal, rounded up. */
    public int daysUntilRemove(User user) {
        long left = user.removeAtMillis - System.currentTimeMillis();
        return (int) ((left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1));
    }

    public synchronized void remove(User user) {
        users.remove(user.id);
        identities.values().removeIf(u -> u == user);
        for (Session session : new ArrayList<>(byAccessToken.values())) {
            if (session.user == user) endSession(session);
        }
    }
}
