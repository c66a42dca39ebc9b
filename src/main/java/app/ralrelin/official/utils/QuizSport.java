/*
 * Holds the sports quiz as three parallel public arrays that share one index: mQuestions[i] is
 * asked with the four options in mChoices[i], and mCorrectAnswers[i] is the text of the right one.
 * All three arrays have 36 entries, indices 0 to 35, and every choice row has four options. Every
 * answer string equals one option in its row exactly, so the three arrays must be edited together,
 * and option text must stay identical in both places.
 */
package app.ralrelin.official.utils;

/**
 * Static data only, laid out with the same three field names and the same parallel-array scheme as
 * QuizGlobal.
 */
public class QuizSport {

    /**
     * Some questions are phrased in the negative, such as the first, which asks which nickname was
     * NOT used, so the stored answer for them is the option the question singles out as not
     * matching. The array's closing brace sits on the same line as the last question, so a new
     * question goes before that brace and needs a comma after the previous one.
     */
    public static String [] mQuestions = {
            "Former Australian captain Mark Taylor has had several nicknames over his playing career. Which of the following was NOT one of them?",
            "Which was the 1st non Test playing country to beat India in an international match?",
            "Track and field star Carl Lewis won how many gold medals at the 1984 Olympic games?",
            "Which county did Ravi Shastri play for?",
            "Who was the first Indian to win the World Amateur Billiards title?",
            "Who is the first Indian woman to win an Asian Games gold in 400m run?",
            "Which two counties did Kapil Dev play?",
            "When was Amateur Athletics Federation of India established?",
            "Who did Stone Cold Steve Austin wrestle at the 1998 edition of Over the Edge?",
            "Ricky Ponting is also known as what?",
            "How long are professional Golf Tour players allotted per shot?",
            "Which NBA player scored 8 points in the final 7 seconds of a game to lead his team to victory?",
            "In the match between India and Pakistan at Jaipur on 02-10-1983, Which new rule was introduced?",
            "The first hang gliders to be flown were flown in...?",
            "Which two counties did Anil Kumble play for?",
            "The nickname of Glenn McGrath is what?",
            "Mark Waugh is commonly called what?",
            "India won its first Olympic hockey gold in...?",
            "How many times did Geet Sethi win the lBSF World Billiards title?",
            "In which year did Milkha Singh win the first National title in the 400 m race?",
            "Who won the 1993 King of the Ring?",
            "What NHL goaltender has the most career wins?",
            "What Major League Baseball player holds the record for all-time career high batting average?",
            "Who among the following is NOT associated with billiards in India?",
            "Which player has scored the most runs in a single Test innings?",
            "Who was the 1st ODI captain for India?",
            "Where did India play its 1st one day international match?",
            "India reached the final of the Davis Cup for the first time in...?",
            "The Asian Games were held in Delhi for the first time in...?",
            "What Australian player was known as 'Fruitfly' amongst the rest of the team?",
            "Which county did Mohammad Azharuddin play for?",
            "The first hand glider was designed by...?",
            "Which county did Sunil Gavaskar play for?",
            "The 'Dronacharya Award' is given to...?",
            "In which Indian state did the game of Polo originate?",
            "What do African-American football players Ernie Davis, Archie Griffin, and Tony Dorsett have in common?"};

