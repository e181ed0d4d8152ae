// Stand-in for the app's own server, written for this project: announcements and questionnaire
// questions from the data files the server's operator gives (-Dstub.announcements, -Dstub.questions;
// format in the README), read again on each request; each user's read marks and answers are kept.
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Announcements;
import com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.stubserver.Handlers.Failure;
import com.example.onetraktcp.stubserver.Store.Account;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** ANNOUNCEMENT_GET_v2, ANNOUNCEMENT_READ_SET_v1, QUESTION_GET_v1, ANSWER_SET_v1. Call with the store locked. */
class OperatorDataHandlers {

    private static final ByteString NONE = ByteString.copyFromUtf8("none");
    private static final long DAY = 24L * 3600 * 1000;

    /** The announcements each user has read, by id. */
    private final Map<Account, Set<Long>> read = new HashMap<>();
    private final Store store;

    OperatorDataHandlers(Store store) {
        this.store = store;
    }

    PacketProtocol handle(Account a, PacketProtocol p) throws Failure, InvalidProtocolBufferException {
        switch (p.getId()) {
            case ANNOUNCEMENT_GET_v2: {
                Announcements.AnnouncementsProtocol_v2 in = Announcements.AnnouncementsProtocol_v2.parseFrom(p.getBody());
                return reply(p, in.toBuilder().addAllAnnouncements(announcements(in.getLastSync())).build().toByteString());
            }
            case ANNOUNCEMENT_READ_SET_v1: {
                Set<Long> ids = read.computeIfAbsent(a, k -> new LinkedHashSet<>());
                ids.addAll(Announcements.AnnouncementsReadProtocol_v1.parseFrom(p.getBody()).getReadIdsList());
                return reply(p, Announcements.AnnouncementsReadProtocol_v1.newBuilder().addAllReadIds(ids).build().toByteString());
            }
            case QUESTION_GET_v1:
                return reply(p, next(a, questions()));
            case ANSWER_SET_v1: {
                Surveys.AnswerStruct_v1 answer = Surveys.AnswerStruct_v1.parseFrom(p.getBody());
                List<Surveys.QuestionStruct_v1> questions = questions();
                check(answer, questions);
                store.put(a, Handlers.ANSWERS, answer);
                return reply(p, next(a, questions));
            }
            default:
                throw new Failure(EnumErrorID.HANDLER_NOT_REALIZED, "No handler for " + p.getId());
        }
    }

    private static PacketProtocol reply(PacketProtocol p, ByteString body) {
        return PacketProtocol.newBuilder().setId(p.getId()).setBody(body).build();
    }

    private static List<String> lines(String property) throws Failure {
        String name = System.getProperty(property);
        if (name == null || !new File(name).isFile()) return new ArrayList<>();
        try {
            return Files.readAllLines(new File(name).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new Failure(EnumErrorID.DATABASE_ERROR, "Can't read " + name + ": " + e.getMessage());
        }
    }

    /**
     * Lines "ID | FIRST_DAY | LAST_DAY | ICON_URL | PREVIEW_TEXT | CONTENT_JSON" (days yyyy-MM-dd, GMT).
     * All of them count as changed when the file was last written; those not over yet and changed
     * after last_sync are answered.
     */
    private static List<Announcements.AnnouncementStruct_v1> announcements(long lastSync) throws Failure {
        String name = System.getProperty("stub.announcements");
        long changed = name == null ? 0 : new File(name).lastModified();
        List<Announcements.AnnouncementStruct_v1> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (String line : lines("stub.announcements")) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s*\\|\\s*", 6);
            if (f.length < 6) throw new Failure(EnumErrorID.DATABASE_ERROR, "Bad announcement line: " + line);
            long start;
            long end;
            try {
                start = day.parse(f[1]).getTime();
                end = day.parse(f[2]).getTime() + DAY - 1;
            } catch (ParseException e) {
                throw new Failure(EnumErrorID.DATABASE_ERROR, "Bad day in: " + line);
            }
            if (changed <= lastSync || end < System.currentTimeMillis()) continue;
            out.add(Announcements.AnnouncementStruct_v1.newBuilder().setId(Long.parseLong(f[0].trim())).setStartTime(start)
                    .setEndTime(end).setChanged(changed).setIconUrl(f[3]).setPreviewText(f[4]).setContent(f[5].trim()).build());
        }
        return out;
    }

