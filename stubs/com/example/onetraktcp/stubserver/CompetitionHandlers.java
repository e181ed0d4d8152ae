// Stand-in for the app's own server, written for this project: competitions between users (who takes
// part, who is invited, who refused or left), their results from the users' kept metrics, the overview
// and the search for users to invite.
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Competition;
import com.example.onetraktcp.api.Competition.CompetitionGetStruct_v1.EnumSyncPeriod;
import com.example.onetraktcp.api.Competition.CompetitionParticipantStruct_v1.EnumStatus;
import com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Packet.PacketProtocol.EnumID;
import com.example.onetraktcp.stubserver.Handlers.Failure;
import com.example.onetraktcp.stubserver.Store.Account;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.example.onetraktcp.stubserver.Store.millis;

/** The competition requests. Call with the store locked. */
class CompetitionHandlers {

    private static final int MAX_FOUND = 50;

    /** One competition: its participants by account id with their status, in the order they joined. */
    static class Comp {
        final int id;
        final String title;
        final boolean byDistance;
        final Account creator;
        final Competition.CompetitionAddStruct_v1 added;
        final long start;
        final long end;
        final Map<Account, EnumStatus> participants = new LinkedHashMap<>();

        Comp(int id, Account creator, Competition.CompetitionAddStruct_v1 c) {
            this.id = id;
            this.creator = creator;
            this.added = c;
            title = c.getTitle().trim();
            byDistance = c.getTypeMetric() == Competition.CompetitionAddStruct_v1.EnumTypeMetric.DISTANCE;
            start = millis(c.getStartDate());
            end = millis(c.getEndDate());
        }

        EnumSyncPeriod period(long now) {
            return now > end ? EnumSyncPeriod.PAST : now < start ? EnumSyncPeriod.FUTURE : EnumSyncPeriod.CURRENT;
        }
    }

    private final Handlers handlers;
    private final Store store;
    private final List<Comp> competitions = new ArrayList<>();
    /** When each user last fetched the overview: what finished, was missed or could not start since then is told once. */
    private final Map<Account, Long> overviewSeen = new HashMap<>();

    CompetitionHandlers(Handlers handlers, Store store) {
        this.handlers = handlers;
        this.store = store;
    }

    PacketProtocol handle(Account a, PacketProtocol p) throws Failure, InvalidProtocolBufferException {
        long now = System.currentTimeMillis();
        switch (p.getId()) {
            case COMPETITION_ADD_v1:
                return reply(p.getId(), add(a, Competition.CompetitionAddProtocol_v1.parseFrom(p.getBody()), now));
            case COMPETITION_GET_v1: {
                Competition.CompetitionGetProtocol_v1 in = Competition.CompetitionGetProtocol_v1.parseFrom(p.getBody());
                return reply(p.getId(), in.toBuilder().clearCompetitions().addAllCompetitions(list(a, in.getRequest().getFilter(), now)).build());
            }
            case COMPETITION_GET_FOR_INVITATION_v1: {
                Competition.CompetitionGetProtocol_v1 in = Competition.CompetitionGetProtocol_v1.parseFrom(p.getBody());
                Account invited = account(in.getRequest().getParticipantId());
                Competition.CompetitionGetProtocol_v1.Builder out = in.toBuilder().clearCompetitions();
                for (Comp c : competitions) {
                    if (invitable(a, c, invited, now)) out.addCompetitions(struct(a, c, now));
                }
                return reply(p.getId(), out.build());
            }
            case COMPETITION_ADD_PARTICIPANTS_v1: {
                Competition.CompetitionAddParticipantsProtocol_v1 in = Competition.CompetitionAddParticipantsProtocol_v1.parseFrom(p.getBody());
                Account invited = account(in.getParticipantId());
                List<Comp> to = new ArrayList<>();
                for (int id : in.getCompetitionIdsList()) {
                    Comp c = competition(id);
                    if (!invitable(a, c, invited, now)) throw new Failure(EnumErrorID.BODY_BAD, "Can't invite this user to " + c.title);
                    to.add(c);
                }
                for (Comp c : to) c.participants.put(invited, EnumStatus.INVITED);
                return reply(p.getId(), in);
            }
            case COMPETITION_SET_PARTICIPANT_STATUS_v1: {
                Competition.CompetitionSetParticipantStatusProtocol_v1 in = Competition.CompetitionSetParticipantStatusProtocol_v1.parseFrom(p.getBody());
                Comp c = competition(in.getCompetitionId());
                EnumStatus was = c.participants.get(a);
                boolean answer = was == EnumStatus.INVITED && (in.getStatus() == EnumStatus.INVOLVED || in.getStatus() == EnumStatus.REFUSE);
                boolean leave = was == EnumStatus.INVOLVED && in.getStatus() == EnumStatus.LEFT;
                if (c.period(now) == EnumSyncPeriod.PAST || !(answer || leave)) {
                    throw new Failure(EnumErrorID.BODY_BAD, "Can't change the status from " + was + " to " + in.getStatus());
                }
                c.participants.put(a, in.getStatus());
                return reply(p.getId(), in);
            }
            case COMPETITION_OVERVIEW_GET_v1:
                return reply(p.getId(), overview(a, now));
            case COMPETITION_PARTICIPANT_SEARCH_GET_v1:
                return reply(p.getId(), search(a, Competition.CompetitionParticipantSearchProtocol_v1.parseFrom(p.getBody()).getQuery()));
            default:
                throw new Failure(EnumErrorID.HANDLER_NOT_REALIZED, "No handler for " + p.getId());
        }
    }

