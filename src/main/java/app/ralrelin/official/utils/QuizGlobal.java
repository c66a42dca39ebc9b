/*
 * Holds the general quiz as three parallel public arrays that share one index: question i is
 * mQuestions[i], its four options are mChoices[i], and its answer is mCorrectAnswers[i]. Each
 * array has 51 entries, indices 0 to 50, and every choice row has exactly four options. Entries 20
 * to 29 largely repeat the question, choice and answer text of entries 0 to 9. Adding, removing or
 * reordering an entry in one array needs the same change in the other two, or questions get paired
 * with the wrong options and answers.
 */
package app.ralrelin.official.utils;

/**
 * Static data only, with no methods; the arrays are public and not final, so any class can read
 * them or assign new arrays to these fields.
 */
public class QuizGlobal {

    /**
     * Questions 0 to 19 form one block and 20 to 50 another; indices 20 to 29 echo the first ten,
     * and 30 to 50 add new questions whose options carry letter prefixes such as "A.". A question
     * with a "__" blank expects one of its options to fill the gap. The length of this array sets
     * how many entries the other two arrays need.
     */
    public static String mQuestions [] = {
            "She arrived at 8 p.m., opened the door and shouted “Good __!”",
            "Kang thought the spicy tofu dish was __ tasty, so he ordered it again.",
            "Selina Gomez is a singer of",
            "Today is Tuesday tomorrow is ?",
            "International weekly holiday is",
            "Capital of United Kingdom is ",
            "Los angels is a city of ",
            "Which bird is the smallest in the world?",
            "What is the king of the jungle?",
            "Dhaka is the Capital of ",
            "President Of United State Of America",
            "Manchester United is a Football team of ",
            "iPhone is brand of ",
            "Prime minister of India is ",
            "Kashmir is a city of ",
            "Samsung brand official country name",
            "Michal Jackson is a pop singer of ",
            "World mother language day",
            "We live in ",
            "What is colour of Red",




            "She arrived at 8 p.m., opened the door and shouted “Good __!”",
            "Kang thought the spicy tofu dish was __ tasty, so he ordered it again.",
            "Selina Gomez is a singer of",
            "Today is thuesday tomorrow is ?",
            "International weekly holiday is",
            "Capital of United Kingdom is ",
            "Los angels is a city of ",
            "Which bird is the smallest in the world?",
            "What is the king of the jungle?",
            "Dhaka is the Capital of ",
            "ICAO stands for",
            "The World Largest desert is ?",
            "Mount Everest is located in ?",
            "The state which has desert in India is ?",
            "Headquarters of UNO are situated at",
            "Which of the following can be used to select the entire document?",
            "What does GM in GM Crops stand for?",
            "What is the overall term for creating, editing, formatting, storing , retrieving, and printing a text document?",
            "'OS' computer abbreviation usually means?",
            "Which of the following operating systems do you choose to implement a client server network?",
            "2010 World Cup football tournament was held in?",
            "FFC stands for",
            "The 2006 World Cup Football Tournament held in",
            "Sheikh Mujibur Rahman is a well known freedom fighter of",
            "The first meeting of the SAARC was opened in",
            "The first Asian Games were held in 1951 at",
            "Who created Apple and died October 5th 2011?",
            "What is the short cut to copy?",
            "What does ICT mean?",
            "What software is needed to create slideshows?",
            "Who is the father of the computer?",




};