    /**
     * Blocks of lines: "survey ID TITLE", optionally "logo IMAGE_FILE" (beside the questions file),
     * then its questions: "question ID TYPE[,custom][,required] TEXT" (TYPE radio or checkbox),
     * each followed by its "choice ID TEXT" lines.
     */
    private static List<Surveys.QuestionStruct_v1> questions() throws Failure {
        List<Surveys.QuestionStruct_v1.Builder> out = new ArrayList<>();
        Surveys.QuestionStruct_v1.Builder survey = null;
        for (String line : lines("stub.questions")) {
            String[] f = line.trim().split("\\s+", 4);
            try {
                switch (f[0]) {
                    case "survey":
                        survey = Surveys.QuestionStruct_v1.newBuilder().setSurveyId(Integer.parseInt(f[1]))
                                .setSurveyTitle(line.trim().split("\\s+", 3)[2]);
                        break;
                    case "logo":
                        File logo = new File(new File(System.getProperty("stub.questions")).getAbsoluteFile().getParentFile(), f[1]);
                        survey.setSurveyLogo(ByteString.copyFrom(Files.readAllBytes(logo.toPath())));
                        break;
                    case "question": {
                        List<String> flags = java.util.Arrays.asList(f[2].split(","));
                        out.add(survey.clone().setId(Integer.parseInt(f[1])).setDescription(f[3])
                                .setType(Surveys.QuestionStruct_v1.QuestionType.valueOf(flags.get(0)))
                                .setCustomVariant(flags.contains("custom")).setRequired(flags.contains("required")));
                        break;
                    }
                    case "choice":
                        out.get(out.size() - 1).addChoices(Surveys.ChoiceStruct_v1.newBuilder().setId(Integer.parseInt(f[1]))
                                .setValue(line.trim().split("\\s+", 3)[2]));
                        break;
                    default:
                        if (!f[0].isEmpty() && !f[0].startsWith("#")) throw new IllegalArgumentException(f[0]);
                }
            } catch (RuntimeException | IOException e) {
                throw new Failure(EnumErrorID.DATABASE_ERROR, "Bad questions line: " + line);
            }
        }
        List<Surveys.QuestionStruct_v1> built = new ArrayList<>();
        for (Surveys.QuestionStruct_v1.Builder q : out) built.add(q.build());
        return built;
    }

    /** The first question the user has not answered, in a survey they have not skipped; else "none". */
    private ByteString next(Account a, List<Surveys.QuestionStruct_v1> questions) {
        Set<Integer> skippedSurveys = new LinkedHashSet<>();
        for (Surveys.AnswerStruct_v1 answer : store.list(a, Handlers.ANSWERS, null)) {
            if (!answer.getSkipAllSurvey()) continue;
            for (Surveys.QuestionStruct_v1 q : questions) {
                if (q.getId() == answer.getQuestionId()) skippedSurveys.add(q.getSurveyId());
            }
        }
        for (Surveys.QuestionStruct_v1 q : questions) {
            if (!skippedSurveys.contains(q.getSurveyId()) && store.get(a, Handlers.ANSWERS, "" + q.getId()) == null) return q.toByteString();
        }
        return NONE;
    }

    /** An answer is to a known question, with that question's choices: one at most for radio, own text only where allowed. */
    private static void check(Surveys.AnswerStruct_v1 answer, List<Surveys.QuestionStruct_v1> questions) throws Failure {
        for (Surveys.QuestionStruct_v1 q : questions) {
            if (q.getId() != answer.getQuestionId()) continue;
            Set<Integer> ids = new LinkedHashSet<>();
            for (Surveys.ChoiceStruct_v1 c : q.getChoicesList()) ids.add(c.getId());
            for (Surveys.ChoiceStruct_v1 c : answer.getChoicesList()) {
                if (!ids.contains(c.getId())) throw new Failure(EnumErrorID.BODY_BAD, "No choice " + c.getId());
            }
            if (q.getType() == Surveys.QuestionStruct_v1.QuestionType.radio
                    && answer.getChoicesCount() + (answer.hasCustomVariant() ? 1 : 0) > 1) {
                throw new Failure(EnumErrorID.BODY_BAD, "One answer only");
            }
            if (answer.hasCustomVariant() && !q.getCustomVariant()) throw new Failure(EnumErrorID.BODY_BAD, "No own answer here");
            return;
        }
        throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No question " + answer.getQuestionId());
    }
}
