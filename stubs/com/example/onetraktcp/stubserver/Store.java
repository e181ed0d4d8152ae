// Stand-in for the app's own server, written for this project: what the stand-in server keeps in memory
// (accounts, sessions, devices and the per-user records clients send).
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Profile;
import com.google.protobuf.Message;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

/** All state of the stand-in server. Callers lock on the Store instance. */
public class Store {

    /** A linked login: email+password, or a social provider with the provider's uid/token. */
    public static class Social {
        final String provider;
        final String uid;
        String extraData;

        Social(String provider, String uid, String extraData) {
            this.provider = provider;
            this.uid = uid;
            this.extraData = extraData;
        }
    }

    public static class Account {
        final int id;
        String email;            // null for an account made through a social login only
        String password;
        final List<Social> socials = new ArrayList<>();
        Profile.ProfileProtocol_v10 profile = Profile.ProfileProtocol_v10.getDefaultInstance();
        final long created = System.currentTimeMillis();
        long profileChanged = created;
        /** mac -> device, in the order they were connected */
        final Map<String, Profile.UserDeviceStruct_v2> devices = new LinkedHashMap<>();
        /** kind name -> key -> record */
        final Map<String, Map<String, Rec>> records = new HashMap<>();
        final Map<String, com.google.protobuf.ByteString> keyValues = new HashMap<>();

        Account(int id) {
            this.id = id;
        }

        int logins() {
            return socials.size() + (email != null ? 1 : 0);
        }
    }

    /** One kept message with the server time it was last written. */
    static class Rec {
        final Message msg;
        final long changed;

        Rec(Message msg, long changed) {
            this.msg = msg;
            this.changed = changed;
        }
    }

    /**
     * A kind of record a user sends and reads back: how one is keyed (a newer one with the same key
     * replaces the older) and the time it is about (null: it is not about a time, e.g. an alarm).
     */
    static class Kind<M extends Message> {
        final String name;
        final Function<M, String> key;
        final Function<M, Long> time;

        Kind(String name, Function<M, String> key, Function<M, Long> time) {
            this.name = name;
            this.key = key;
            this.time = time;
        }
    }

    /**
     * A requested window (DateTimeRangeStruct_v1): by_changed picks records written to the server
     * since from (up to to); otherwise records whose own time lies in [from, to].
     */
    static class Range {
        final long from;
        final Long to;
        final boolean byChanged;

        Range(Datetime.DateTimeRangeStruct_v1 r) {
            from = millis(r.getFromDatetime());
            to = r.hasToDatetime() ? millis(r.getToDatetime()) : null;
            byChanged = r.getByChanged();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 1;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** Every device the server has seen: mac -> its type, and who has it now (null: nobody). */
    final Map<String, Profile.DeviceTypeStruct_v1> deviceTypes = new HashMap<>();
    final Map<String, Account> deviceOwners = new HashMap<>();
    /** Error statistics clients report (TCP_ERROR_STATISTIC_SET_v1). */
    final List<Message> errorReports = new ArrayList<>();
    /** Behaviour rules and firmware, and the HTTP listener that serves the files answers point to. */
    final Behaviors behaviors = new Behaviors();
    final Catalog catalog = new Catalog();
    final HttpFiles http = new HttpFiles();

    Account newAccount() {
        Account a = new Account(nextAccountId++);
        accounts.add(a);
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    Account bySocial(String provider, String uid) {
        for (Account a : accounts) {
            for (Social s : a.socials) {
                if (s.provider.equals(provider) && s.uid.equals(uid)) return a;
            }
        }
        return null;
    }

    String openSession(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), a);
        return sb.toString();
    }

    Account bySession(String session) {
        return session == null ? null : sessions.get(session);
    }

    <M extends Message> void put(Account a, Kind<M> kind, M msg) {
        Map<String, Rec> m = a.records.get(kind.name);
        if (m == null) {
            m = new LinkedHashMap<>();
            a.records.put(kind.name, m);
        }
        String key = kind.key.apply(msg);
        m.remove(key); // a rewritten record moves to the end: the map stays in the order of writing
        m.put(key, new Rec(msg, System.currentTimeMillis()));
    }

    @SuppressWarnings("unchecked")
    <M extends Message> M get(Account a, Kind<M> kind, String key) {
        Map<String, Rec> m = a.records.get(kind.name);
        Rec r = m == null ? null : m.get(key);
        return r == null ? null : (M) r.msg;
    }

    /** The user's records of this kind in the window; all of them for a null window. */
    @SuppressWarnings("unchecked")
    <M extends Message> List<M> list(Account a, Kind<M> kind, Range range) {
        List<M> out = new ArrayList<>();
        Map<String, Rec> m = a.records.get(kind.name);
        if (m == null) return out;
        for (Rec r : m.values()) {
            M msg = (M) r.msg;
            if (range != null) {
                long t;
                if (range.byChanged) {
                    t = r.changed;
                } else if (kind.time != null) {
                    t = kind.time.apply(msg);
                } else {
                    t = range.from; // not about a time: inside every window
                }
                if (t < range.from || (range.to != null && t > range.to)) continue;
            }
            out.add(msg);
        }
        return out;
    }

    /** Date fields read as GMT, as the app writes them (ValsaRexLifeUtils.buildDateTimeStruct). */
    static long millis(Datetime.DateTimeStruct_v1 d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(d.getYear(), d.getMonth() - 1, d.getDay(), d.getHour(), d.getMin(), d.getSecs());
        return c.getTimeInMillis();
    }

    static Datetime.DateTimeStruct_v1 struct(long ms) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(ms);
        return Datetime.DateTimeStruct_v1.newBuilder()
                .setYear(c.get(Calendar.YEAR)).setMonth(c.get(Calendar.MONTH) + 1).setDay(c.get(Calendar.DAY_OF_MONTH))
                .setHour(c.get(Calendar.HOUR_OF_DAY)).setMin(c.get(Calendar.MINUTE)).setSecs(c.get(Calendar.SECOND))
                .build();
    }
}