    /**
     * Each row lists the four options for the question at the same index, in the order written.
     * Rows 30 to 50 put the letter prefix inside the option text, for example "C.Sahara", so the
     * prefix is part of the option string and must also appear in the answer. Some options end in
     * a space, such as "Dhaka " and "USA ", and that space is part of the text too.
     */
    public static String[][] mChoices = {
            {"morning", "evening", "night", "bye"},
            {"mainly", "fairly", "especially", "slightly"},
            {"USA","Canada","India","Pakistan"},
            {"Friday", "Sunday", "Monday", "Wednesday"},
            {"Friday", "Saturday", "Sunday", "Monday"},
            {"Paris", "London","Dameska","Dhaka"},
            {"Dhaka ","USA","Pakistan","India "},
            {"Hummingbird", "Eagle","Parrot","Tiya"},
            {"Lions", "Cat","Cow","Tiger"},
            {"Bangladesh","India","Nepal","Pakistan"},
            {"Donald trump", "Shaikh Hasina","Narendra Modi","Imran Khan"},
            {"USA ","UK","Bangladesh","India"},
            {"Samsung ","Apple","Huawei ","LG"},
            {"Narendra Modi","Shaikh hasina ","Imran Khan","tayeg Erdugan"},
            {"India", "USA","Bangladesh ","Nepal"},
            {"South Korean","India","Bangladesh","Pakistan"},
            {"USA","Bangladesh","France", "Italy"},
            {"21th Of February", "32th of february", "12th of february", "11th of february"},
            {"Earth", "Neptunian", "Jupiter", "Mars"},
            {"Purple", "Blue", "Black", "Red"},


            {"morning", "evening", "night", "bye"},
            {"mainly", "fairly", "especially", "slightly"},
            {"USA","Canada","India","Pakistan"},
            {"Friday", "Sunday", "Monday", "Wednesday"},
            {"Friday", "Saturday", "Sunday", "Monday"},
            {"Paris", "London","Dameska","Dhaka"},
            {"Dhaka ","USA","Pakistan","India "},
            {"Hummingbird", "Eagle","Parrot","Tiya"},
            {"Lions", "Cat","Cow","Tiger"},
            {"Bangladesh","India","Nepal","Pakistan"},
            {"A.International Civil Aviation Organization", "B.Indian Corporation of Agriculture Organization", "C.Institute of Company of Accounts Organization", "D. None of the above"},
            {"A.Thar", "B.Kalahari", "C.Sahara", "D.Sonoran"},
            {"A.India", "B.Nepal", "C.Tibet", "D.China"},
            {"A.Rajasthan", "B.Punjab", "C. Uttar Pradesh", "D.Madhya Pradesh"},
            {"A.New York, USA", "B.Hague (Netherlands)", "C.Geneva", "D.Paris"},
            {"A.CTRL+A", "B.ALT+F5", "C.SHIFT+A", "D.CTRL+K"},
            {"A.General Motors", "B.Genetically Modified", "C.Globally marketed", "D.Green & Moist"},
            {"A.Word processing", "B.Spreadsheet desigh", "C.Web design", "D.Database management "},
            {"A.Order of Significance", "B.Open Software", "C.Operating System", "D.Optical Sensor"},
            {"A.MS-DOS", "B.Windows 98", "C.Windows 95", "D.Windows 2000"},
            {"A.Austria", "B.Germany", "C.South Africa", "D.Turin"},
            {"A.Foreign Finance Corporation", "B.Film Finance Corporation", "C.Federation of Football Council", "D.None of the above"},
            {"A.France", "B.China", "C.Germany", "D.Brazil"},
            {"A.Bangladesh", "B.Myanmar", "C.Pakistan", "D.Afghanistan"},
            {"A.Dhaka, Bangladesh", "B.Bangalore, India", "C.Kathmandu, Nepal", "D.Islamabad, Pakistan"},
            {"A.New Delhi, India","B.Manila, Philippines","C.Tokyo, Japan","D.Jakarata, Indonesia"},
            {"A.Steve Jobs", "B.Steve John", "C.Steve Song", "D.Steve Nash"},
            {"A.CTRL C", "B.CTRL R", "C.CTRL K", "D.CTRL L"},
            {"A.Internet center technology", "B.Information and communications technology", "C.Information class technology", "D.I dont know"},
            {"A.Microsoft Words", "B.Windows XP", "C.Microsoft Powerpoint Presentation", "D.Paint"},
            {"A.Charles Babbage", "B.Harman Hollerith", "C.Joseph Jackard", "D.Albert Einsteins"},



};

    /**
     * Each answer is the exact text of one option in the row with the same index, letter prefixes
     * and spacing included. For example, index 6 is "USA", which equals the second option of
     * {"Dhaka ", "USA", "Pakistan", "India "}, and index 31 is "C.Sahara", the third option of its
     * row. Editing an option's text needs the same edit here, or no option in that row will equal
     * the answer. The right option sits at different positions from row to row, so its position
     * cannot be assumed.
     */
    public static String [] mCorrectAnswers = {
            "evening",
            "slightly",
            "USA",
            "Wednesday",
            "Sunday",
            "London",
            "USA",
            "Hummingbird",
            "Lions",
            "Bangladesh",
            "Donald trump",
            "UK",
            "Apple",
            "Narendra Modi",
            "India",
            "South Korean",
            "USA",
            "21th Of February",
            "Earth",
            "Red",

            "evening",
            "slightly",
            "USA",
            "Wednesday",
            "Sunday",
            "London",
            "USA",
            "Hummingbird",
            "Lions",
            "Bangladesh",
            "A.International Civil Aviation Organization",
            "C.Sahara",
            "B.Nepal",
            "A.Rajasthan",
            "A.New York, USA",
            "A.CTRL+A",
            "B.Genetically Modified",
            "A.Word processing",
            "C.Operating System",
            "D.Windows 2000",
            "C.South Africa",
            "B.Film Finance Corporation",
            "C.Germany",
            "A.Bangladesh",
            "A.Dhaka, Bangladesh",
            "A.New Delhi, India",
            "A.Steve Jobs",
            "A.CTRL C",
            "B.Information and communications technology",
            "C.Microsoft Powerpoint Presentation",
            "A.Charles Babbage",




};

}
