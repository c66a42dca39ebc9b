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
                // QuizActivity compares a choice with the answer by reference.
                boolean same = answer == library.getChoice1(i) || answer == library.getChoice2(i)
                        || answer == library.getChoice3(i) || answer == library.getChoice4(i);
                assertTrue(type + " " + i + ": " + answer + " not in " + Arrays.toString(choices[i]), same);
                assertEquals(questions[i], library.getQuestion(i));
            }
        }
    }
}