    private static PacketProtocol reply(EnumID id, Message body) {
        return PacketProtocol.newBuilder().setId(id).setBody(body.toByteString()).build();
    }

    /** The creator takes part; each participant named is invited, and must let others invite them. */
    private Competition.CompetitionAddProtocol_v1 add(Account a, Competition.CompetitionAddProtocol_v1 in, long now) throws Failure {
        Competition.CompetitionAddStruct_v1 c = in.getCompetition();
        if (c.getTitle().trim().isEmpty()) throw new Failure(EnumErrorID.BODY_BAD, "Enter a title");
        if (!c.hasStartDate() || !c.hasEndDate() || millis(c.getEndDate()) < millis(c.getStartDate())) {
            throw new Failure(EnumErrorID.BODY_BAD, "The competition must end after it starts");
        }
        if (millis(c.getEndDate()) < now) throw new Failure(EnumErrorID.BODY_BAD, "The competition is over already");
        Comp comp = new Comp(competitions.size() + 1, a, c);
        comp.participants.put(a, EnumStatus.INVOLVED);
        for (int id : c.getParticipantsIdList()) {
            Account u = account(id);
            if (u == a || !acceptsInvitations(u)) throw new Failure(EnumErrorID.BODY_BAD, "User " + id + " can't be invited");
            comp.participants.put(u, EnumStatus.INVITED);
        }
        competitions.add(comp);
        return in;
    }

    /** a takes part in c, which has not ended, and u lets others invite them and is neither in it nor invited. */
    private static boolean invitable(Account a, Comp c, Account u, long now) {
        EnumStatus status = c.participants.get(u);
        return c.participants.get(a) == EnumStatus.INVOLVED && c.period(now) != EnumSyncPeriod.PAST && acceptsInvitations(u)
                && status != EnumStatus.INVOLVED && status != EnumStatus.INVITED;
    }

    static boolean acceptsInvitations(Account u) {
        return Handlers.participant(u).getEnableInvitations();
    }

    private List<Competition.CompetitionGetStruct_v1> list(Account a, Competition.CompetitionGetRequestStruct_v1.EnumFilter filter, long now) {
        List<Competition.CompetitionGetStruct_v1> out = new ArrayList<>();
        for (Comp c : competitions) {
            EnumStatus status = c.participants.get(a);
            boolean past = c.period(now) == EnumSyncPeriod.PAST;
            boolean in;
            switch (filter) {
                case HISTORY:
                    in = status == EnumStatus.INVOLVED && past;
                    break;
                case INVITATION:
                    in = status == EnumStatus.INVITED && !past;
                    break;
                default:
                    in = status == EnumStatus.INVOLVED && !past;
                    break;
            }
            if (in) out.add(struct(a, c, now));
        }
        return out;
    }

    /**
     * The short rating is this week's; what finished, ended unanswered (missed) or started with
     * nobody but its creator taking part (not able to start) since the user's last overview is told once.
     */
    private Competition.CompetitionsOverviewProtocol_v1 overview(Account a, long now) {
        long seen = overviewSeen.containsKey(a) ? overviewSeen.get(a) : a.created;
        overviewSeen.put(a, now);
        Competition.CompetitionsOverviewProtocol_v1.Builder out = Competition.CompetitionsOverviewProtocol_v1.newBuilder()
                .setShortRating(handlers.rating(a).getRatingHistory(0))
                .addAllCompetitions(list(a, Competition.CompetitionGetRequestStruct_v1.EnumFilter.ACTUAL, now))
                .setCountInvitation(list(a, Competition.CompetitionGetRequestStruct_v1.EnumFilter.INVITATION, now).size());
        for (Comp c : competitions) {
            EnumStatus status = c.participants.get(a);
            if (status == EnumStatus.INVOLVED && c.end > seen && c.end <= now) out.addFinished(struct(a, c, now));
            if (status == EnumStatus.INVITED && c.end > seen && c.end <= now) out.addMissed(struct(a, c, now));
            if (c.creator == a && c.start > seen && c.start <= now && involved(c).size() < 2) out.addNotAbleStart(struct(a, c, now));
        }
        return out.build();
    }

