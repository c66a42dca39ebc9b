package app.ralrelin.official.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ralrelin.official.constant.Constants;

import java.util.Arrays;

import org.junit.Test;

public class QuestionLibraryTest {

    @Test
    public void everyAnswerIsOneOfItsRowsChoices() {
        for (String type : new String[]{Constants.QUIZ_SPORT, Constants.QUIZ_GLOBAL}) {
            QuestionLibrary library = new QuestionLibrary(type);
            String[][] choices = Constants.QUIZ_SPORT.equals(type) ? QuizSport.mChoices : QuizGlobal.mChoices;
            String[] questions = Constants.QUIZ_SPORT.equals(type) ? QuizSport.mQuestions : QuizGlobal.mQuestions;
            assertEquals(questions.length, choices.length);
            for (int i = 0; i < questions.length; i++) {
                String answer = library.getCorrectAnswer(i);
                // QuizActivity compares each choice's text with the answer.
                boolean same = answer.equals(library.getChoice1(i)) || answer.equals(library.getChoice2(i))
                        || answer.equals(library.getChoice3(i)) || answer.equals(library.getChoice4(i));
                assertTrue(type + " " + i + ": " + answer + " not in " + Arrays.toString(choices[i]), same);
                assertEquals(questions[i], library.getQuestion(i));
            }
        }
    }

    @Test
    public void generalAnswersFitTheirQuestions() {
        QuestionLibrary library = new QuestionLibrary(Constants.QUIZ_GLOBAL);
        // "She arrived at 8 p.m. … Good __!" is asked at 0 and 20; "Today is Tuesday, tomorrow is ?" at 3 and 23.
        for (int i : new int[]{0, 20}) assertEquals("evening", library.getCorrectAnswer(i));
        for (int i : new int[]{3, 23}) assertEquals("Wednesday", library.getCorrectAnswer(i));
    }
}