    /**
     * Rows follow the order of the questions. Options are plain text without letter prefixes, and
     * numbers and years are strings, such as "2" to "5" or "1936", so the matching answers must be
     * written as the same strings.
     */
    public static String [][] mChoices = {
            {"Tubby", "Stodge", "Helium Bat", "Stumpy"},
            {"Canada", "Sri Lanka", "Zimbabwe", "East Africa"},
            {"Two","Three","Four","Eight"},
            {"Glamorgan","Leicestershire","Gloucestershire","Lancashire"},
            {"Geet Sethi","Wilson Jones","Michael Ferreira","Manoj Kothari"},
            {"M.L.Valsamma","P.T.Usha","Kamaljit Sandhu","K.Malleshwari"},
            {"Northamptonshire & Worcestershire","Northamptonshire & Warwickshire","Nottinghamshire & Worcestershire","Nottinghamshire & Warwickshire"},
            {"1936","1946","1956","1966"},
            {"Cactus Jack","Mankind","Dude Love","Mick Foley"},
            {"The Rickster","Ponts","Ponter","Punter"},
            {"45 seconds","25 seconds","1 minute","2 minutes"},
            {"Baron Davis","Kevin Garnett","Stephon Maurbury","Reggie Miller"},
            {"Limit of overs was reduced to 50 overs","The rule of field restriction was taken.","Over throw runs were batsman's score","No-balls & wides were debited to bowlers analysis"},
            {"1600s","1700s","1800s","1900s"},
            {"Nottinghamshire & Lancashire","Nottinghamshire & Leicestershire","Northamptonshire & Leicestershire","Northamptonshire & Lancashire"},
            {"Ooh Ahh","Penguin","Big Bird","Pigeon"},
            {"Afganistan","Junior","Tugga","Julio"},
            {"1928","1932","1936","1948"},
            {"2","3","4","5"},
            {"1955","1956","1957","1970"},
            {"Owen Hart","Bret Hart","Edge","Mabel"},
            {"Grant Fuhr", "Patrick Roy", "Chris Osgood", "Mike Vernon"},
            {"Ty Cobb", "Larry Walker", "Jeff Bagwell", "Frank Thomas"},
            {"Subash Agrawal", "Ashok Shandilya", "Manoj Kothari", "Mihir Sen"},
            {"Graham Gooch","Matthew Hayden", "Brian Lara", "Agarkar"},
            {"Ajit Wadekar", "Bishen Singh Bedi", "Nawab Pataudi", "Vinoo Mankad"},
            {"Lords", "Headingley", "Taunton", "The Oval"},
            {"1964", "1966", "1970", "1974"},
            {"1951", "1963", "1971", "1982"},
            {"Geoff Lawson", "Merv Hughes", "Mike Veletta", "Mike Whitney"},
            {"Yorkshire", "Hampshire", "Lancashire", "Derbyshire"},
            {"Leonardo DaVinci", "The Wright brothers", "Francis Rogallo", "Galileo"},
            {"Somerset", "Worcestershire", "Warwickshire", "Glamorgan"},
            {"Sportsmen", "Coaches", "Umpires", "Sports Editors"},
            {"Meghalaya","Rajasthan","Manipur","West Bengal"},
            {"They all played for Pittsburgh", "They all won the Heisman Trophy","They all led to Super Bowl titles" ,"They dont have any similarity"}};

    /**
     * For example, index 18 holds "3", the second option of {"2", "3", "4", "5"}, and index 35
     * holds "They all won the Heisman Trophy", the second option of the last row. Answers 24 to 35
     * are packed several to a line, so counting lines does not give the index; count entries
     * instead, the 36th being index 35.
     */
    public static String [] mCorrectAnswers = {
            "Stumpy",
            "Sri Lanka",
            "Four",
            "Glamorgan",
            "Wilson Jones",
            "Kamaljit Sandhu",
            "Northamptonshire & Worcestershire",
            "1946",
            "Dude Love",
            "Punter",
            "45 seconds",
            "Reggie Miller",
            "No-balls & wides were debited to bowlers analysis",
            "1800s",
            "Northamptonshire & Leicestershire",
            "Pigeon",
            "Junior",
            "1928",
            "3",
            "1957",
            "Bret Hart",
            "Grant Fuhr",
            "Ty Cobb",
            "Mihir Sen",
            "Brian Lara", "Ajit Wadekar", "Headingley", "1966", "1951",
            "Merv Hughes", "Derbyshire", "Leonardo DaVinci", "Somerset",
            "Coaches", "Manipur", "They all won the Heisman Trophy"};

}