    /**
     * Users who let others invite them (not the asking user) whose shown name holds the query (first
     * or last name, or the nickname of one who goes by it), or whose email is the query.
     */
    private Competition.CompetitionParticipantSearchProtocol_v1 search(Account a, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        Competition.CompetitionParticipantSearchProtocol_v1.Builder out = Competition.CompetitionParticipantSearchProtocol_v1.newBuilder().setQuery(query);
        if (q.isEmpty()) return out.build();
        for (Account u : store.accounts) {
            if (u == a || !acceptsInvitations(u)) continue;
            Competition.RatingParticipantStruct_v2.Builder shown = Handlers.participant(u);
            boolean named = shown.getName().toLowerCase(Locale.ROOT).contains(q);
            if (!named && (u.email == null || !u.email.equalsIgnoreCase(q))) continue;
            out.addParticipants(Competition.CompetitionParticipantSearchStruct_v1.newBuilder().setId(u.id).setName(shown.getName())
                    .setImageUrl(shown.getImageUrl()).setGenderId(shown.getGenderId()).setCity(shown.getCity()));
            if (out.getParticipantsCount() == MAX_FOUND) break;
        }
        return out.build();
    }

    private static List<Account> involved(Comp c) {
        List<Account> out = new ArrayList<>();
        for (Map.Entry<Account, EnumStatus> e : c.participants.entrySet()) {
            if (e.getValue() == EnumStatus.INVOLVED) out.add(e.getKey());
        }
        return out;
    }

    /**
     * The competition as the asking user sees it: once started, those taking part carry their steps
     * and distance within its days and their place by its metric.
     */
    private Competition.CompetitionGetStruct_v1 struct(Account a, Comp c, long now) {
        EnumSyncPeriod period = c.period(now);
        Map<Account, Competition.CompetitionParticipantStruct_v1.Builder> rows = new LinkedHashMap<>();
        for (Map.Entry<Account, EnumStatus> e : c.participants.entrySet()) {
            Competition.RatingParticipantStruct_v2.Builder shown = Handlers.participant(e.getKey());
            rows.put(e.getKey(), Competition.CompetitionParticipantStruct_v1.newBuilder().setId(shown.getId()).setName(shown.getName())
                    .setGenderId(shown.getGenderId()).setCity(shown.getCity()).setEnableInvitations(shown.getEnableInvitations())
                    .setStatus(e.getValue()));
        }
        if (period != EnumSyncPeriod.FUTURE) {
            List<Competition.CompetitionParticipantStruct_v1.Builder> ranked = new ArrayList<>();
            for (Account u : involved(c)) {
                long[] sum = handlers.steps(u, c.start, Math.min(c.end + 1, now + 1));
                ranked.add(rows.get(u).setSteps((int) sum[0]).setDistance((int) sum[1]));
            }
            ranked.sort((x, y) -> c.byDistance ? Integer.compare(y.getDistance(), x.getDistance()) : Integer.compare(y.getSteps(), x.getSteps()));
            for (int i = 0; i < ranked.size(); i++) ranked.get(i).setPosition(i + 1);
        }
        Competition.CompetitionGetStruct_v1.Builder out = Competition.CompetitionGetStruct_v1.newBuilder().setId(c.id).setTitle(c.title)
                .setTypeMetric(c.byDistance ? Competition.CompetitionGetStruct_v1.EnumTypeMetric.DISTANCE : Competition.CompetitionGetStruct_v1.EnumTypeMetric.STEPS)
                .setStartDate(c.added.getStartDate()).setEndDate(c.added.getEndDate()).setSyncPeriod(period)
                .setCreator(rows.get(c.creator));
        // an avatar sent as a file is not kept: the stand-in serves no media
        if (c.added.hasAvatarUrl()) out.setAvatar(c.added.getAvatarUrl());
        for (Competition.CompetitionParticipantStruct_v1.Builder row : rows.values()) out.addParticipants(row);
        if (rows.containsKey(a)) out.setOwner(rows.get(a));
        return out.build();
    }

    private Comp competition(int id) throws Failure {
        if (id < 1 || id > competitions.size()) throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No competition " + id);
        return competitions.get(id - 1);
    }

    private Account account(int id) throws Failure {
        for (Account u : store.accounts) {
            if (u.id == id) return u;
        }
        throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No user " + id);
    }
}
