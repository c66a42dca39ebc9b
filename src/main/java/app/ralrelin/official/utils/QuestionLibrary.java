/*
 * Picks one question bank in the constructor and then serves it by index. The fields point at
 * QuizSport's or QuizGlobal's static arrays, so the three arrays must share indices and stay the
 * same length.
 */
package app.ralrelin.official.utils;

import app.ralrelin.official.constant.Constants;

/**
 * Hands out the questions of one quiz type: QuizSport's arrays for Constants.QUIZ_SPORT, QuizGlobal's
 * for any other type. QuizActivity compares a choice's text with the answer.
 */
public class QuestionLibrary {

    private final String[] mQuestions;
    private final String[][] mChoices;
    private final String[] mCorrectAnswers;

    public QuestionLibrary(String type) {
        // The constant is on the left, so a null type gets the general bank instead of throwing.
        if (Constants.QUIZ_SPORT.equals(type)) {
            mQuestions = QuizSport.mQuestions;
            mChoices = QuizSport.mChoices;
            mCorrectAnswers = QuizSport.mCorrectAnswers;
        } else {
            mQuestions = QuizGlobal.mQuestions;
            mChoices = QuizGlobal.mChoices;
            mCorrectAnswers = QuizGlobal.mCorrectAnswers;
        }
    }

    public String getQuestion(int index) {
        return mQuestions[index];
    }

    /**
     * Each choice row needs at least four entries, and an index past the bank's size throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getChoice1(int index) {
        return mChoices[index][0];
    }

    public String getChoice2(int index) {
        return mChoices[index][1];
    }

    public String getChoice3(int index) {
        return mChoices[index][2];
    }

    public String getChoice4(int index) {
        return mChoices[index][3];
    }

    public String getCorrectAnswer(int index) {
        return mCorrectAnswers[index];
    }
}
