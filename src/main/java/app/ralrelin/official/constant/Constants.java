/*
 * Holds the two quiz-type strings that HomeActivity sends with a task request and passes on as the
 * TYPE extra.
 */
package app.ralrelin.official.constant;

/**
 * Values shared by the screens and sent to the server.
 */
public class Constants {

    // The two quiz types: the "type" of a quiz task, and the question bank that QuestionLibrary reads.
    public static final String QUIZ_SPORT = "sport";
    public static final String QUIZ_GLOBAL = "global";
}
